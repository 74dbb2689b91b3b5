// Stand-in for the games library's data buffer (obfuscated c.b.a.a.c.c.d): typed rows over a DataHolder.
package c.b.a.a.c.c;

import com.google.android.gms.common.data.DataHolder;

public abstract class d<T> {
  protected final DataHolder h;

  protected d(DataHolder holder) {
    h = holder;
  }

  /** Row count. */
  public int a() {
    return h == null ? 0 : h.getCount();
  }

  /** The entry at a row. */
  public abstract T a(int row);

  /** Closes the buffer and its holder. */
  public void c() {
    if (h != null) h.close();
  }
}
