package diagnostics;

import android.util.Log;

import java.util.Arrays;

/** A trace: each call logs its arguments. */
public final class Trace {
    public static void log(Object[] args) {
        // Logs every call at debug level under the tag "Trace". A null array logs "null".
        Log.d("Trace", Arrays.toString(args));
    }
}
