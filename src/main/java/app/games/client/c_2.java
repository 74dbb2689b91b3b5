package app.games.client;

/** An invitation arrived. */
class c_2 implements GamesClient.ResultConsumer<c.b.a.a.f.c.c_2> {
  private final c.b.a.a.f.c.a_2 invitation;

  c_2(c.b.a.a.f.c.a_2 invitation) {
    this.invitation = invitation;
  }

  @Override
  public void accept(c.b.a.a.f.c.c_2 listener) {
    listener.onInvitationReceived(invitation);
  }
}
