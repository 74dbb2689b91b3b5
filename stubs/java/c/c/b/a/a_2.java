// Stand-in for the billing helper's product query item (obfuscated c.c.b.a.a_2): a product asked for.
package c.c.b.a;

public class a_2 {
  public final String a;

  public a_2(String sku) {
    a = sku;
  }
}
