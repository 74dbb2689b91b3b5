// Stand-in for the client library's result holder (obfuscated c.b.a.a.c.a.a.c_2).
package c.b.a.a.c.a.a;

public interface c_2<R> {
  void a(R result);
}
