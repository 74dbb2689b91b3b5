// Stand-in for the client library's API client (obfuscated c.b.a.a.c.a.e): builds and connects each API's client.
package c.b.a.a.c.a;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class e {
  public interface b_2 {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  public interface c_2 {
    void onConnectionFailed(c.b.a.a.c.a_2 result);
  }

  public static class a_2 {
    final Context o;
    public int l; // client id
    public c.b.a.a.c.a.a.e k; // lifecycle activity
    public c_2 m; // unresolved-failure listener
    public final List<b_2> q = new ArrayList<>(); // connection callbacks
    public final Map<c.b.a.a.c.a.a_2, Object> j = new HashMap<>(); // API -> its options
    public final Set<Scope> c_4 = new HashSet<>(); // required scopes
    public final Set<Scope> b = new HashSet<>(); // all requested scopes

    public a_2(Context context) {
      o = context;
    }

    public e a() {
      return new e(this);
    }
  }

  private final a_2 s;
  private final Map<c.b.a.a.c.a.a_2, c.b.a.a.c.d.b_2> clients = new HashMap<>();
  private boolean connecting;
  private final b_2 callbacks = new b_2() {
    public void onConnected(Bundle connectionHint) {
      for (b_2 callback : s.q) callback.onConnected(connectionHint);
    }

    public void onConnectionSuspended(int cause) {
      for (b_2 callback : s.q) callback.onConnectionSuspended(cause);
    }
  };

  e(a_2 builder) {
    s = builder;
  }

  /** Builds each API's client (the first time) and connects it; nothing while connecting or connected. */
  public void a() {
    if (connecting || d()) return;
    connecting = true;
    // Popups need an activity: the lifecycle activity is the clients' context when there is one.
    Context context = s.k != null ? s.k.a : s.o;
    c.b.a.a.c.d.c_2 settings = new c.b.a.a.c.d.c_2(s.b, Gravity.TOP | Gravity.CENTER_HORIZONTAL, null,
        s.o.getPackageName(), null);
    for (Map.Entry<c.b.a.a.c.a.a_2, Object> api : s.j.entrySet()) {
      c.b.a.a.c.d.b_2 client = clients.get(api.getKey());
      if (client == null) {
        client = api.getKey().a.a(context, context.getMainLooper(), settings, api.getValue(), callbacks, s.m);
        clients.put(api.getKey(), client);
      }
      client.a((c.b.a.a.c.d.b_2.c_2) result -> connecting = false);
    }
  }

  /** Whether a client is connected. */
  public boolean d() {
    for (c.b.a.a.c.d.b_2 client : clients.values()) {
      if (client.isConnected()) return true;
    }
    return false;
  }

  /** The client the API built here; null before the first connect. */
  public Object a(c.b.a.a.c.a.a_2 api) {
    return clients.get(api);
  }
}
