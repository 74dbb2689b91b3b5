// Stand-in for the billing helper's result (obfuscated c.c.b.a.g): a billing response code, 0 being success.
package c.c.b.a;

public class g {
  public final int a;

  public g(int response) {
    a = response;
  }

  public boolean a() {
    return a == 0;
  }
}
