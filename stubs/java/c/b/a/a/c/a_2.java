// Stand-in for the client library's connection result (obfuscated c.b.a.a.c.a_2).
package c.b.a.a.c;

import android.app.PendingIntent;

public class a_2 {
  public final int c_4; // error code, 0 on success
  public final PendingIntent d; // what resolves the error, or null

  public a_2(int errorCode, PendingIntent resolution) {
    c_4 = errorCode;
    d = resolution;
  }

  /** Whether the error has a resolution to start. */
  public boolean da() {
    return c_4 != 0 && d != null;
  }

  @Override
  public String toString() {
    return "ConnectionResult{statusCode=" + a.a.a.a.c_2.b(c_4) + ", resolution=" + d + "}";
  }
}
