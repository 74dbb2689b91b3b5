/*
 * Stores one received invitation and, when accepted with a listener, passes that invitation to the
 * listener's onInvitationReceived.
 */
package app.games.client;

/** An invitation arrived. */
class InvitationReceived implements GamesClient.ResultConsumer<c.b.a.a.f.c.c_2> {
  private final c.b.a.a.f.c.a_2 invitation;

  InvitationReceived(c.b.a.a.f.c.a_2 invitation) {
    this.invitation = invitation;
  }

  @Override
  public void accept(c.b.a.a.f.c.c_2 listener) {
    listener.onInvitationReceived(invitation);
  }
}
