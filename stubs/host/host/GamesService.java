// Stand-in for the games service (its sign-in service and the game's server are not on these machines): the Binder
// registered for the games client's bindService. It answers the connect request (1), signs an account in through its
// sign-in screen, signs it out (5002), records each achievement unlocked (5024), answers 5004/5012/15501/5006/5001,
// and offers every other code to GamesRooms.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import c.b.a.a.g.d.g;

import com.google.android.gms.games.PlayerEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowActivity;

public final class GamesService extends Binder {
  public static final String ACTION = "com.google.android.gms.games.service.START";
  public static final String PACKAGE = "com.google.android.gms";
  public static final String SIGN_IN = "com.google.android.gms.games.SIGN_IN";
  static final String BROKER = "com.google.android.gms.common.internal.IServiceBroker";
  static final String SERVICE = "com.google.android.gms.games.internal.IGamesService";
  static final int VERSION = 12451000;

  /** The service the last register() made. */
  public static GamesService current;

  private final Application app;
  /** The signed-in account's player id; null when signed out. */
  public String account = "player-1";
  /** Each achievement id unlocked, in order. */
  public final List<String> unlocked = new ArrayList<>();
  /** Popup callbacks by client id: registered by 15501, dropped by 5001. */
  public final Map<Long, IBinder> popups = new HashMap<>();
  /** Where the last unlock's popup was shown. */
  public Bundle popupShown;

  private GamesService(Application app) {
    this.app = app;
  }

  /** Installs the services package and registers a new service for the games client's bind intent. */
  public static void register(Application app) {
    current = new GamesService(app);
    PackageInfo info = new PackageInfo();
    info.packageName = PACKAGE;
    info.setLongVersionCode(VERSION);
    shadowOf(app.getPackageManager()).installPackage(info);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setPackage(PACKAGE),
        new ComponentName(PACKAGE, "GamesService"), current);
  }

  public String playerId() {
    return account;
  }

  /** Plays the sign-in screen the activity started: RESULT_OK signs the account in; the result goes to the activity. */
  public static void answerSignIn(Activity activity, int resultCode, String account) {
    ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
    Intent screen = shadowOf(current.app).getNextStartedActivity();
    if (request == null || screen == null || !SIGN_IN.equals(screen.getAction())) {
      throw new IllegalStateException("no sign-in screen: " + screen);
    }
    if (resultCode == Activity.RESULT_OK) current.account = account;
    shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, null);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code == 1) {
      connect(data);
      return true;
    }
    if (GamesRooms.onTransact(this, code, data, reply)) return true;
    if (code != 5004 && code != 5012 && code != 15501 && code != 5006 && code != 5001 && code != 5024 && code != 5002) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(SERVICE);
    reply.writeNoException();
    if (code == 5004) { // connection hint
      Bundle hint = new Bundle();
      hint.putParcelable("com.google.android.gms.games.current_player", new PlayerEntity(account));
      g.a(reply, hint);
    } else if (code == 5012) {
      reply.writeString(account);
    } else if (code == 15501) {
      IBinder callbacks = data.readStrongBinder();
      popups.put(data.readLong(), callbacks);
    } else if (code == 5001) {
      popups.remove(data.readLong());
    } else if (code == 5024) {
      unlock(data);
    } else if (code == 5002) { // sign-out, then its callbacks are told it is complete
      account = null;
      Parcel done = Parcel.obtain();
      data.readStrongBinder().transact(22, done, null, 0);
      done.recycle();
    } // 5006: popups are shown as they come; nothing is pending
    return true;
  }

  private void connect(Parcel data) throws RemoteException {
    data.enforceInterface(BROKER);
    IBinder callbacks = data.readStrongBinder();
    int serviceId = data.readInt();
    int minVersion = data.readInt();
    String game = data.readString();
    boolean needsAccount = data.readInt() != 0;
    String descriptor = data.readString();
    List<String> scopes = data.createStringArrayList();
    Bundle extras = data.readBundle(getClass().getClassLoader());
    int error = 0;
    Bundle params = new Bundle();
    if (serviceId != 1 || !SERVICE.equals(descriptor) || minVersion > VERSION
        || !scopes.contains("https://www.googleapis.com/auth/games") && !scopes.contains("https://www.googleapis.com/auth/games_lite")
        || !game.equals(extras.getString("com.google.android.gms.games.key.gamePackageName"))) {
      error = 10; // DEVELOPER_ERROR
    } else if (needsAccount && account == null) {
      error = 4; // SIGN_IN_REQUIRED, resolved by the sign-in screen
      Intent screen = new Intent(SIGN_IN).setPackage(PACKAGE).putExtra("game", game)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      params.putParcelable("pendingIntent", PendingIntent.getActivity(app, 0, screen, PendingIntent.FLAG_IMMUTABLE));
    } else if (account != null) {
      params.putParcelable("com.google.android.gms.games.current_player", new PlayerEntity(account));
    }
    Parcel answer = Parcel.obtain();
    answer.writeInt(error);
    answer.writeStrongBinder(error == 0 ? this : null);
    g.a(answer, params);
    callbacks.transact(1, answer, null, 0);
    answer.recycle();
  }

  private void unlock(Parcel data) throws RemoteException {
    IBinder callbacks = data.readStrongBinder();
    String id = data.readString();
    data.readStrongBinder(); // window token
    Bundle popup = g.a(data, Bundle.CREATOR);
    int status = account == null ? 4 : 0;
    if (status == 0) {
      unlocked.add(id);
      // The popup goes where the client's popup callbacks say, else where this call says.
      popupShown = popup;
      for (IBinder popupCallbacks : popups.values()) {
        Parcel ask = Parcel.obtain();
        Parcel where = Parcel.obtain();
        popupCallbacks.transact(23, ask, where, 0);
        Bundle location = g.a(where, Bundle.CREATOR);
        if (location != null) popupShown = location;
        ask.recycle();
        where.recycle();
      }
    }
    if (callbacks != null) {
      Parcel answer = Parcel.obtain();
      answer.writeInt(status);
      answer.writeString(id);
      callbacks.transact(1, answer, null, 0);
      answer.recycle();
    }
  }
}
