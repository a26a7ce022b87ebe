/*
 * Stand-in for the VR core SDK service's interface (not served here). Stub.asInterface finds the
 * service object behind a binder of the same process, as a bound local service hands it back; it
 * has no proxy for another process.
 */
package com.google.vr.vrcore.common.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IVrCoreSdkService extends IInterface {
    IDaydreamManager getDaydreamManager() throws RemoteException;

    abstract class Stub extends Binder implements IVrCoreSdkService {
        private static final String DESCRIPTOR = "com.google.vr.vrcore.common.api.IVrCoreSdkService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVrCoreSdkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, where an AIDL stub would return a
            // proxy.
            return local instanceof IVrCoreSdkService ? (IVrCoreSdkService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
