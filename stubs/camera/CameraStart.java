/*
 * Stand-in (stubs/) for the camera library's step that starts the camera system for the provider
 * (CameraFutures.started runs it). The stand-in camera system is ready at once.
 */
package camera;

import com.google.common.util.concurrent.SettableFuture;

public final class CameraStart {
    private final CameraSystem camera;

    // The provider and the step's tag (6) only name the step; the stand-in needs neither.
    public CameraStart(CameraProvider provider, int tag, CameraSystem camera) {
        this.camera = camera;
    }

    // Starts the camera system and completes the future with it.
    public final void start(SettableFuture<Object> started) {
        started.set(camera);
    }
}
