// Stand-in for the games library's real-time message (obfuscated c.b.a.a.f.c.a.a_2).
package c.b.a.a.f.c.a;

public class a_2 {
  public final String a; // sender participant id
  public final byte[] b;

  public a_2(String sender, byte[] data) {
    a = sender;
    b = data;
  }
}
