package app.games.client;

import android.os.Bundle;

/** Popup callbacks registered with the service (transaction 15501): it asks them where popups go. */
public class PopupCallbacks extends GamesCallbacks {
  private final PopupLocation view;

  public PopupCallbacks(PopupLocation view) {
    this.view = view;
  }

  @Override
  public Bundle popupLocation() {
    return view.toBundle();
  }
}
