package app.games.client;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;

/**
 * The callbacks binder the games service answers through: each transaction code is one event, its arguments read in
 * the order the service writes them. Every event is ignored unless a subclass handles it.
 */
public class GamesCallbacks extends Binder implements IInterface {
  static final String DESCRIPTOR = "com.google.android.gms.games.internal.IGamesCallbacks";

  @Override
  public IBinder asBinder() {
    return this;
  }

  private static DataHolder holder(Parcel data) {
    return c.b.a.a.g.d.g.a(data, DataHolder.CREATOR);
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (code) {
      case 1: a(data.readInt(), data.readString()); break;
      case 2: g(holder(data)); break;
      case 3: onInvitationRemoved(data.readString()); break;
      case 4: a(data.readInt(), data.readInt(), data.readString()); break;
      case 5: a(holder(data)); break;
      case 6: a(holder(data), data.createStringArray()); break;
      case 7: b(holder(data)); break;
      case 8: b(holder(data), data.createStringArray()); break;
      case 9: c(holder(data)); break;
      case 10: c(holder(data), data.createStringArray()); break;
      case 11: d(holder(data)); break;
      case 12: d(holder(data), data.createStringArray()); break;
      case 13: e(holder(data)); break;
      case 14: e(holder(data), data.createStringArray()); break;
      case 15: f(holder(data)); break;
      case 16: f(holder(data), data.createStringArray()); break;
      case 17: h(holder(data)); break;
      case 18: onLeftRoom(data.readInt(), data.readString()); break;
      case 19: onP2PConnected(data.readString()); break;
      case 20: onP2PDisconnected(data.readString()); break;
      case 21: onRealTimeMessageReceived(new c.b.a.a.f.c.a.a_2(data.readString(), data.createByteArray())); break;
      case 22: onSignOutComplete(); break;
      case 23: // where popups go, written to the reply
        Bundle location = popupLocation();
        if (reply != null) c.b.a.a.g.d.g.a(reply, location);
        break;
      default: return super.onTransact(code, data, reply, flags);
    }
    return true;
  }

  /** An operation's status and the id it concerns (an achievement id, a room id). */
  public void a(int status, String id) {}

  public void g(DataHolder invitation) {}

  public void onInvitationRemoved(String invitationId) {}

  /** A reliable message was handled. */
  public void a(int status, int token, String recipientId) {}

  public void a(DataHolder room) {}

  public void a(DataHolder room, String[] peers) {}

  public void b(DataHolder room) {}

  public void b(DataHolder room, String[] peers) {}

  public void c(DataHolder room) {}

  public void c(DataHolder room, String[] peers) {}

  public void d(DataHolder room) {}

  public void d(DataHolder room, String[] peers) {}

  public void e(DataHolder room) {}

  public void e(DataHolder room, String[] peers) {}

  public void f(DataHolder room) {}

  public void f(DataHolder room, String[] peers) {}

  public void h(DataHolder room) {}

  public void onLeftRoom(int status, String roomId) {}

  public void onP2PConnected(String participantId) {}

  public void onP2PDisconnected(String participantId) {}

  public void onRealTimeMessageReceived(c.b.a.a.f.c.a.a_2 message) {}

  public void onSignOutComplete() {}

  /** The popup location; null from clients that show none. */
  public Bundle popupLocation() {
    return null;
  }
}
