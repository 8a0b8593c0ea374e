/*
 * Stand-in (stubs/) for the camera library's capture use case: it writes the stand-in camera's
 * picture to a file as a JPEG and reports back on an executor.
 */
package camera;

import android.graphics.Bitmap;

import com.google.common.util.concurrent.FutureCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class PhotoCapture {
    private final CameraSystem camera;

    PhotoCapture(CameraSystem camera) {
        this.camera = camera;
    }

    // Takes a picture into the file; the callback gets the file, or the failure, on the executor.
    public final void takePicture(File file, Executor executor, FutureCallback<File> callback) {
        try (OutputStream out = new FileOutputStream(file)) {
            if (!camera.picture().compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("The picture could not be written to " + file);
            }
            executor.execute(() -> callback.onSuccess(file));
        } catch (IOException error) {
            executor.execute(() -> callback.onFailure(error));
        }
    }
}
