// Stand-in for the games library's invitation (obfuscated c.b.a.a.f.c.a_2).
package c.b.a.a.f.c;

public interface a_2 {
  /** A copy that stays valid after its buffer is closed. */
  a_2 freeze();

  /** The invitation id. */
  String k();
}
