/*
 * Stand-in (stubs/) for the camera library's start of a future by a step; the future is Guava's.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class h3 {
    private h3() {
    }

    // A future that the given step completes.
    public static ListenableFuture<Object> l(s8 step) {
        SettableFuture<Object> future = SettableFuture.create();
        step.a(future);
        return future;
    }
}
