/*
 * The result a task carries.
 */
package results;

public class TaskPayload {
}
