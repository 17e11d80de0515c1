/*
 * Fetches the device advertising ID as a suspendable block. invoke builds a fresh copy bound to
 * the given callback and runs invokeSuspend, which asks Play services for the ID and returns it,
 * or null on any failure.
 */
package app.ui;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import core.Scope;

import coroutines.SuspendBlock;

import functions.PairFunction;

import runtime.SuspendCallback;

import states.SuspendState;

import util.Checks;

import values.UnitValue;

public final class AdIdFetcher extends SuspendBlock implements PairFunction {

    public final Context context;

    public AdIdFetcher(Context context, SuspendCallback callback) {
        super(callback);
        this.context = context;
    }

    /**
     * Makes a new block that shares this context but is bound to the caller's callback, so each
     * run reports to its own callback.
     */
    @Override
    public final SuspendCallback create(Object obj, SuspendCallback callback) {
        return new AdIdFetcher(this.context, callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdIdFetcher) create((Scope) obj, (SuspendCallback) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        // A failure passed in from an earlier step is rethrown before any work starts.
        Checks.throwOnFailure(obj);
        String str = null;
        try {
            str = AdvertisingIdClient.getAdvertisingIdInfo(this.context).getId();
        } catch (Exception e) {
            // the advertising id is optional; null is returned when it is unavailable
        }
        return str;
    }
}
