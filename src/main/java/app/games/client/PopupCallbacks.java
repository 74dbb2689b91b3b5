package app.games.client;

import android.os.Bundle;

/** Popup callbacks registered with the service (transaction 15501): it asks them where popups go. */
public class PopupCallbacks extends GamesCallbacks {
  private final PopupLocation location;

  public PopupCallbacks(PopupLocation location) {
    this.location = location;
  }

  /**
   * Called from onTransact on a binder thread, so it reports the location as it stands at that
   * moment.
   */
  @Override
  public Bundle popupLocation() {
    return location.toBundle();
  }
}
