package app.games.client;

/** A peer-to-peer connection went down. */
class m implements GamesClient.ResultConsumer<c.b.a.a.f.c.a.f> {
  private final String participantId;

  m(String participantId) {
    this.participantId = participantId;
  }

  @Override
  public void accept(c.b.a.a.f.c.a.f listener) {
    listener.onP2PDisconnected(participantId);
  }
}
