/*
 * Stand-in (stubs/) for the camera library's process-wide camera provider. The camera is a device and
 * is not rebuilt: this provider binds the stand-in camera system (CameraSystem) to a preview view
 * and hands out its capture use case.
 */
package camera;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraProvider {
    // The one provider of the process.
    public static final CameraProvider INSTANCE = new CameraProvider();

    // Guards the start of the camera system.
    public final Object lock = new Object();
    // The camera system's start, made by the first caller and reused by every later one.
    public ListenableFuture<Object> startFuture;
    // The started camera system and the context it serves, set once the start is done
    // (ProviderSetUp).
    public CameraSystem cameraSystem;
    public Context context;

    // Shows the camera's picture in the view and returns the capture use case of the same camera.
    public final PhotoCapture bindPreview(CameraPreviewView view) {
        view.setImageBitmap(cameraSystem.picture());
        return new PhotoCapture(cameraSystem);
    }
}
