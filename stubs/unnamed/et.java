/*
 * Stand-in (stubs/) for the camera library's listenable future; the future work is Guava's.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class et {
    final ListenableFuture<Object> f;

    et(ListenableFuture<Object> future) {
        this.f = future;
    }

    // Runs the listener on the executor once the future is done.
    public final void a(Runnable listener, Executor executor) {
        f.addListener(listener, executor);
    }

    // The value of a done future; a failure is thrown unchecked.
    public final Object b() {
        return Futures.getUnchecked(f);
    }
}
