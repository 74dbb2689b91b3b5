// Stand-in for the games library's real-time multiplayer callbacks holder (obfuscated c.b.a.a.f.c.a.c_2).
package c.b.a.a.f.c.a;

public interface c_2 {
  /** Told when the service has handled a reliable message. */
  interface a_2 {
    void onRealTimeMessageSent(int statusCode, int tokenId, String recipientId);
  }
}
