package app.games.client;

import c.b.a.a.c.d.p;

/** Sign-out callbacks (transaction 5002): the service's answer completes the sign-out. */
public class L extends a_2 {
  private final b_2 result;

  public L(b_2 result) {
    this.result = result;
  }

  @Override
  public void onSignOutComplete() {
    result.a(p.a(0));
  }
}
