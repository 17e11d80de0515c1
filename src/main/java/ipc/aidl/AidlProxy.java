/*
 * Client-side wrapper that holds a remote IBinder and returns it from asBinder.
 */
package ipc.aidl;

import android.os.IBinder;
import android.os.IInterface;

public final class AidlProxy implements AidlInterface, IInterface {

    public final IBinder binder;

    public AidlProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
