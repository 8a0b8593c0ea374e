package fr.norralio.flashcards;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The capture screen's button actions. Tag 0: the gallery; 1: this app's page in the settings, where
 * the camera permission can be given; 2: retake; 3: use this photo.
 */
public final class CaptureAction implements Function0<Unit> {
    private final PhotoActivity activity;
    private final int tag;

    public CaptureAction(PhotoActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final Unit invoke() {
        switch (tag) {
            case 0:
                activity.openGallery();
                break;
            case 1:
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                break;
            case 2:
                activity.resetPreview();
                break;
            default:
                activity.usePhoto();
        }
        return Unit.INSTANCE;
    }
}
