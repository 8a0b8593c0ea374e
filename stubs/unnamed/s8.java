/*
 * Stand-in (stubs/) for the camera library's step that starts the camera system for the provider
 * (h3.l runs it). The stand-in camera system is ready at once.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;

public final class s8 {
    private final qc camera;

    // The provider and the step's tag (6) only name the step; the stand-in needs neither.
    public s8(yb0 provider, int tag, qc camera) {
        this.camera = camera;
    }

    // Starts the camera system and completes the future with it.
    public final void a(SettableFuture<Object> started) {
        started.set(camera);
    }
}
