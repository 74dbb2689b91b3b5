/*
 * Mirrors P2PConnected for a link going down: it keeps the participant id and gives it to the
 * listener's onP2PDisconnected.
 */
package app.games.client;

/** A peer-to-peer connection went down. */
class P2PDisconnected implements GamesClient.ResultConsumer<c.b.a.a.f.c.a.f> {
  private final String participantId;

  P2PDisconnected(String participantId) {
    this.participantId = participantId;
  }

  @Override
  public void accept(c.b.a.a.f.c.a.f listener) {
    listener.onP2PDisconnected(participantId);
  }
}
