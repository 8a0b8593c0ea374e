/*
 * Stand-in (stubs/) for the camera library's camera system. The camera is a device and is not
 * rebuilt: its picture is one plain solid frame.
 */
package camera;

import android.content.Context;
import android.graphics.Bitmap;

public final class CameraSystem {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    // A plain green, far from the screen's black, white and orange.
    public static final int COLOR = 0xFF2F9E44;

    public CameraSystem(Context context) {
    }

    // The camera's current picture.
    public final Bitmap picture() {
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(COLOR);
        return frame;
    }
}
