/*
 * Exercises Multiplayer against a fake rooms service. Each test signs in, builds or joins a room
 * and sends packets, then checks who the service was asked to send to and the player index and
 * bytes the engine got back. Player indices follow the order of the other players in the room, so
 * picking p1, p2 and p3 makes them 0, 1 and 2, and the signed-in player has no index.
 */
package com.mimevia.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.games.client.GamesClient;
import c.b.a.a.c.a.a.g;
import c.b.a.a.f.c.a.d;
import c.b.a.a.f.c.a.e;
import c.b.a.a.f.c.a.k;

import com.google.android.gms.games.multiplayer.realtime.RoomEntity;
import com.mimevia.junkjack.JunkJack;

import host.Engine;
import host.GamesRooms;
import host.GamesService;
import host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {
  private JunkJack activity;
  private Multiplayer mp;

  @Before
  public void signIn() throws Exception {
    Host.setUp();
    activity = Host.start().get();
    activity.apiClient().signin();
    idle();
    assertTrue(activity.apiClient().isSignedIn());
    mp = activity.multiplayer();
    // Cleared after sign-in so that sentTo and the size checks see only the sends each test makes.
    GamesRooms.sent.clear();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opens the picker and answers it with these players; the room comes back on the main looper. */
  private RoomEntity room(int minAuto, int maxAuto, String... players) {
    assertTrue(mp.launchOpponentSelectionView(false, false));
    GamesRooms.pick(activity, Activity.RESULT_OK, minAuto, maxAuto, players);
    return (RoomEntity) mp.room;
  }

  /** Who the service was asked to send to, in order. */
  private List<String> sentTo() {
    List<String> to = new ArrayList<>();
    for (Object[] m : GamesRooms.sent) to.add((String) m[0]);
    return to;
  }

  /** The {player index, bytes} the engine got, once the main looper has run. */
  private static List<Object[]> received() {
    // Idles first so that packets queued for the engine are delivered before the calls are read.
    idle();
    return Engine.calls("packetReceived");
  }

  private static void assertReceived(int index, byte[] data, Object[] call) {
    assertEquals(index, call[0]);
    assertArrayEquals(data, (byte[]) call[1]);
  }

  @Test
  public void picksTwoPlayersAndExchangesPackets() {
    RoomEntity room = room(0, 0, "p1", "p2");
    assertNull(room.criteria);
    byte[] small = {1, 2, 3};
    byte[] big = new byte[3000];
    // The fixed seed keeps the payload the same on every run.
    new Random(5).nextBytes(big);
    mp.sendDataToAll(small);
    mp.sendDataTo(0, big);

    List<Integer> sizes = new ArrayList<>();
    for (Object[] m : GamesRooms.sent) sizes.add(((byte[]) m[1]).length);
    // The 3-byte packet goes to two players as 3 and 3. The 3000-byte one to player 0 goes as 5,
    // 1400, 1400 and 200, which sum to 3005, yet the engine gets the original 3000 bytes back
    // whole.
    assertEquals(Arrays.asList(3, 3, 5, 1400, 1400, 200), sizes);
    List<Object[]> got = received();
    assertEquals(3, got.size());
    assertReceived(0, small, got.get(0));
    assertReceived(1, small, got.get(1));
    assertReceived(0, big, got.get(2));
  }

  @Test
  public void cancelledPickerDestroysNet() {
    assertTrue(mp.launchOpponentSelectionView(true, false));
    GamesRooms.pick(activity, Activity.RESULT_CANCELED, 0, 0);
    assertEquals(1, Engine.calls("destroyNet").size());
    assertNull(mp.room);
  }

  @Test
  public void roomHasInviteesAndAutomatchCriteria() {
    RoomEntity room = room(1, 2, "p1");
    // The signed-in player comes first, then the invitee; the automatch minimum and maximum travel
    // in the room's criteria bundle.
    assertEquals(Arrays.asList(GamesService.current.playerId(), "p1"), Arrays.asList(room.participants));
    assertEquals(1, room.criteria.getInt("min_automatch_players"));
    assertEquals(2, room.criteria.getInt("max_automatch_players"));
  }

  @Test
  public void sendsToOneAndToAllButOne() {
    room(0, 0, "p1", "p2", "p3");
    byte[] a = {7};
    byte[] b = {8};
    mp.sendDataTo(2, a);
    mp.sendDataNotTo(1, b);
    // Index 2 is p3. Sending to all but index 1 skips p2 and goes to p1 then p3, so the engine
    // sees indices 2, 0, 2.
    assertEquals(Arrays.asList("p3", "p1", "p3"), sentTo());
    List<Object[]> got = received();
    assertEquals(3, got.size());
    assertReceived(2, a, got.get(0));
    assertReceived(0, b, got.get(1));
    assertReceived(2, b, got.get(2));
  }

  @Test
  public void peersThatLeaveOrDisconnectGetNothing() throws Exception {
    RoomEntity room = room(0, 0, "p1", "p2", "p3");
    // 6 and 12 are the transaction codes GamesCallbacks decodes as peer left and peers
    // disconnected; both remove those peers from later sends.
    GamesRooms.tell(GamesRooms.callbacks.get(room.id), 6, room, new String[] {"p1"}); // peer left
    GamesRooms.tell(GamesRooms.callbacks.get(room.id), 12, room, new String[] {"p3"}); // peers disconnected
    idle();
    mp.sendDataToAll(new byte[] {9});
    // Of p1, p2 and p3 only p2 is still reachable, so a send to all makes one message.
    assertEquals(Arrays.asList("p2"), sentTo());
    assertEquals(1, received().size());
  }

  @Test
  public void messageFromStrangerIsDropped() throws Exception {
    RoomEntity room = room(0, 0, "p1");
    GamesRooms.message(room.id, "stranger", new byte[] {1});
    assertEquals(0, received().size());
  }

  @Test
  public void nothingGoesToServerUntilSet() {
    room(0, 0, "p1", "p2");
    // With no server player chosen yet, the send does nothing; after index 1 is chosen, p2 gets it
    // and the engine sees index 1.
    mp.sendDataToServer(new byte[] {4});
    assertEquals(0, GamesRooms.sent.size());
    mp.server = mp.players.get(1);
    mp.sendDataToServer(new byte[] {5});
    assertEquals(Arrays.asList("p2"), sentTo());
    assertReceived(1, new byte[] {5}, received().get(0));
  }

  /** The games client, as the games library gets it. */
  private GamesClient games() {
    return (GamesClient) activity.apiClient().client().a(c.b.a.a.f.c_2.f);
  }

  /** Joins by this invitation with Multiplayer's own listeners, room updates through this one; returns the statuses. */
  private List<Integer> join(String invitationId) throws Exception {
    List<Integer> statuses = new ArrayList<>();
    // Records each join status and then defers to Multiplayer's own handling, so the room and
    // players are still set.
    Multiplayer.RoomListener updates = mp.new RoomListener() {
      @Override
      public void onJoinedRoom(int statusCode, d room) {
        statuses.add(statusCode);
        super.onJoinedRoom(statusCode, room);
      }
    };
    e.a_2 builder = e.a(updates);
    builder.d = invitationId;
    // Uses the recording listener for updates and Multiplayer's own objects for the rest, then
    // runs the main looper so the join result is delivered.
    games().joinRoom(new g<>(updates), new g<>(mp.roomListener), new g<>(mp), new k(builder));
    idle();
    return statuses;
  }

  @Test
  public void joinsByInvitationAndSendsUnreliably() throws Exception {
    // Joining carol's invitation succeeds with status 0; carol is listed before the signed-in
    // player and becomes player 0.
    assertEquals(Arrays.asList(0), join(GamesRooms.invite("carol")));
    assertEquals(Arrays.asList("carol", GamesService.current.playerId()),
        Arrays.asList(((RoomEntity) mp.room).participants));
    assertEquals("carol", mp.players.get(0).ident);
    byte[] data = {5, 6, 7};
    // A send into the joined room returns a positive value, while the same call with an unknown
    // room id returns -1.
    assertTrue(games().sendMessage(data, mp.room.k(), new String[] {"carol"}) > 0);
    assertEquals(Arrays.asList("carol"), sentTo());
    assertReceived(0, data, received().get(0));
    assertEquals(-1, games().sendMessage(data, "room-unknown", new String[] {"carol"}));
  }

  @Test
  public void unknownInvitationFailsToJoin() throws Exception {
    assertEquals(Arrays.asList(GamesRooms.FAILED), join("invitation-unknown"));
    assertNull(mp.room);
    assertTrue(mp.players.isEmpty());
  }

  @Test
  public void waitingRoomScreens() {
    RoomEntity room = room(0, 0, "p1");
    assertEquals(GamesRooms.WAITING_ROOM, games().getWaitingRoomIntent().getAction());
    Intent screen = games().getRoomWaitingIntent(room, 2);
    assertEquals(GamesRooms.ROOM_WAITING, screen.getAction());
    assertEquals(room.id, ((RoomEntity) screen.getParcelableExtra("room")).id);
    assertEquals(2, screen.getIntExtra("min_participants", 0));
  }
}
