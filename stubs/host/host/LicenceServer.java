// Stand-in for the store's licence server (the host service behind the licensing intent): it always
// refuses, answering NOT_LICENSED with no signed data.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;

public class LicenceServer extends ILicensingService.Stub {
  public static final String ACTION = "com.android.vending.licensing.ILicensingService";
  public static final String PACKAGE = "com.android.vending";
  /** The licensing protocol's NOT_LICENSED response code. */
  public static final int NOT_LICENSED = 0x1;

  private final Handler handler = new Handler(Looper.getMainLooper());

  /** Serves the licensing intent with a new server. */
  public static void register(Application app) {
    serve(app, new LicenceServer());
  }

  /** Serves the licensing intent with the given service. */
  public static void serve(Application app, ILicensingService.Stub service) {
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(ACTION).setPackage(PACKAGE),
        new ComponentName(PACKAGE, service.getClass().getName()), service);
  }

  @Override public void checkLicense(long nonce, String packageName,
      ILicenseResultListener listener) {
    // The call is one-way: the answer is sent later, as a remote service would.
    handler.post(() -> {
      try {
        listener.verifyLicense(NOT_LICENSED, null, null);
      } catch (RemoteException e) {
        // The caller is gone; nothing to answer.
      }
    });
  }
}
