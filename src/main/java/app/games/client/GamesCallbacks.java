/*
 * Turns binder transactions from the games service into method calls. onTransact switches on the
 * transaction code, reads that event's arguments from the parcel in the order the service wrote
 * them, and calls the matching method, whose body here does nothing. Subclasses override just the
 * events they need, as the sign-out and popup callbacks in this package do for codes 22 and 23.
 * Code 23 is the only event that writes an answer, the popup location, into the reply. Codes
 * outside 1 to 23 fall through to Binder's own handling.
 */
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

  /**
   * Reads one room or invitation holder at the parcel's current position, so it must be called
   * exactly where the service wrote the holder.
   */
  private static DataHolder holder(Parcel data) {
    return c.b.a.a.g.d.g.a(data, DataHolder.CREATOR);
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Java evaluates arguments left to right, so in cases such as 6 the holder is read before the
    // peer array, matching the wire order; swapping a call's arguments would misread the parcel.
    switch (code) {
      case 1: onResult(data.readInt(), data.readString()); break;
      case 2: onInvitationReceived(holder(data)); break;
      case 3: onInvitationRemoved(data.readString()); break;
      case 4: onRealTimeMessageSent(data.readInt(), data.readInt(), data.readString()); break;
      case 5: onDisconnectedFromRoom(holder(data)); break;
      case 6: onPeerLeft(holder(data), data.createStringArray()); break;
      case 7: onRoomConnected(holder(data)); break;
      case 8: onPeerJoined(holder(data), data.createStringArray()); break;
      case 9: onConnectedToRoom(holder(data)); break;
      case 10: onPeerInvitedToRoom(holder(data), data.createStringArray()); break;
      case 11: onRoomConnecting(holder(data)); break;
      case 12: onPeersDisconnected(holder(data), data.createStringArray()); break;
      case 13: onRoomAutoMatching(holder(data)); break;
      case 14: onPeersConnected(holder(data), data.createStringArray()); break;
      case 15: onRoomCreated(holder(data)); break;
      case 16: onPeerDeclined(holder(data), data.createStringArray()); break;
      case 17: onJoinedRoom(holder(data)); break;
      case 18: onLeftRoom(data.readInt(), data.readString()); break;
      case 19: onP2PConnected(data.readString()); break;
      case 20: onP2PDisconnected(data.readString()); break;
      // Reads the sender string first and then the byte payload, and wraps both in one message
      // object before dispatching.
      case 21: onRealTimeMessageReceived(new c.b.a.a.f.c.a.a_2(data.readString(), data.createByteArray())); break;
      case 22: onSignOutComplete(); break;
      case 23: // where popups go, written to the reply
        Bundle location = popupLocation();
        // The reply can be null when the caller asked for no answer; the location is still
        // computed, but nothing is written.
        if (reply != null) c.b.a.a.g.d.g.a(reply, location);
        break;
      default: return super.onTransact(code, data, reply, flags);
    }
    // Returning true tells the binder that this code was handled.
    return true;
  }

  /** An operation's status and the id it concerns (an achievement id, a room id). */
  public void onResult(int status, String id) {}

  public void onInvitationReceived(DataHolder invitation) {}

  public void onInvitationRemoved(String invitationId) {}

  /** A reliable message was handled. */
  public void onRealTimeMessageSent(int status, int token, String recipientId) {}

  public void onDisconnectedFromRoom(DataHolder room) {}

  public void onPeerLeft(DataHolder room, String[] peers) {}

  public void onRoomConnected(DataHolder room) {}

  public void onPeerJoined(DataHolder room, String[] peers) {}

  public void onConnectedToRoom(DataHolder room) {}

  public void onPeerInvitedToRoom(DataHolder room, String[] peers) {}

  public void onRoomConnecting(DataHolder room) {}

  public void onPeersDisconnected(DataHolder room, String[] peers) {}

  public void onRoomAutoMatching(DataHolder room) {}

  public void onPeersConnected(DataHolder room, String[] peers) {}

  public void onRoomCreated(DataHolder room) {}

  public void onPeerDeclined(DataHolder room, String[] peers) {}

  public void onJoinedRoom(DataHolder room) {}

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
