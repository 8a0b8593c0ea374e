/*
 * Stand-in (stubs/) for the compatibility helpers of the Android support library that the app calls;
 * each hands on to Context's own method.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class rx0 {
    private rx0() {
    }

    // The state of a permission for this app: 0 when granted, -1 when not.
    public static int e(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    // The executor that runs its tasks on the main thread.
    public static Executor h(Context context) {
        return context.getMainExecutor();
    }
}
