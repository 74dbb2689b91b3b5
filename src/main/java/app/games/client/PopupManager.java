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
    public IBinder a; // window token, null while detached
    final int gravity;
    final Rect bounds = new Rect();
    int displayId = -1;

    Popup(int gravity) {
      this.gravity = gravity;
    }

    public Bundle a() {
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

  public final GamesClient a;
  public final Popup b;
  public WeakReference<View> c_4;

  public PopupManager(GamesClient client, int gravity) {
    a = client;
    b = new Popup(gravity);
  }

  /** Takes the window token and bounds from the view. */
  public void a(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    Display display = view.getDisplay();
    b.a = view.getWindowToken();
    b.displayId = display == null ? -1 : display.getDisplayId();
    b.bounds.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }

  /** Has the service show pending popups at the current location. */
  public void a() {
    if (b.a != null) a.sendPopupRefresh();
  }

  @Override
  public void onViewAttachedToWindow(View view) {
    a(view);
    a();
  }

  @Override
  public void onViewDetachedFromWindow(View view) {
    b.a = null;
  }

  @Override
  public void onGlobalLayout() {
    View view = c_4 == null ? null : c_4.get();
    if (view == null || b.a == null) return;
    Rect before = new Rect(b.bounds);
    a(view);
    if (!before.equals(b.bounds)) a();
  }
}
