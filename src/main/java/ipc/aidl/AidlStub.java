/*
 * Abstract Binder base for the service side of AidlInterface.
 */
package ipc.aidl;

import android.os.Binder;
import android.os.IInterface;

public abstract class AidlStub extends Binder implements AidlInterface, IInterface {
    public static final int protocolVersion = 0;
}
