package com.mimevia.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;

/**
 * Binds the store licensing service, asks for a check, and passes the signed response to the shop,
 * with a timeout.
 */
public class LicenseChecker implements ServiceConnection {
    public static final String TAG = "LicenseChecker";

    public ILicensingService mService;
    /**
     * A handler for running tasks on a background thread.
     */
    public Handler mHandler;
    /**
     * A thread on which we run the license validation tasks.
     */
    public HandlerThread mThread;
    /**
     * Set to true if the checker is currently processing a request.
     */
    public boolean mCheckInProgress = false;
    /**
     * Set when a check is requested but cannot be sent yet; runChecks sends it once the service is
     * bound.
     */
    public boolean mPendingCheck = false;

    public static final int TIMEOUT_MS = 10 * 1000; // 10 seconds

    public final Context mContext;

    public LicenseChecker(Context context) {
        mContext = context;
    }

    /**
     * Unbinds service if necessary and removes reference to it.
     */
    private void cleanupService() {
        if (mService != null) {
            try {
                mContext.unbindService(this);
            } catch (IllegalArgumentException e) {
            }
            mService = null;
        }
    }

    /**
     * Closes the licensing library and releases all of its resources. You
     * should not reuse the library reference after this method is called. See
     * also {@link #finishCheck}.
     */
    public synchronized void onDestroy() {
        cleanupService();
        // if we had created some threads, make sure they're stopped
        if (mThread != null) {
            // Only the looper is stopped here; mHandler and mThread keep their values.
            mHandler.getLooper().quit();
        }
    }

    /**
     * Completes the checking process by unbinding the licensing service and
     * stopping the background thread that we started to process the request.
     */
    private synchronized void finishCheck() {
        mCheckInProgress = false;

        cleanupService();

        if (mThread != null) {
            mHandler.getLooper().quit();
            mHandler = null;
            mThread = null;
        }
    }

    /**
     * Reports a licensing service error to the shop.
     */
    private synchronized void handleServiceConnectionError() {
        Shop.ce();
    }

    private void runChecks() {
        // If the call throws, mPendingCheck stays true and the loop retries right away, reporting
        // an error on each pass.
        while (mPendingCheck) {
            try {
                ResultListener listener = new ResultListener();
                Shop.cl(mService, listener);
                listener.startTimeout();
                // Set only after the request is sent, so a reply with no matching request is
                // ignored in verifyLicense.
                mCheckInProgress = true;
                mPendingCheck = false;
            } catch (RemoteException e) {
                handleServiceConnectionError();
            }
        }
    }

    /**
     * Binds to the licensing service if needed and runs a license check.
     */
    public synchronized void checkAccess() {
        // Start the background thread if it is not running yet.
        if (mThread == null) {
            mThread = new HandlerThread("background thread");
            mThread.start();
            mHandler = new Handler(mThread.getLooper());
        }
        // If mService is non-null, we're already bound.
        if (mService == null) {
            Intent serviceIntent = new Intent("com.android.vending.licensing.ILicensingService");
            serviceIntent.setPackage("com.android.vending");
            // While binding, the check waits for onServiceConnected.
            if (mContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)) {
                mPendingCheck = true;
            } else {
                // Binding failed, so the error is reported to the shop at once.
                handleServiceConnectionError();
            }
        } else {
            mPendingCheck = true;
            runChecks();
        }
    }

    /**
     * Inner class to handle the result of verifying the license.
     */
    private class ResultListener extends ILicenseResultListener.Stub {

        public Runnable mOnTimeout = new Runnable() {
            @Override
            public void run() {
                // The service has timed out.
                handleServiceConnectionError();
                finishCheck();
            }
        };

        public ResultListener() {
        }

        private void startTimeout() {
            // The timeout runs on the background handler, the same thread that handles
            // verifyLicense replies.
            mHandler.postDelayed(mOnTimeout, TIMEOUT_MS);
        }

        private void clearTimeout() {
            mHandler.removeCallbacks(mOnTimeout);
        }

        @Override
        public void verifyLicense(final int responseCode, final String signedData,
                                  final String signature) {
            // The reply arrives on a binder thread and is moved to the handler thread.
            mHandler.post(new Runnable() {
                public void run() {
                    // Check if we've processed a request.
                    if (LicenseChecker.this.mCheckInProgress) {
                        clearTimeout();
                        Shop.lrr(responseCode, signedData, signature);
                        finishCheck();
                    }
                }
            });
        }
    }

    // Implementation of ServiceConnection interface

    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        mService = ILicensingService.Stub.asInterface(service);
        runChecks();
    }

    public synchronized void onServiceDisconnected(ComponentName name) {
        // Called when the connection with the service has been
        // unexpectedly disconnected.
        mService = null;
    }
}
