/*
 * Stand-in (stubs/) for the camera library's function wrapper around the provider's set-up
 * (ProviderSetUp).
 */
package camera;

import java.util.function.Function;

public final class FunctionAdapter implements Function<Object, Object> {
    private final ProviderSetUp function;

    // The tag (13) only names the wrapper.
    public FunctionAdapter(int tag, ProviderSetUp function) {
        this.function = function;
    }

    @Override
    public Object apply(Object input) {
        return function.apply(input);
    }
}
