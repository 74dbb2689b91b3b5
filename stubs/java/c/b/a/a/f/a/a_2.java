// Stand-in for the games library's achievements types (obfuscated c.b.a.a.f.a.a_2).
package c.b.a.a.f.a;

import com.google.android.gms.common.api.Status;

public final class a_2 {
  /** An unlock's outcome. */
  public interface a_3 {
    /** The achievement id. */
    String ba();

    Status getStatus();
  }
}
