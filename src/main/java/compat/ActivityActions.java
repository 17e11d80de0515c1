package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Static helper only; the private constructor blocks instantiation.
 */
public final class ActivityActions {
    private ActivityActions() {
    }

    /** Closes the app: finishes activity and every activity below it in its task. */
    public static void apply(Activity activity) {
        ActivityCompat.finishAffinity(activity);
    }
}
