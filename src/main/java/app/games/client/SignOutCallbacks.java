package app.games.client;

import c.b.a.a.c.d.p;

/** Sign-out callbacks (transaction 5002): the service's answer completes the sign-out. */
public class SignOutCallbacks extends GamesCallbacks {
  private final SignOutResult result;

  public SignOutCallbacks(SignOutResult result) {
    this.result = result;
  }

  @Override
  public void onSignOutComplete() {
    // The event carries no status, so the result is always built from 0.
    result.a(p.a(0));
  }
}
