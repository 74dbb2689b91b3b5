/*
 * Unlocks achievements by name and passes sign-in results on to native code. The constructor
 * registers a sign-in callback on the activity's ApiClient that hands only the signed-in flag to
 * signinResult. unlockAchievement does nothing unless the user is signed in. It looks up the
 * string resource named "achievement_" plus the id, then passes that string's value and
 * client.client() to the h instance, with this object taking the result.
 */
package com.mimevia.lib;

import android.content.res.Resources;
import android.os.Bundle;

import app.callbacks.BiCallback;

import c.b.a.a.c.a.i;
import c.b.a.a.f.a.a_2;
import c.b.a.a.f.c_2;
import c.b.a.a.g.d.h;

public class Achievements implements i<a_2.a_3> {

    public final PixActivity activity;
    public final ApiClient client;
    public final Resources resources;
    public final String packageName;

    public Achievements(PixActivity activity) {
        this.activity = activity;

        client = activity.apiClient();
        client.registerSigninCallback(new BiCallback<Boolean, Bundle>() {
            @Override
            public void callback(Boolean signedIn, Bundle bundle) {
                signinResult(signedIn);
            }
        });

        resources = activity.getResources();
        packageName = activity.getPackageName();
    }

    /**
     * Receives the result of an unlock request; it is not shown or logged.
     */
    @Override
    public void onResult(a_2.a_3 result) {
    }

    private native void signinResult(boolean signedIn);

    public void signin() {
        client.signin();
    }

    public void reportAchievement(String id) {
        unlockAchievement(id);
    }

    public final String TAG = "Achievements";

    public void unlockAchievement(String id) {
        if (activity.apiClient().isSignedIn()) {
            // getIdentifier yields 0 when no such resource exists, so an id like "boss" with no
            // "achievement_boss" string is skipped.
            int resourceId = resources.getIdentifier("achievement_" + id, "string", packageName);
            if (resourceId != 0) {
                try {
                    String achievementId = resources.getString(resourceId);
                    ((h) c_2.h).a(client.client(), achievementId).a(this);
                }
                catch (IllegalStateException e) {
                }
            }
        }
    }
}
