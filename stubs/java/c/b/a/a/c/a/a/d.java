// Stand-in for the client library's pending result (obfuscated c.b.a.a.c.a.a.d), told on the main looper.
package c.b.a.a.c.a.a;

import android.os.Handler;
import android.os.Looper;

public class d<R> implements c_2<R> {
  private final Handler main = new Handler(Looper.getMainLooper());
  private R result;
  private c.b.a.a.c.a.i<? super R> callback;

  @Override
  public synchronized void a(R answer) {
    result = answer;
    deliver();
  }

  /**
   * A second callback is told the same result here; the library throws instead.
   */
  public synchronized void a(c.b.a.a.c.a.i<? super R> resultCallback) {
    callback = resultCallback;
    deliver();
  }

  private void deliver() {
    if (result == null || callback == null) return;
    final R answer = result;
    final c.b.a.a.c.a.i<? super R> told = callback;
    callback = null;
    main.post(() -> told.onResult(answer));
  }
}
