// Stand-in for the games library's API entry points (obfuscated c.b.a.a.f.c_2).
package c.b.a.a.f;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.games.client.GamesClient;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;

public final class c_2 {
  public static final Scope d = new Scope("https://www.googleapis.com/auth/games");
  public static final Scope e = new Scope("https://www.googleapis.com/auth/games_lite");
  public static final Scope g = new Scope("https://www.googleapis.com/auth/games.firstparty");

  /** The games API: its client is a GamesClient. */
  public static final c.b.a.a.c.a.a_2 f = new c.b.a.a.c.a.a_2(new c.b.a.a.c.a.a_2.b() {
    @Override
    public List<Scope> a(Object options) {
      return Collections.singletonList(e);
    }

    @Override
    public c.b.a.a.c.d.b_2 a(Context context, Looper looper, c.b.a.a.c.d.c_2 settings, Object options,
        c.b.a.a.c.a.e.b_2 connected, c.b.a.a.c.a.e.c_2 failed) {
      return new GamesClient(context, looper, settings, options == null ? new a_2() : (a_2) options, connected, failed);
    }
  });

  public static final c.b.a.a.g.d.h h = new c.b.a.a.g.d.h();
  public static final c.b.a.a.g.d.f j = new c.b.a.a.g.d.f();

  /** Games options. */
  public static final class a_2 {
    public boolean a; // no popups from the service
    public boolean i; // headless: no popup view at all

    /** The options as connect extras. */
    public Bundle a() {
      Bundle extras = new Bundle();
      extras.putBoolean("com.google.android.gms.games.key.popupsDisabled", a);
      extras.putBoolean("com.google.android.gms.games.key.isHeadless", i);
      return extras;
    }
  }
}
