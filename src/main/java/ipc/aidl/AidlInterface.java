package ipc.aidl;

import android.os.IInterface;

/** The interface that a service and its clients share across processes. */
public interface AidlInterface extends IInterface {
}
