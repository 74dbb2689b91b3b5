package app.games.client;

import com.google.android.gms.common.data.DataHolder;

/** Tells the listener of a room event, with the room the holder carries. */
class RoomUpdateNotifier extends GamesClient.NoOpListener<Object> {
  private final GamesClient.RoomUpdateCallback callback;
  private final DataHolder holder;

  RoomUpdateNotifier(GamesClient.RoomUpdateCallback callback, DataHolder holder) {
    this.callback = callback;
    this.holder = holder;
  }

  @Override
  public void a(Object listener) {
    // Unlike RoomStatusNotifier this passes no status, only the room extracted at delivery.
    callback.deliver(listener, GamesClient.extractRoom(holder));
  }
}
