/*
 * Stand-in for CameraX's sequential executor type.
 */
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

public abstract class SequentialExecutor implements Executor {
}
