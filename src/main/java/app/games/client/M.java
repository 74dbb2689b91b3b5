package app.games.client;

import android.os.Bundle;

/** Popup callbacks registered with the service (transaction 15501): it asks them where popups go. */
public class M extends a_2 {
  private final D view;

  public M(D view) {
    this.view = view;
  }

  @Override
  public Bundle popupLocation() {
    return view.a();
  }
}
