/*
 * Carries the id of a participant whose peer-to-peer link came up and reports it to the listener
 * passed in.
 */
package app.games.client;

/** A peer-to-peer connection came up. */
class P2PConnected implements GamesClient.ResultConsumer<c.b.a.a.f.c.a.f> {
  private final String participantId;

  P2PConnected(String participantId) {
    this.participantId = participantId;
  }

  @Override
  public void accept(c.b.a.a.f.c.a.f listener) {
    listener.onP2PConnected(participantId);
  }
}
