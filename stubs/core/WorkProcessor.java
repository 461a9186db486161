/*
 * Stand-in for WorkManager's Processor: starts units of work and keeps the tokens of those that
 * run.
 */
package core;

import java.util.LinkedHashMap;
import java.util.Map;

import work.RuntimeOptions;

public class WorkProcessor {
    public final Map<StartToken, RuntimeOptions> running = new LinkedHashMap<>();

    public synchronized void startWork(StartToken token, RuntimeOptions options) {
        running.put(token, options);
    }
}
