// Stand-in for the store's billing service (the host service behind Shop's billing intent), which is not rebuilt: it
// lists the products asked for, owns none, and its purchase screen comes back unpaid unless a test's own call pays.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import c.c.b.a.Billing;
import com.mimevia.lib.Shop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

public class BillingService extends Binder {
  /** The purchase screen's action. */
  public static final String BUY = "host.billing.BUY";

  static Application app;
  static final List<String> owned = new ArrayList<>();
  static ShadowActivity.IntentSenderRequest answered;

  /** Makes the intent Shop builds from the engine's sn() tokens resolve to, and bind, a new service. */
  public static void register(Application application) {
    app = application;
    owned.clear();
    answered = null;
    Intent intent = new Intent(Shop.sn(205096081)).setPackage(Shop.sn(205096080));
    ResolveInfo info = new ResolveInfo();
    info.serviceInfo = new ServiceInfo();
    info.serviceInfo.packageName = intent.getPackage();
    info.serviceInfo.name = BillingService.class.getName();
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        intent, new ComponentName(intent.getPackage(), info.serviceInfo.name), new BillingService());
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code < Billing.DETAILS || code > Billing.BUY) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(Billing.DESCRIPTOR);
    reply.writeInt(0);
    if (code == Billing.DETAILS) {
      List<String> skus = data.createStringArrayList();
      List<String> details = new ArrayList<>();
      for (String sku : skus) {
        details.add(json("productId", sku, "type", "inapp"));
      }
      reply.writeStringList(skus);
      reply.writeStringList(details);
    } else if (code == Billing.PURCHASES) {
      reply.writeStringList(owned);
    } else {
      Intent screen = new Intent(BUY).putExtra("sku", data.readString()).putExtra("payload", data.readString());
      PendingIntent.writePendingIntentOrNullToParcel(PendingIntent.getActivity(app, 0, screen,
          PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT), reply);
    }
    return true;
  }

  /**
   * Plays the purchase screen the activity opened last: it comes back RESULT_CANCELED (response 1, user cancelled),
   * or, only if a test passes a signature, RESULT_OK with response 0, the purchase data and that signature.
   * Returns false if no unanswered purchase screen of this service is open.
   */
  public static boolean answer(Activity activity, String paidSignature) {
    ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
    if (request == null || request == answered) {
      return false;
    }
    Intent screen = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
    if (!BUY.equals(screen.getAction())) {
      return false;
    }
    answered = request;
    Intent result = new Intent().putExtra(Shop.sn(205096128), paidSignature == null ? 1 : 0);
    if (paidSignature != null) {
      String purchase = json("productId", screen.getStringExtra("sku"),
          "developerPayload", screen.getStringExtra("payload"), "purchaseState", 0);
      owned.add(purchase);
      result.putExtra(Shop.sn(205096133), purchase).putExtra(Shop.sn(205096132), paidSignature);
    }
    shadowOf(activity).callOnActivityResult(request.requestCode,
        paidSignature == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    return true;
  }

  static String json(Object... pairs) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      map.put((String) pairs[i], pairs[i + 1]);
    }
    return new JSONObject(map).toString();
  }
}
