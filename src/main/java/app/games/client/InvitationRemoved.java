/*
 * Carries a withdrawn invitation's id and hands it to the listener given to accept, through
 * onInvitationRemoved.
 */
package app.games.client;

/** An invitation was withdrawn. */
class InvitationRemoved implements GamesClient.ResultConsumer<c.b.a.a.f.c.c_2> {
  private final String invitationId;

  InvitationRemoved(String invitationId) {
    this.invitationId = invitationId;
  }

  @Override
  public void accept(c.b.a.a.f.c.c_2 listener) {
    listener.onInvitationRemoved(invitationId);
  }
}
