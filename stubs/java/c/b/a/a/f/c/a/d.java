// Stand-in for the games library's room (obfuscated c.b.a.a.f.c.a.d).
package c.b.a.a.f.c.a;

public interface d {
  /** A copy that stays valid after its buffer is closed. */
  d freeze();

  /** The room id. */
  String k();
}
