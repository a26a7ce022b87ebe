/*
 * Stand-in for the VR core service's IDaydreamManager interface (not served here): registers the
 * intent fired when the phone enters VR mode. In-process binders only.
 */
package com.google.vr.vrcore.common.api;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDaydreamManager extends IInterface {
    void registerDaydreamIntent(PendingIntent intent) throws RemoteException;

    void unregisterDaydreamIntent() throws RemoteException;
}
