/*
 * Stand-in for WorkManager's StartStopToken: names one start of a unit of work.
 */
package core;

public class StartToken {
    public final String workId;

    public StartToken(String workId) {
        this.workId = workId;
    }
}
