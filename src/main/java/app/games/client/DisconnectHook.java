package app.games.client;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the hook the client runs when it disconnects; sign-out runs it once and drops it. */
public class DisconnectHook {
  public final AtomicReference<c.b.a.a.g.d.i> hook = new AtomicReference<>();

  public DisconnectHook(GamesClient client) {}

  public void runOnce() {
    // getAndSet makes the hook run at most once, even when two threads run it together.
    c.b.a.a.g.d.i callback = hook.getAndSet(null);
    if (callback != null) callback.a();
  }
}
