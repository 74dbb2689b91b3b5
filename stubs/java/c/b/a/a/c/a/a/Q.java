// Stand-in for the client library's sign-out callback (obfuscated c.b.a.a.c.a.a.Q).
package c.b.a.a.c.a.a;

public interface Q {
  /** The service could not be told. */
  void a();
}
