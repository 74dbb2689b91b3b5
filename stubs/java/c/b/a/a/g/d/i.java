// Stand-in for the games library's disconnect hook (obfuscated c.b.a.a.g.d.i).
package c.b.a.a.g.d;

public interface i {
  void a();
}
