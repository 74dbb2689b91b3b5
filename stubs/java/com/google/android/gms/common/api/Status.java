// Stand-in for the client library's status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
  public final int f; // status code, 0 = success
  public final String g; // message
  public final PendingIntent h; // resolution, or null

  public Status(int versionCode, int statusCode, String message, PendingIntent resolution) {
    // versionCode is dropped in this stub, unlike the library's Status, which keeps it.
    f = statusCode;
    g = message;
    h = resolution;
  }
}
