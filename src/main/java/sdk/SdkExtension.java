package sdk;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtension {
    private SdkExtension() {
    }

    /** The SDK extension version of Android 11 (R) on this device. */
    public static int version() {
        // SdkExtensions exists only from Android 11 (R), so callers must check SDK_INT first.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
