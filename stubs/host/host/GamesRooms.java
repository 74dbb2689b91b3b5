// Stand-in for the games service's real-time rooms: the opponent picker (9009), the waiting-room screens (9007, 9011),
// room creation (5030), joining another player's room by its invitation (5031), reliable messages (5033) and
// unreliable ones to several participants (5034). Each peer in a room sends back what it is sent. GamesService offers
// it the codes it doesn't handle.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import c.b.a.a.g.d.g;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.RoomEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowActivity;

public final class GamesRooms {
  public static final String PICKER = "com.google.android.gms.games.SELECT_OPPONENTS";
  public static final String WAITING_ROOM = "com.google.android.gms.games.WAITING_ROOM";
  public static final String ROOM_WAITING = "com.google.android.gms.games.ROOM_WAITING";
  /** The status of a join whose invitation the service doesn't know. */
  public static final int FAILED = 13;

  /** Rooms made, by id, and the callbacks binder of each. */
  public static final Map<String, RoomEntity> rooms = new HashMap<>();
  public static final Map<String, IBinder> callbacks = new HashMap<>();
  /** Each message sent (5033, 5034) as {recipient, bytes}. */
  public static final List<Object[]> sent = new ArrayList<>();
  /** Other players' rooms not yet joined, by invitation id. */
  public static final Map<String, RoomEntity> invitations = new HashMap<>();
  private static int tokens;

  public static boolean onTransact(GamesService service, int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 9009 && code != 9007 && code != 9011 && code != 5030 && code != 5031 && code != 5033 && code != 5034)
      return false;
    data.enforceInterface(GamesService.SERVICE);
    if (code == 9009) {
      Intent picker = new Intent(PICKER).putExtra("min_players", data.readInt()).putExtra("max_players", data.readInt())
          .putExtra("allow_automatch", data.readInt() != 0);
      reply.writeNoException();
      g.a(reply, picker);
    } else if (code == 9007) {
      reply.writeNoException();
      g.a(reply, new Intent(WAITING_ROOM));
    } else if (code == 9011) {
      Intent screen = new Intent(ROOM_WAITING).putExtra("room", g.a(data, RoomEntity.CREATOR))
          .putExtra("min_participants", data.readInt());
      reply.writeNoException();
      g.a(reply, screen);
    } else if (code == 5031) {
      IBinder binder = data.readStrongBinder();
      data.readStrongBinder(); // client token
      RoomEntity room = invitations.remove(data.readString());
      if (room == null) {
        tell(binder, 17, null, null); // joined, failed
      } else {
        ArrayList<String> peers = new ArrayList<>(Arrays.asList(room.participants));
        peers.remove(service.playerId());
        open(binder, 17, room, peers.toArray(new String[0])); // joined
      }
      reply.writeNoException();
    } else if (code == 5034) {
      byte[] bytes = data.createByteArray();
      RoomEntity room = rooms.get(data.readString());
      String[] to = data.createStringArray();
      reply.writeNoException();
      reply.writeInt(room == null ? -1 : ++tokens);
      for (int i = 0; room != null && i < to.length; i++) {
        sent.add(new Object[] {to[i], bytes});
        if (Arrays.asList(room.participants).contains(to[i])) message(room.id, to[i], bytes);
      }
    } else if (code == 5030) {
      IBinder binder = data.readStrongBinder();
      data.readStrongBinder(); // client token
      int variant = data.readInt();
      String[] invited = data.createStringArray();
      Bundle criteria = g.a(data, Bundle.CREATOR);
      ArrayList<String> ids = new ArrayList<>(Arrays.asList(invited));
      ids.add(0, service.playerId());
      RoomEntity room = new RoomEntity("room-" + (rooms.size() + 1), ids.toArray(new String[0]), variant, criteria);
      open(binder, 15, room, invited); // created
      if (reply != null) reply.writeNoException();
    } else {
      IBinder ack = data.readStrongBinder();
      byte[] bytes = data.createByteArray();
      RoomEntity room = rooms.get(data.readString());
      String to = data.readString();
      sent.add(new Object[] {to, bytes});
      boolean known = room != null && Arrays.asList(room.participants).contains(to);
      int token = known ? ++tokens : -1;
      reply.writeNoException();
      reply.writeInt(token);
      if (known) {
        Parcel p = Parcel.obtain();
        p.writeInt(0);
        p.writeInt(token);
        p.writeString(to);
        ack.transact(4, p, null, 0);
        p.recycle();
        message(room.id, to, bytes);
      }
    }
    return true;
  }

  /** The room opens on its client's callbacks: created or joined (first), its peers connected, then the room. */
  private static void open(IBinder binder, int first, RoomEntity room, String[] peers) throws RemoteException {
    rooms.put(room.id, room);
    callbacks.put(room.id, binder);
    tell(binder, first, room, null);
    tell(binder, 14, room, peers); // peers connected
    tell(binder, 7, room, null); // room connected
  }

  /**
   * A room event to a callbacks binder: the room as a DataHolder row (no room: no row, status FAILED), then the
   * participant ids if given.
   */
  public static void tell(IBinder binder, int code, RoomEntity room, String[] ids) throws RemoteException {
    Parcel p = Parcel.obtain();
    g.a(p, room == null ? new DataHolder(FAILED) : new DataHolder(0, room.row()));
    if (ids != null) p.writeStringArray(ids);
    binder.transact(code, p, null, 0);
    p.recycle();
  }

  /** A participant's message to the room's client. */
  public static void message(String roomId, String from, byte[] bytes) throws RemoteException {
    Parcel p = Parcel.obtain();
    p.writeString(from);
    p.writeByteArray(bytes);
    callbacks.get(roomId).transact(21, p, null, 0);
    p.recycle();
  }

  /** Another player makes a room with this account invited; returns the invitation's id. */
  public static String invite(String from) {
    String id = "invitation-" + (invitations.size() + 1);
    invitations.put(id, new RoomEntity("room-of-" + id, new String[] {from, GamesService.current.playerId()}, -1, null));
    return id;
  }

  /** Plays the opponent picker the activity started last: answers it with these players and automatch bounds. */
  public static void pick(Activity activity, int resultCode, int minAuto, int maxAuto, String... players) {
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    if (!PICKER.equals(started.intent.getAction())) throw new IllegalStateException("no picker: " + started.intent);
    if (players.length + maxAuto > started.intent.getIntExtra("max_players", 0))
      throw new IllegalArgumentException("more players than the picker allows");
    Intent answer = new Intent().putStringArrayListExtra("players", new ArrayList<>(Arrays.asList(players)))
        .putExtra("min_automatch_players", minAuto).putExtra("max_automatch_players", maxAuto);
    shadowOf(activity).receiveResult(started.intent, resultCode, answer);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
