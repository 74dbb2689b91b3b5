/*
 * Keeps the status and room id of a room exit and reports both, unchanged, to the listener passed
 * to accept.
 */
package app.games.client;

/** The client left a room. */
class LeftRoom implements GamesClient.ResultConsumer<c.b.a.a.f.c.a.g> {
  private final int status;
  private final String roomId;

  LeftRoom(int status, String roomId) {
    this.status = status;
    this.roomId = roomId;
  }

  @Override
  public void accept(c.b.a.a.f.c.a.g listener) {
    listener.onLeftRoom(status, roomId);
  }
}
