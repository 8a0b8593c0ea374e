package fr.norralio.flashcards;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps the capture screen's message strip below the top system bars and both bottom bars above the
 * bottom ones, adding each inset to the padding that onCreate gives.
 */
public final class SystemBarInsetsListener implements View.OnApplyWindowInsetsListener {
    private final PhotoActivity activity;

    public SystemBarInsetsListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        activity.message.setPadding(activity.dpToPx(20), activity.dpToPx(14) + bars.top,
                activity.dpToPx(20), activity.dpToPx(14));
        activity.viewfinderBar.setPadding(activity.dpToPx(24), activity.dpToPx(18),
                activity.dpToPx(24), activity.dpToPx(30) + bars.bottom);
        activity.validateBar.setPadding(activity.dpToPx(16), activity.dpToPx(18),
                activity.dpToPx(16), activity.dpToPx(30) + bars.bottom);
        return insets;
    }
}
