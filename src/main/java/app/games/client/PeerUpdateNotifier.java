/*
 * Pairs a room holder with the peer ids an event names. When run with a listener, it extracts the
 * room from the holder at that moment and gives the listener, room and peers to the stored
 * callback.
 */
package app.games.client;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

/** Tells the listener which peers a room event concerns. */
class PeerUpdateNotifier extends GamesClient.NoOpListener<Object> {
  private final GamesClient.PeerCallback callback;
  private final DataHolder holder;
  private final ArrayList<String> peers;

  PeerUpdateNotifier(GamesClient.PeerCallback callback, DataHolder holder, ArrayList<String> peers) {
    this.callback = callback;
    this.holder = holder;
    this.peers = peers;
  }

  @Override
  public void a(Object listener) {
    callback.deliver(listener, GamesClient.extractRoom(holder), peers);
  }
}
