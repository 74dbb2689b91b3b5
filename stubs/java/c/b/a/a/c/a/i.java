// Stand-in for the client library's result callback (obfuscated c.b.a.a.c.a.i).
package c.b.a.a.c.a;

public interface i<R> {
  void onResult(R result);
}
