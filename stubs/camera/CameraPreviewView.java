/*
 * Stand-in (stubs/) for the camera library's preview view: it shows the stand-in camera's picture.
 */
package camera;

import android.content.Context;
import android.widget.ImageView;

public final class CameraPreviewView extends ImageView {
    public CameraPreviewView(Context context) {
        super(context);
    }

    public final void setScaleType(PreviewScaleType type) {
        setScaleType(ImageView.ScaleType.valueOf(type.name()));
    }
}
