/*
 * Stand-in (stubs/) for the camera library's process-wide camera provider. The camera is a device and
 * is not rebuilt: this provider binds the stand-in camera system (qc) to a preview view and hands out
 * its capture use case.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public final class yb0 {
    // The one provider of the process.
    public static final yb0 g = new yb0();

    // Guards the start of the camera system.
    public final Object a = new Object();
    // The camera system's start, made by the first caller and reused by every later one.
    public ListenableFuture<Object> b;
    // The started camera system and the context it serves, set once the start is done (xb0).
    public qc c;
    public Context d;

    // Shows the camera's picture in the view and returns the capture use case of the same camera.
    public final fv e(sb0 view) {
        view.setImageBitmap(c.a());
        return new fv(c);
    }
}
