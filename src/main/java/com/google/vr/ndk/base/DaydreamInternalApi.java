package com.google.vr.ndk.base;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.google.vr.cardboard.AndroidNCompat;
import com.google.vr.vrcore.base.api.VrCoreNotAvailableException;
import com.google.vr.vrcore.base.api.VrCoreUtils;
import com.google.vr.vrcore.common.api.IDaydreamManager;
import com.google.vr.vrcore.common.api.IVrCoreSdkService;

/**
 * Internal-use helper class that binds to the VrCore SDK service and registers a PendingIntent
 * to be fired when the user enters Daydream mode. Registrations made before the service is
 * connected are queued and sent once it connects.
 */
public class DaydreamInternalApi implements AutoCloseable {

  /**
   * Clients whose VrCore reports a lower API version than this never bind, so every register call
   * then returns false.
   */
  private static final int TARGET_VRCORE_API_VERSION = 5;
  private static final String TAG = DaydreamInternalApi.class.getSimpleName();
  private final Context context;

  private IVrCoreSdkService vrCoreSdkService;
  private IDaydreamManager daydreamManager;
  private PendingIntent queuedIntent = null;
  private boolean isQueued;
  private boolean bindServiceSucceeded = false;

  private final ServiceConnection connection =
      new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
          // Runs on the main thread after bindService; any intent registered before this point is
          // delivered below.
          vrCoreSdkService = fromBinder(binder);
          try {
            daydreamManager = vrCoreSdkService.getDaydreamManager();
          } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in onServiceConnected");
          }
          if (daydreamManager == null) {
            Log.w(TAG, "Daydream service component unavailable");
          }

          // isQueued rather than queuedIntent decides, because a queued unregister is stored as a
          // null intent.
          if (isQueued && daydreamManager != null) {
            registerOrUnregisterDaydreamIntent(queuedIntent);
          }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
          // Only the service is cleared; daydreamManager keeps its old value, and later calls
          // queue again until a reconnect.
          vrCoreSdkService = null;
        }
      };

  /**
   * Constructs a new instance of the DaydreamInternalApi class.
   */
  public DaydreamInternalApi(Context context) {
    this.context = context;
    // Every early return leaves bindServiceSucceeded false, which turns all later register and
    // unregister calls into no-ops.
    if (!AndroidNCompat.isVrReady(context)) {
      Log.w(TAG, "Phone is not Daydream-compatible");
      return;
    }

    try {
      int vrcoreVersion = VrCoreUtils.getVrCoreClientApiVersion(context);
      if (vrcoreVersion < TARGET_VRCORE_API_VERSION) {
        Log.e(TAG, "VrCore out of date");
        return;
      }

      Intent bindIntent = new Intent("com.google.vr.vrcore.BIND_SDK_SERVICE");
      bindIntent.setPackage("com.google.vr.vrcore");

      if (context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)) {
        bindServiceSucceeded = true;
      } else {
        Log.e(TAG, "Unable to bind to VrCoreSdkService");
        return;
      }

    } catch (VrCoreNotAvailableException e) {
      Log.e(TAG, "VrCore not available: " + e);
    }
  }

  /**
   * Registers {@code intent} as the intent to fire when entering Daydream mode.
   *
   * @param intent A pending intent to be fired on transitioning to Daydream mode
   * @return false if the service can't be used or {@code intent} is null, true otherwise
   */
  public boolean registerDaydreamIntent(PendingIntent intent) {
    // Before the connection arrives this passes, so the intent is queued; once connected without a
    // manager it fails fast.
    if (!bindServiceSucceeded || (vrCoreSdkService != null && daydreamManager == null)) {
      return false;
    }
    if (intent == null) {
      Log.e(TAG, "Null intent in registerDaydreamIntent");
      return false;
    }
    updateRegisteredIntent(intent);
    return true;
  }

  /**
   * Resets the registered intent to be a no-op.
   */
  public void unregisterDaydreamIntent() {
    updateRegisteredIntent(null);
  }

  /**
   * Converts an {@link IBinder} into an {@link IVrCoreSdkService}.
   *
   * @param binder The {@link IBinder} to convert.
   * @return The {@link IVrCoreSdkService} represented by the {@link IBinder}.
   */
  protected IVrCoreSdkService fromBinder(IBinder binder) {
    return IVrCoreSdkService.Stub.asInterface(binder);
  }

  /**
   * Unbinds from the VrCore service. Make sure to call this when the object is no longer in use,
   * so that it can properly clean up its service connection.
   */
  @Override
  public void close() {
    // Unbinds whenever the bind succeeded, also before onServiceConnected or after a disconnect.
    if (bindServiceSucceeded) {
      context.unbindService(connection);
      bindServiceSucceeded = false;
      vrCoreSdkService = null;
    }
  }

  private void updateRegisteredIntent(PendingIntent intent) {
    if (!bindServiceSucceeded) {
      return;
    }
    // Only the latest call is kept: a second call before connecting overwrites the queued intent.
    if (vrCoreSdkService == null) {
      Log.i(TAG, "VrCoreSdkService not yet available; queueing until connected");
      queuedIntent = intent;
      isQueued = true;
      return;
    }
    if (daydreamManager == null) {
      return;
    }
    Log.i(TAG, "VrCoreSdkService is available; sending");
    registerOrUnregisterDaydreamIntent(intent);
  }

  private void registerOrUnregisterDaydreamIntent(PendingIntent intent) {
    if (daydreamManager == null) {
      Log.i(TAG, "DaydreamManager not available");
      return;
    }
    try {
      if (intent != null) {
        daydreamManager.registerDaydreamIntent(intent);
      } else {
        daydreamManager.unregisterDaydreamIntent();
      }
    } catch (RemoteException e) {
      Log.e(TAG, "Error when attempting to register/unregister daydream intent: ", e);
    }
    // The queue is cleared even when the remote call threw, so a failed registration is not
    // retried.
    isQueued = false;
    queuedIntent = null;
  }
}
