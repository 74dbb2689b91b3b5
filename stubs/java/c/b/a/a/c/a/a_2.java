// Stand-in for the client library's API descriptor (obfuscated c.b.a.a.c.a.a_2).
package c.b.a.a.c.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public class a_2 {
  /** Builds the API's client. */
  public abstract static class b {
    /** The scopes the API needs with these options. */
    public abstract List<Scope> a(Object options);

    public abstract c.b.a.a.c.d.b_2 a(Context context, Looper looper, c.b.a.a.c.d.c_2 settings, Object options,
        e.b_2 connected, e.c_2 failed);
  }

  public final b a;

  public a_2(b builder) {
    a = builder;
  }
}
