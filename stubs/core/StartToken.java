/*
 * Names one start of a unit of work, so that the processor can tell its starts apart.
 */
package core;

public class StartToken {
    public final String workId;

    public StartToken(String workId) {
        this.workId = workId;
    }
}
