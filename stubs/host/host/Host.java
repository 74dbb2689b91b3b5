// Stand-in for the Android host's part in starting the game: a GLES 2.0 device, the host services, the activity's
// lifecycle and the GL thread's surface and frame callbacks (Robolectric runs no GL thread).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.mimevia.junkjack.JunkJack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public final class Host {

  /** Reports a GLES 2.0 device and registers the host services; clears the engine's record. */
  public static Application setUp() {
    Engine.clear();
    Application app = RuntimeEnvironment.getApplication();
    ConfigurationInfo info = new ConfigurationInfo();
    info.reqGlEsVersion = 0x20000;
    shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    GamesService.register(app);
    BillingService.register(app);
    LicenceServer.register(app);
    return app;
  }

  /** Starts the launcher activity the manifest declares, then creates the surface and draws one frame. */
  public static ActivityController<JunkJack> start() throws PackageManager.NameNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    app.getPackageManager().getActivityInfo(new ComponentName(app, JunkJack.class), 0);
    ActivityController<JunkJack> controller = Robolectric.buildActivity(JunkJack.class).create().start().resume();
    com.mimevia.lib.Renderer renderer = controller.get().surfaceView.renderer;
    renderer.onSurfaceCreated(null, null);
    // The surface size is fixed here; a device reports its own screen size.
    renderer.onSurfaceChanged(null, 1280, 720);
    frame(controller.get());
    return controller;
  }

  /** One frame on the GL thread, then the UI thread's pending work. */
  public static void frame(JunkJack activity) {
    activity.surfaceView.renderer.onDrawFrame(null);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
