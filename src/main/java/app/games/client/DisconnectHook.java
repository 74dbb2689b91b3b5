package app.games.client;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the hook the client runs when it disconnects; sign-out runs it once and drops it. */
public class DisconnectHook {
  public final AtomicReference<c.b.a.a.g.d.i> a = new AtomicReference<>();

  public DisconnectHook(GamesClient client) {}

  public void a() {
    c.b.a.a.g.d.i hook = a.getAndSet(null);
    if (hook != null) hook.a();
  }
}
