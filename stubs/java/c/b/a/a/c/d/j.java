// Stand-in for the client library's tagged logger (obfuscated c.b.a.a.c.d.j).
package c.b.a.a.c.d;

import android.util.Log;

public final class j {
  private final String tag;
  public final String b; // message prefix

  public j(String tag, String prefix) {
    this.tag = tag;
    b = prefix;
  }

  public boolean a(int level) {
    return Log.isLoggable(tag, level);
  }
}
