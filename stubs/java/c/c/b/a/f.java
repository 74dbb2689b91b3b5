// Stand-in for the billing helper (obfuscated c.c.b.a.f): talks to the bound billing service over Billing transactions.
package c.c.b.a;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class f {
  public interface a_2 {
    void onIabPurchaseFinished(g result, String json, String signature);
  }

  public interface b_2 {
    void onIabSetupFinished(g result);
  }

  public interface c_2 {
    void onQueryInventoryFinished(g result, h inventory);
  }

  /** Error response when the service is missing or fails. */
  static final int ERROR = 6;

  public boolean a; // setup done
  public boolean b; // disposed
  public final AtomicBoolean e = new AtomicBoolean(); // a purchase screen is open
  public Context f;
  public IBinder g; // the billing service
  public ServiceConnection h;
  public int i; // request code of the purchase screen
  public a_2 j; // purchase listener

  public f(Context context) {
    f = context.getApplicationContext();
  }

  /** Asks the service for the products' details (if details) and the owned purchases; answers the listener. */
  public void a(boolean details, List<c.c.b.a.a_2> products, c_2 listener) {
    h inventory = new h();
    int response;
    try {
      response = 0;
      if (details) {
        List<String> skus = new ArrayList<>();
        for (c.c.b.a.a_2 product : products) {
          skus.add(product.a);
        }
        Parcel data = request();
        data.writeStringList(skus);
        Parcel reply = call(Billing.DETAILS, data);
        response = reply.readInt();
        if (response == 0) {
          reply.readStringList(inventory.a);
          reply.readStringList(inventory.b);
        }
        reply.recycle();
      }
      if (response == 0) {
        Parcel reply = call(Billing.PURCHASES, request());
        response = reply.readInt();
        if (response == 0) {
          reply.readStringList(inventory.c);
        }
        reply.recycle();
      }
    } catch (RemoteException ex) {
      response = ERROR;
    }
    listener.onQueryInventoryFinished(new g(response), inventory);
  }

  /** Opens the service's purchase screen for sku with requestCode; false (listener answered) if it can't. */
  public boolean a(Activity activity, String sku, int requestCode, a_2 listener, String payload) {
    int response;
    try {
      Parcel data = request();
      data.writeString(sku);
      data.writeString(payload);
      Parcel reply = call(Billing.BUY, data);
      response = reply.readInt();
      PendingIntent screen = response == 0 ? PendingIntent.readPendingIntentOrNullFromParcel(reply) : null;
      reply.recycle();
      if (screen != null) {
        i = requestCode;
        j = listener;
        e.set(true);
        activity.startIntentSenderForResult(screen.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        return true;
      }
    } catch (RemoteException | IntentSender.SendIntentException ex) {
      b();
      response = ERROR;
    }
    listener.onIabPurchaseFinished(new g(response == 0 ? ERROR : response), null, null);
    return false;
  }

  /** The purchase screen has come back. */
  public void b() {
    e.set(false);
  }

  private static Parcel request() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(Billing.DESCRIPTOR);
    return data;
  }

  private Parcel call(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      if (g == null || !g.transact(code, data, reply, 0)) {
        reply.recycle();
        throw new RemoteException("no billing service");
      }
    } finally {
      data.recycle();
    }
    return reply;
  }
}
