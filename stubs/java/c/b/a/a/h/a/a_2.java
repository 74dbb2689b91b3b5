// Stand-in for the client library's sign-in options (obfuscated c.b.a.a.h.a.a_2).
package c.b.a.a.h.a;

import android.os.Bundle;

public final class a_2 {
  public final boolean a; // offline access requested
  public final String b; // server client id, or null

  public a_2(boolean offlineAccess, String serverClientId) {
    a = offlineAccess;
    b = serverClientId;
  }

  /** The options as the service reads them; none set gives the defaults. */
  public static Bundle a(a_2 options) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", options != null && options.a);
    bundle.putString("com.google.android.gms.signin.internal.serverClientId", options == null ? null : options.b);
    return bundle;
  }
}
