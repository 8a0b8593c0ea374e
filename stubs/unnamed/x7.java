/*
 * Stand-in (stubs/) for the camera library's future that a start step completes; the future work is
 * Guava's.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;

public final class x7 extends et {
    private final SettableFuture<Object> settable;

    x7() {
        this(SettableFuture.create());
    }

    private x7(SettableFuture<Object> settable) {
        super(settable);
        this.settable = settable;
    }

    // Completes the future with its value.
    public final void c(Object value) {
        settable.set(value);
    }
}
