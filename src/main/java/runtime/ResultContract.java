package runtime;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

/**
 * An activity result contract whose subclasses build the intent from the context alone and read
 * the result with the intent first; also holds the null checks the callers use.
 */
public abstract class ResultContract extends ActivityResultContract<Object, Object> {

    /**
     * Subclasses get only the context; the launch input is never passed to them.
     */
    public abstract Intent createIntent(Context context);

    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * Final, so the input argument is always dropped and subclasses cannot see it.
     */
    @Override
    public final Intent createIntent(Context context, Object input) {
        return createIntent(context);
    }

    /**
     * Final; it only swaps the argument order to the intent-first form.
     */
    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return parseResult(intent, resultCode);
    }

    /** Throws NullPointerException when a parameter declared non-null is null. */
    public static void checkParameter(Object value, String name) {
        // name is the parameter's name as it appears in the exception message.
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws NullPointerException when an expression declared non-null gave null. */
    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws for a late-initialized property that was read before it was set. */
    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
