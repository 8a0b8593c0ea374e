/*
 * Stand-in (stubs/) for the camera library's preview view: it shows the stand-in camera's picture.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public final class sb0 extends ImageView {
    public sb0(Context context) {
        super(context);
    }

    public final void setScaleType(qb0 type) {
        setScaleType(ImageView.ScaleType.valueOf(type.name()));
    }
}
