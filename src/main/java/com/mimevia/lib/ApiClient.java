/*
 * Drives sign-in through a client object built in the constructor and keeps three flags. signingIn
 * blocks repeat signin() calls, signedIn is set once onConnected fires, and resolvingFailure makes
 * later connection failures be ignored while a resolution is open. A connection failure either
 * launches a resolution intent with request code RC_SIGN_IN or shows an error dialog. That
 * intent's result comes back through onActivityResult, which clears resolvingFailure and then
 * either calls client.a() again or shows an error and reports failure. Each outcome goes to every
 * registered sign-in callback, in registration order.
 */
package com.mimevia.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import app.callbacks.BiCallback;

import c.b.a.a.c.a.e;
import c.b.a.a.c.d.p;
import c.b.a.a.c.d_2;
import c.b.a.a.f.c_2;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class ApiClient {

    public final PixActivity activity;
    public final Callbacks callbacks;
    public final e client;
    public final String TAG = "JunkJack-GPS";

    public boolean signingIn;
    public boolean signedIn;
    public boolean resolvingFailure;
    /**
     * Each registered callback is called for every sign-in result.
     */
    public final List<BiCallback<Boolean, Bundle>> signinCallbacks;

    public ApiClient(PixActivity activity) {
        signinCallbacks = new ArrayList<BiCallback<Boolean, Bundle>>();
        this.activity = activity;
        callbacks = new Callbacks();

        // The builder's fields are set directly. The scopes from api.a.a(null) go into both
        // builder.c_4 and builder.b, while the scope c_2.d goes into builder.b only.
        e.a_2 builder = new e.a_2(activity.getBaseContext());
        c.b.a.a.c.a.a.e inline = new c.b.a.a.c.a.a.e(activity);
        p.a(true, "clientId must be non-negative");
        builder.l = 0;
        builder.k = inline;
        builder.m = callbacks;
        p.a(callbacks, "Listener must not be null");
        builder.q.add(callbacks);
        c.b.a.a.c.a.a_2 api = c_2.f;
        p.a(api, "Api must not be null");
        builder.j.put(api, null);
        List<Scope> scopeList = api.a.a(null);
        builder.c_4.addAll(scopeList);
        builder.b.addAll(scopeList);

        Scope scope = c_2.d;
        p.a(scope, "Scope must not be null");
        builder.b.add(scope);

        client = builder.a();

        signingIn = false;
        signedIn = false;
    }

    /**
     * Returns true only when the resolution intent was started. onConnectionFailed stores this in
     * resolvingFailure, so the flag stays set until onActivityResult sees RC_SIGN_IN.
     */
    private boolean resolveConnectionFailure(final Activity activity, final e client, c.b.a.a.c.a_2 result, int requestCode, String fallbackErrorMessage) {
        if (result.da()) {
            try {
                activity.startIntentSenderForResult(result.d.getIntentSender(), requestCode, null, 0, 0, 0);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // The intent was canceled before it was sent.  Return to the default
                // state and attempt to connect to get an updated ConnectionResult.
                client.a();
                return false;
            }
        } else {
            // not resolvable... so show an error message
            int errorCode = result.c_4;
            // Cancelling the dialog reaches Callbacks.onCancel, which does nothing. When no dialog
            // is produced, a plain alert with the fallback message is shown instead.
            Dialog dialog = d_2.b_4.a(activity, errorCode, requestCode, callbacks);
            if (dialog != null) dialog.show();
            else showAlert(activity, fallbackErrorMessage);
        }
        return false;
    }

    private void showActivityResultError(Activity activity, int requestCode, int actResp, String fallbackErrorMessage) {
        Dialog errorDialog = null;

        // Codes 10002 to 10004 get fixed messages. Any other code asks d_2.b_4 for a dialog and
        // uses the fallback message if that gives null, so errorDialog is set on every path before
        // show().
        switch (actResp) {
            case 10003:
                errorDialog = makeSimpleDialog(activity, "License failed.");
                break;
            case 10004:
                errorDialog = makeSimpleDialog(activity, "App misconfigured.");
                break;
            case 10002:
                errorDialog = makeSimpleDialog(activity, "Sign-in failed");
                break;

            default:
                final int maybeRecoverable = d_2.b_4.a(activity, 12451000);
                errorDialog = d_2.b_4.a(activity, maybeRecoverable, d_2.c_4, (DialogInterface.OnCancelListener) null);
                if (errorDialog == null)
                    errorDialog = makeSimpleDialog(activity, fallbackErrorMessage);
                break;
        }
        errorDialog.show();
    }

    public static Dialog makeSimpleDialog(Activity activity, String text) {
        return (new AlertDialog.Builder(activity)).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
    }

    public static void showAlert(Activity activity, String message) {
        (new AlertDialog.Builder(activity)).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
    }

    private class Callbacks implements e.c_2, e.b_2, DialogInterface.OnCancelListener {
        @Override
        public void onConnected(Bundle bundle) {
            // signedIn is set before the callbacks are notified, so a callback that calls
            // isSignedIn() already sees true.
            signedIn = true;
            signinResult(true, bundle);
        }

        @Override
        public void onConnectionSuspended(int reason) {
            client.a();
        }

        @Override
        public void onConnectionFailed(c.b.a.a.c.a_2 connectionResult) {
            if (resolvingFailure)
                // already resolving
                return;
            resolvingFailure = resolveConnectionFailure(activity, client, connectionResult, RC_SIGN_IN, "There was an error signing in to Google Play services.");
            // signingIn is cleared whether or not a resolution started, so a later signin() may
            // try again.
            signingIn = false;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
        }
    }

    public e client() {
        return client;
    }

    /**
     * This request code both starts the resolution intent and identifies its result in
     * onActivityResult.
     */
    public final int RC_SIGN_IN = 12345;

    public boolean isSignedIn() {
        return signedIn;
    }

    /**
     * Returns true when the result belonged to sign-in, telling the caller it was consumed.
     */
    public boolean onActivityResult(int requestCode, int responseCode, Intent activityResultIntent) {
        if (requestCode == RC_SIGN_IN) {
            resolvingFailure = false;

            if (responseCode == Activity.RESULT_OK)
                client.a();
            else {
                showActivityResultError(activity, requestCode, responseCode, "Unknown sing-in error.");
                // Failure reports pass a null bundle.
                signinResult(false, null);
            }
            return true;
        }
        return false;
    }

    private void signinResult(boolean signedIn, Bundle bundle) {
        for (BiCallback<Boolean, Bundle> callback : signinCallbacks) {
            callback.callback(signedIn, bundle);
        }
    }

    public void registerSigninCallback(BiCallback<Boolean, Bundle> callback) {
        signinCallbacks.add(callback);
    }

    public void signin() {
        // Does nothing while signingIn is set or while client.d() returns true. signingIn is
        // cleared only in onConnectionFailed.
        if (!signingIn && !client.d()) {
            signingIn = true;
            client.a();
        }
    }
}
