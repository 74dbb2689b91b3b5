// Stand-in for the games library's invitation buffer (obfuscated c.b.a.a.f.c.b_2).
package c.b.a.a.f.c;

import com.google.android.gms.common.data.DataHolder;

public class b_2 extends c.b.a.a.c.c.d<a_2> {
  public b_2(DataHolder holder) {
    super(holder);
  }

  @Override
  public a_2 a(int row) {
    final String id = h.row(row).getString("invitation_id");
    return new a_2() {
      public a_2 freeze() {
        return this; // holds no reference to the buffer
      }

      public String k() {
        return id;
      }
    };
  }
}
