// Stand-in for the games library's real-time multiplayer API (obfuscated c.b.a.a.g.d.f), over GamesClient.
package c.b.a.a.g.d;

import android.content.Intent;
import android.os.RemoteException;

import app.games.client.GamesClient;
import c.b.a.a.c.a.a.g;
import c.b.a.a.c.a.e;
import c.b.a.a.f.c.a.c_2;
import c.b.a.a.f.c.a.k;

public class f {
  private static GamesClient games(e client) {
    return (GamesClient) client.a(c.b.a.a.f.c_2.f);
  }

  /** The opponent picker's intent. */
  public Intent a(e client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
    return games(client).getSelectOpponentsIntent(minPlayers, maxPlayers, allowAutomatch);
  }

  /** Creates the room the config describes; its listeners hear of it on the main thread. */
  public void a(e client, c.b.a.a.f.c.a.e config) {
    k room = (k) config;
    try {
      games(client).createRoom(new g<>(room.a), new g<>(room.b), new g<>(room.c_4), config);
    } catch (RemoteException ex) {
      GamesClient.handleRemoteException(ex);
    }
  }

  /** Sends a reliable message to one participant; returns its token, or -1. */
  public int a(e client, c_2.a_2 listener, byte[] data, String roomId, String participantId) {
    return games(client).sendMessageToRoom(new g<>(listener), data, roomId, participantId);
  }
}
