/*
 * Keeps a Popup record of where a view sits (its window token, display id and window-relative
 * bounds) and asks the client to refresh popups when that changes. Attaching a view captures its
 * location and refreshes at once. Detaching clears only the token, which stops all refreshes until
 * the next attach. Each global layout re-reads the location from the weakly held view and
 * refreshes only if the bounds moved.
 */
package app.games.client;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/** Follows the view popups are shown over: its window token and bounds tell the service where popups go. */
public class PopupManager implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

  /** Where popups go. */
  public static final class Popup {
    public IBinder windowToken; // null while detached
    final int gravity;
    final Rect bounds = new Rect();
    /**
     * Stays -1 until a location is taken, and returns to -1 whenever the view has no display.
     */
    int displayId = -1;

    Popup(int gravity) {
      this.gravity = gravity;
    }

    public Bundle toBundle() {
      Bundle location = new Bundle();
      location.putInt("popupLocationInfo.gravity", gravity);
      location.putInt("popupLocationInfo.displayId", displayId);
      location.putInt("popupLocationInfo.left", bounds.left);
      location.putInt("popupLocationInfo.top", bounds.top);
      location.putInt("popupLocationInfo.right", bounds.right);
      location.putInt("popupLocationInfo.bottom", bounds.bottom);
      return location;
    }
  }

  public final GamesClient client;
  public final Popup popup;
  public WeakReference<View> view;

  public PopupManager(GamesClient client, int gravity) {
    this.client = client;
    popup = new Popup(gravity);
  }

  /** Takes the window token and bounds from the view. */
  public void takeLocation(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    Display display = view.getDisplay();
    popup.windowToken = view.getWindowToken();
    popup.displayId = display == null ? -1 : display.getDisplayId();
    // For a view at (10, 20) in its window that is 100 by 50, the bounds become left 10, top 20,
    // right 110, bottom 70.
    popup.bounds.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }

  /** Has the service show pending popups at the current location. */
  public void showPopups() {
    if (popup.windowToken != null) client.sendPopupRefresh();
  }

  @Override
  public void onViewAttachedToWindow(View view) {
    takeLocation(view);
    showPopups();
  }

  @Override
  public void onViewDetachedFromWindow(View view) {
    popup.windowToken = null;
  }

  @Override
  public void onGlobalLayout() {
    View view = this.view == null ? null : this.view.get();
    if (view == null || popup.windowToken == null) return;
    // The bounds are copied first because takeLocation overwrites them in place; a layout that
    // leaves them equal sends no refresh.
    Rect before = new Rect(popup.bounds);
    takeLocation(view);
    if (!before.equals(popup.bounds)) showPopups();
  }
}
