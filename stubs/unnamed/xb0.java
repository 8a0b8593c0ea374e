/*
 * Stand-in (stubs/) for the camera library's set-up of the provider once the camera system has
 * started: yb0.g gets the camera system and the context, and is the result.
 */
package unnamed;

import android.content.Context;

import java.util.function.Function;

public final class xb0 implements Function<Object, Object> {
    private final Context context;

    // The tag (0) only names the function.
    public xb0(int tag, Context context) {
        this.context = context;
    }

    @Override
    public Object apply(Object camera) {
        yb0 provider = yb0.g;
        provider.c = (qc) camera;
        provider.d = context;
        return provider;
    }
}
