// Stand-in for the games library's real-time message listener (obfuscated c.b.a.a.f.c.a.b_2).
package c.b.a.a.f.c.a;

public interface b_2 {
  void onRealTimeMessageReceived(a_2 message);
}
