/*
 * Stand-in (stubs/) for the camera library's set-up of the provider once the camera system has
 * started: CameraProvider.INSTANCE gets the camera system and the context, and is the result.
 */
package camera;

import android.content.Context;

import java.util.function.Function;

public final class ProviderSetUp implements Function<Object, Object> {
    private final Context context;

    // The tag (0) only names the function.
    public ProviderSetUp(int tag, Context context) {
        this.context = context;
    }

    @Override
    public Object apply(Object camera) {
        CameraProvider provider = CameraProvider.INSTANCE;
        provider.cameraSystem = (CameraSystem) camera;
        provider.context = context;
        return provider;
    }
}
