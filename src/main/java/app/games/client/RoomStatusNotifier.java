package app.games.client;

import com.google.android.gms.common.data.DataHolder;

/** Tells the listener of a room update: the holder's status code and its room. */
class RoomStatusNotifier extends GamesClient.NoOpListener<Object> {
  private final GamesClient.RoomStatusCallback callback;
  private final DataHolder holder;

  RoomStatusNotifier(GamesClient.RoomStatusCallback callback, DataHolder holder) {
    this.callback = callback;
    this.holder = holder;
  }

  @Override
  public void a(Object listener) {
    // The status is the one the service attached to this holder, read at delivery.
    int status = holder.getStatusCode();
    callback.deliver(listener, status, GamesClient.extractRoom(holder));
  }
}
