// Stand-in for the client library's lifecycle activity wrapper (obfuscated c.b.a.a.c.a.a.e).
package c.b.a.a.c.a.a;

import android.app.Activity;

public class e {
  public final Activity a;

  public e(Activity activity) {
    a = activity;
  }
}
