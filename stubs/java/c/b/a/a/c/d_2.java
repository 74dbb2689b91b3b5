// Stand-in for the client library's availability helper (obfuscated c.b.a.a.c.d_2).
package c.b.a.a.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

public class d_2 {
  public static final d_2 b_4 = new d_2();
  /** Request code of the error dialogs. */
  public static final int c_4 = 1000;

  /** 0 when the services package is installed at minVersion or later, else the error code. */
  public int a(Context context, int minVersion) {
    try {
      // Only install and version are checked; the library also reports a disabled package (3).
      return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode() >= minVersion
          ? 0 : 2;
    } catch (PackageManager.NameNotFoundException ex) {
      return 1;
    }
  }

  /** A plain dialog naming the error; null for success. Nothing here resolves errors, so requestCode goes unused. */
  public Dialog a(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancel) {
    if (errorCode == 0) return null;
    return new AlertDialog.Builder(activity).setMessage("Games services unavailable: " + a.a.a.a.c_2.b(errorCode))
        .setNeutralButton(android.R.string.ok, null).setOnCancelListener(cancel).create();
  }
}
