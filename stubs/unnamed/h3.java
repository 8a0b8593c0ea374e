/*
 * Stand-in (stubs/) for the camera library's future helpers; the future work is Guava's.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

public final class h3 {
    private h3() {
    }

    // A future that the given step completes.
    public static x7 l(s8 step) {
        x7 future = new x7();
        step.a(future);
        return future;
    }

    // The future of the function applied to the input's value, run on the executor.
    public static et M(x7 input, i20 function, ik executor) {
        return new et(Futures.transformAsync(input.f, function, executor));
    }
}
