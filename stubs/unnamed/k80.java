/*
 * Stand-in (stubs/) for the camera library's function wrapper around the provider's set-up (xb0).
 */
package unnamed;

import java.util.function.Function;

public final class k80 implements Function<Object, Object> {
    private final xb0 function;

    // The tag (13) only names the wrapper.
    public k80(int tag, xb0 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object input) {
        return function.apply(input);
    }
}
