package app.games.client;

/** An invitation was withdrawn. */
class d implements GamesClient.ResultConsumer<c.b.a.a.f.c.c_2> {
  private final String invitationId;

  d(String invitationId) {
    this.invitationId = invitationId;
  }

  @Override
  public void accept(c.b.a.a.f.c.c_2 listener) {
    listener.onInvitationRemoved(invitationId);
  }
}
