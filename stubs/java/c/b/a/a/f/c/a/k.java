// Stand-in for the games library's room config built from its builder (obfuscated c.b.a.a.f.c.a.k).
package c.b.a.a.f.c.a;

import android.os.Bundle;

public final class k extends e {
  public final g a;
  public final f b;
  public final b_2 c_4;
  public final String e; // invitation id
  public final int f; // variant
  public final String[] g; // invited player ids
  public final Bundle h; // auto-match criteria

  public k(e.a_2 builder) {
    a = builder.a;
    b = builder.b;
    c_4 = builder.c_4;
    e = builder.d;
    f = builder.e;
    g = builder.g.toArray(new String[0]);
    h = builder.h;
  }
}
