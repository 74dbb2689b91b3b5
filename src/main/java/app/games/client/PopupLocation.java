package app.games.client;

import android.os.Bundle;

/** Tells the service where this client's popups go. */
public class PopupLocation {
  private final PopupManager.Popup popup;

  public PopupLocation(PopupManager.Popup popup) {
    this.popup = popup;
  }

  /** The popup location with the window token. */
  public Bundle toBundle() {
    // The token is added after the other fields; it is null while the view is detached.
    Bundle location = popup.toBundle();
    location.putBinder("popupLocationInfo.windowToken", popup.windowToken);
    return location;
  }
}
