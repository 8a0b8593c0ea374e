/*
 * Stand-in (stubs/) for the camera library's wrapper that turns a plain function into Guava's
 * AsyncFunction.
 */
package camera;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncFunctionAdapter implements AsyncFunction<Object, Object> {
    private final FunctionAdapter function;

    // The tag (29) only names the wrapper.
    public AsyncFunctionAdapter(int tag, FunctionAdapter function) {
        this.function = function;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return Futures.immediateFuture(function.apply(input));
    }
}
