/*
 * Controls a session.
 */
package session;

public class SessionController {
}
