// Stand-in for the games library's invitation listener (obfuscated c.b.a.a.f.c.c_2).
package c.b.a.a.f.c;

public interface c_2 {
  void onInvitationReceived(a_2 invitation);
  void onInvitationRemoved(String invitationId);
}
