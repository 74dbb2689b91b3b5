// Stand-in for the games library's achievements API (obfuscated c.b.a.a.g.d.h), over GamesClient.
package c.b.a.a.g.d;

import android.os.RemoteException;

import app.games.client.GamesClient;

import c.b.a.a.c.a.a.d;
import c.b.a.a.f.a.a_2;

public class h {
  /** Unlocks an achievement; the result's callback gets the service's answer. */
  public d<a_2.a_3> a(c.b.a.a.c.a.e client, String id) {
    GamesClient games = (GamesClient) client.a(c.b.a.a.f.c_2.f);
    if (games == null || !games.isConnected()) throw new IllegalStateException("GamesClient not connected");
    d<a_2.a_3> result = new d<>();
    try {
      games.unlockAchievement(result, id);
    } catch (RemoteException ex) {
      GamesClient.handleRemoteException(ex);
      throw new IllegalStateException(ex);
    }
    return result;
  }
}
