// Stand-in for the client library's preconditions helper (obfuscated c.b.a.a.c.d.p).
package c.b.a.a.c.d;

import com.google.android.gms.common.api.Status;

public final class p {
  public static <T> T a(T reference) {
    return a(reference, "null reference");
  }

  public static <T> T a(T reference, String message) {
    if (reference == null) throw new NullPointerException(message);
    return reference;
  }

  public static void a(boolean ok, String message) {
    if (!ok) throw new IllegalArgumentException(message);
  }

  public static void a(boolean ok, String format, Object... args) {
    if (!ok) throw new IllegalStateException(String.format(format, args));
  }

  /** The status for a status code. */
  public static Status a(int code) {
    return new Status(1, code, a.a.a.a.c_2.b(code), null);
  }
}
