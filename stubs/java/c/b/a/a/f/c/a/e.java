// Stand-in for the games library's room config (obfuscated c.b.a.a.f.c.a.e) and its builder.
package c.b.a.a.f.c.a;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class e {
  /** Auto-match criteria: how many players to find, and the exclusive bit mask. */
  public static Bundle a(int min, int max, long mask) {
    Bundle criteria = new Bundle();
    criteria.putInt("min_automatch_players", min);
    criteria.putInt("max_automatch_players", max);
    criteria.putLong("exclusive_bit_mask", mask);
    return criteria;
  }

  public static a_2 a(g listener) {
    return new a_2(listener);
  }

  public static final class a_2 {
    public final g a; // room updates
    public f b; // room status
    public b_2 c_4; // messages
    public String d; // invitation to join
    public int e = -1; // variant (-1: any)
    public final ArrayList<String> g = new ArrayList<String>(); // invited player ids
    public Bundle h; // auto-match criteria

    a_2(g listener) {
      a = listener;
    }
  }
}
