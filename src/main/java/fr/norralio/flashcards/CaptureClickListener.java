package fr.norralio.flashcards;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The capture screen's click listener. Tag 0: the close button, which leaves with RESULT_CANCELED;
 * 1: the shutter; 2: the gallery or file button; 3: runs the action it was given.
 */
public final class CaptureClickListener implements View.OnClickListener {
    private final int tag;
    private final Object target;

    public CaptureClickListener(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (tag) {
            case 0:
                PhotoActivity activity = (PhotoActivity) target;
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            case 1:
                ((PhotoActivity) target).takePhoto();
                return;
            case 2:
                ((PhotoActivity) target).openGallery();
                return;
            default:
                ((Function0<?>) target).invoke();
        }
    }
}
