/*
 * Stand-in (stubs/) for the camera library's wrapper that turns a plain function into Guava's
 * AsyncFunction.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class i20 implements AsyncFunction<Object, Object> {
    private final k80 function;

    // The tag (29) only names the wrapper.
    public i20(int tag, k80 function) {
        this.function = function;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return Futures.immediateFuture(function.apply(input));
    }
}
