/*
 * A handle on a source.
 */
package source;

public class SourceHandle {
}
