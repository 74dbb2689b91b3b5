// Stand-in for the client library's service client with settings (obfuscated c.b.a.a.c.d.g).
package c.b.a.a.c.d;

import android.content.Context;
import android.os.Looper;

import java.util.Set;

public abstract class g extends b_2 {
  protected final c.b.a.a.h.a.a_2 A; // sign-in options

  protected g(Context context, Looper looper, int serviceId, c.b.a.a.c.d.c_2 settings,
      c.b.a.a.c.a.e.b_2 connected, c.b.a.a.c.a.e.c_2 failed) {
    super(context, looper, serviceId, connected, failed);
    A = settings.i;
    scopes = a(settings.b);
  }

  /** The scopes to request, from those the settings name. */
  public abstract Set a(Set requested);
}
