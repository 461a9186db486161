/*
 * What an initialisation is handed: the service, its parameters, context and callback; the
 * shared instance also carries the executor for background work.
 */
package init;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InitParams {
    private static final InitParams INSTANCE = new InitParams();
    public Object service;
    public Object configParameters;
    public Object context;
    public Object callback;
    public ExecutorService executorService = Executors.newCachedThreadPool();

    public static InitParams getInstance() {
        return INSTANCE;
    }
}
