package app.games.client;

import com.google.android.gms.common.api.Status;

/** A sign-out's result: whatever the status, the listener hears that sign-out is done. */
public class SignOutResult implements c.b.a.a.c.a.a.c_2<Status> {
  private final c.b.a.a.c.d.b_2.e listener;

  public SignOutResult(c.b.a.a.c.d.b_2.e listener) {
    this.listener = listener;
  }

  @Override
  public void a(Status status) {
    // The status is ignored, so failure and success both end the sign-out the same way.
    listener.a();
  }
}
