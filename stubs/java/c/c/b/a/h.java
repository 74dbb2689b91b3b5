// Stand-in for the billing helper's inventory (obfuscated c.c.b.a.h): product codes, their details, owned purchases.
package c.c.b.a;

import java.util.ArrayList;
import java.util.List;

public class h {
  public final List<String> a = new ArrayList<>();
  public final List<String> b = new ArrayList<>();
  public final List<String> c = new ArrayList<>();
}
