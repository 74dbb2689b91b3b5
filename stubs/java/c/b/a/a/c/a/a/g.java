// Stand-in for the client library's listener holder (obfuscated c.b.a.a.c.a.a.g), told on the main looper.
package c.b.a.a.c.a.a;

import android.os.Handler;
import android.os.Looper;

public final class g<L> {
  public interface b_2<L> {
    void a(L listener);

    /** The listener is gone. */
    void a();
  }

  private final Handler main = new Handler(Looper.getMainLooper());
  private final L listener;

  public g(L listener) {
    this.listener = listener;
  }

  public void a(final b_2<? super L> notifier) {
    main.post(() -> {
      if (listener == null) notifier.a();
      else notifier.a(listener);
    });
  }
}
