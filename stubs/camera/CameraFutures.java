/*
 * Stand-in (stubs/) for the camera library's start of a future by a step; the future is Guava's.
 */
package camera;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class CameraFutures {
    private CameraFutures() {
    }

    // A future that the given step completes.
    public static ListenableFuture<Object> started(CameraStart step) {
        SettableFuture<Object> future = SettableFuture.create();
        step.start(future);
        return future;
    }
}
