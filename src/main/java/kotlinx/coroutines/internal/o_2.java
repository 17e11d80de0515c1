package kotlinx.coroutines.internal;

import android.util.Log;

import java.util.Arrays;

/** A trace: each call logs its arguments. */
public final class o_2 {
    public static void a(Object[] args) {
        Log.d("Trace", Arrays.toString(args));
    }
}
