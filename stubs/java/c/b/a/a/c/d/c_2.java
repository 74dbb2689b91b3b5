// Stand-in for the client library's client settings (obfuscated c.b.a.a.c.d.c_2).
package c.b.a.a.c.d;

import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class c_2 {
  public final Set<Scope> b; // requested scopes
  public final int e; // popup gravity
  public final View f; // view for popups, or null
  public final String g; // game package name
  public final c.b.a.a.h.a.a_2 i; // sign-in options, or null

  public c_2(Set<Scope> scopes, int gravity, View popupView, String packageName, c.b.a.a.h.a.a_2 signIn) {
    b = scopes;
    e = gravity;
    f = popupView;
    g = packageName;
    i = signIn;
  }
}
