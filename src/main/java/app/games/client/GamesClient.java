/*
 * Connects an app to a remote games service over Binder and turns the service's callbacks into
 * listener events. The constructor attaches a popup manager to a content view, so that service
 * popups have a window. Once the service is bound, the connection hooks register that popup
 * location along with clientId. Disconnect notifies the service in a fixed order before the base
 * class tears down. Each request builds a Parcel with GamesServiceProxy.newCall, writes its
 * arguments in the order the service reads them, and then either sends it one-way or calls and
 * reads a reply. Invitation and real-time room callbacks are wrapped into notifier objects by
 * wrapConsumer, wrapRoomUpdate, wrapRoomStatus and wrapPeerUpdate, and are handed to each
 * listener's a method.
 */
package app.games.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewTreeObserver;

import c.b.a.a.c.d.p;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.multiplayer.realtime.RoomEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GamesClient extends c.b.a.a.c.d.g {

  /**
   * Implemented by the event objects handed to wrapConsumer, such as InvitationReceived or
   * LeftRoom, each delivered through this single method.
   */
  interface ResultConsumer<T> {
    void accept(T result);
  }

  //
  // Listeners
  //

  public abstract static class NoOpListener<T> implements c.b.a.a.c.a.a.g.b_2<T> {
    /**
     * The DisconnectHook argument is accepted but not stored, so both constructors leave the
     * instance in the same state.
     */
    public NoOpListener(DisconnectHook notifier) {}

    public NoOpListener() {}

    /**
     * Empty body, so invoking this hook has no effect for any subclass that does not override it.
     */
    public void a() {}
  }


  /**
   * Shape of a listener method that takes only the room; RoomCallbacks passes method references
   * such as onRoomConnecting and pairs them with wrapRoomUpdate.
   */
  interface RoomUpdateCallback<T> {
    void deliver(T listener, c.b.a.a.f.c.a.d room);
  }

  /**
   * Shape of a listener method that also takes a result code; it is paired with wrapRoomStatus for
   * the created, joined and connected events.
   */
  interface RoomStatusCallback<T> {
    void deliver(T listener, int result, c.b.a.a.f.c.a.d room);
  }

  /**
   * Shape of a listener method that takes the room and the ids of the affected peers; it is paired
   * with wrapPeerUpdate.
   */
  interface PeerCallback<T> {
    void deliver(T listener, c.b.a.a.f.c.a.d room, ArrayList<String> peers);
  }

  /**
   * Completes the caller's holder with a StatusResult built from the service's status code and
   * achievement id.
   */
  private static final class AchievementResultHolder extends ResultHolder<c.b.a.a.f.a.a_2.a_3> {
    public AchievementResultHolder(c.b.a.a.c.a.a.c_2<c.b.a.a.f.a.a_2.a_3> resultHolder) {
      super(resultHolder);
    }

    @Override
	public final void onResult(int status, String achievementId) {
      StatusResult result = new StatusResult(status, achievementId);
      holder.a(result);
    }
  }

  /** Trivial implementation of a {@link c.b.a.a.f.a.a_2.a_3}. */
  private static final class StatusResult implements c.b.a.a.f.a.a_2.a_3 {

    public final Status status;
    public final String message;

    public StatusResult(int statusCode, String message) {
      // The integer code passes through p.a to become a Status, while the message is kept as given
      // and returned unchanged by ba().
      this.status = p.a(statusCode);
      this.message = message;
    }

    @Override
    public final String ba() {
      return message;
    }

    @Override
    public final Status getStatus() {
      return status;
    }
  }

  /**
   * Base for one-shot reply callbacks: it keeps the caller's holder so that a subclass can
   * complete it from a service callback.
   */
  static class ResultHolder<T> extends GamesCallbacks {

    public final c.b.a.a.c.a.a.c_2<T> holder;

    public ResultHolder(c.b.a.a.c.a.a.c_2<T> resultHolder) {
      // The holder is passed to p.a with a must-not-be-null message before it is stored.
      p.a(resultHolder, "Holder must not be null");
      holder = resultHolder;
    }
  }

  /**
   * Delivers InvitationReceived and InvitationRemoved events to the stored listener, which
   * CallbackHolder requires to be present.
   */
  public static final class InvitationCallbacks extends CallbackHolder<c.b.a.a.f.c.c_2> {

    public InvitationCallbacks(c.b.a.a.c.a.a.g<c.b.a.a.f.c.c_2> listener) {
      super(listener);
    }

    @Override
	public final void onInvitationReceived(DataHolder holder) {
      // Only entry 0 of the buffer is read, and freeze() is taken on it before the finally block
      // calls c() on the buffer.
      c.b.a.a.c.c.d invitationBuffer = new c.b.a.a.f.c.b_2(holder);
      c.b.a.a.f.c.a_2 invitation;
      try {
        if (invitationBuffer.a() > 0) {
          invitation = ((c.b.a.a.f.c.a_2) invitationBuffer.a(0)).freeze();
        } else {
          invitation = null;
        }
      } finally {
        // Runs even when reading throws, so c() is reached on both the normal and the exceptional
        // path.
        invitationBuffer.c();
      }
      // An empty holder leaves invitation null, and then no event is delivered.
      if (invitation != null) {
        InvitationReceived event = new InvitationReceived(invitation);
        callback.a(wrapConsumer(event));
      }
    }

    @Override
	public final void onInvitationRemoved(String invitationId) {
      InvitationRemoved event = new InvitationRemoved(invitationId);
      callback.a(wrapConsumer(event));
    }
  }

  public static c.b.a.a.c.a.a.g.b_2 wrapPeerUpdate(
      DataHolder holder, String[] peers, PeerCallback callback) {
    // Copies the peers into an ArrayList because Arrays.asList alone gives a fixed-size view over
    // the array; a null array throws NullPointerException here.
    final ArrayList<String> peersList = new ArrayList<>(Arrays.asList(peers));

    return new PeerUpdateNotifier(callback, holder, peersList);
  }

  public static c.b.a.a.c.a.a.g.b_2 wrapRoomStatus(DataHolder holder, RoomStatusCallback callback) {
    return new RoomStatusNotifier(callback, holder);
  }

  public static c.b.a.a.c.a.a.g.b_2 wrapRoomUpdate(DataHolder holder, final RoomUpdateCallback callback) {
    return new RoomUpdateNotifier(callback, holder);
  }

  /**
   * Helper to generate a {@link c.b.a.a.c.a.a.g.b_2} from a {@link ResultConsumer}.
   */
  public static c.b.a.a.c.a.a.g.b_2 wrapConsumer(final ResultConsumer consumer) {
    return new ConsumerNotifier(consumer);
  }

  /**
   * Filled from the connect bundle in a(int, IBinder, Bundle, int) and cleared when a new
   * connection starts; getCurrentPlayerId reads it before asking the service.
   */
  public PlayerEntity currentPlayer;

  /**
   * runOnce() is called during sign-out, and hook.get() supplies the progress callback during
   * disconnect.
   */
  public final DisconnectHook notifier;
  public final String gamePackageName;
  /**
   * A new Binder for each client, written as a strong binder by both createRoom and joinRoom.
   */
  public final Binder clientToken;
  /**
   * Taken from hashCode() and sent with popup registration, room requests and the disconnect
   * transaction.
   */
  public final long clientId;
  public final PopupManager popupManager;
  public final c.b.a.a.f.c_2.a_2 clientOptions;
  /**
   * Set from the connect result, used once by a(IInterface) to show popups, and cleared on
   * disconnect or when the connection fails.
   */
  public boolean showWelcomePopup = false;

  public GamesClient(
      Context context,
      Looper looper,
      c.b.a.a.c.d.c_2 clientSettings,
      c.b.a.a.f.c_2.a_2 options,
      c.b.a.a.c.a.e.b_2 connected,
      c.b.a.a.c.a.e.c_2 connectionFailed) {
    super(context, looper, 1, clientSettings, connected, connectionFailed);

    notifier = new DisconnectHook(this);
    gamePackageName = clientSettings.g;
    clientToken = new Binder();
	popupManager = new PopupManager(this, clientSettings.e);
    this.clientId = hashCode();

    clientOptions = options;
    // Popup setup is skipped when clientOptions.i is set. Otherwise it needs an explicit view or
    // an Activity context: for example, with a plain Context and no view nothing is attached.
    if (!clientOptions.i && (clientSettings.f != null || (context instanceof Activity))) {

      View view = clientSettings.f;
      // Asks the client held by popupManager to refresh popups; sendPopupRefresh does nothing
      // unless that client is connected.
      popupManager.client.sendPopupRefresh();
      // Detach from the previously used view, if any.
      WeakReference<View> previousViewRef = popupManager.view;
      if (previousViewRef != null) {
        View previousView = previousViewRef.get();
        Context previousContext = popupManager.client.h;
        // If the weak reference was cleared, listeners are removed from the Activity's decor view
        // instead, so that listeners registered there are not left behind.
        if (previousView == null && previousContext instanceof Activity) {
          previousView = ((Activity) previousContext).getWindow().getDecorView();
        }
        if (previousView != null) {
          previousView.removeOnAttachStateChangeListener(popupManager);
          ViewTreeObserver previousObserver = previousView.getViewTreeObserver();
          // removeOnGlobalLayoutListener exists from API 16, and the older
          // removeGlobalOnLayoutListener name is used below that level.
          if (Build.VERSION.SDK_INT >= 16) {
            previousObserver.removeOnGlobalLayoutListener(popupManager);
          } else {
            previousObserver.removeGlobalOnLayoutListener(popupManager);
          }
        }
      }
      // Cleared before the new view is chosen, so that when no view is found no stale reference
      // stays.
      popupManager.view = null;
      Context windowContext = popupManager.client.h;
      // With no explicit view and an Activity context, the content view is used, and the decor
      // view is used only if findViewById returns null.
      if (view == null && (windowContext instanceof Activity)) {
		Activity activity = (Activity) windowContext;
        view = activity.findViewById(android.R.id.content);
        if (view == null) {
          view = activity.getWindow().getDecorView();
        }

        c.b.a.a.c.d.j logger = GamesLog.logger;
        if (logger.a(5)) {
          String prefix = logger.b;
          if (prefix != null) {
            // The message is built but not emitted.
            prefix.concat("You have not specified a View to use as content view for popups. Falling back to the Activity content view. Note that this may not work as expected in multi-screen environments");
          }
        }
      }
      if (view != null) {
		  // takeLocation reads the view before the listeners are registered. The view is then held
		  // only through a WeakReference, so popupManager does not keep it reachable.
		  popupManager.takeLocation(view);
        popupManager.view = new WeakReference<>(view);
        view.addOnAttachStateChangeListener(popupManager);
        view.getViewTreeObserver().addOnGlobalLayoutListener(popupManager);
      } else {
        c.b.a.a.c.d.j logger = GamesLog.logger;
        if (logger.a(6)) {
          String prefix = logger.b;
          if (prefix != null) {
            prefix.concat("No content view usable to display popups. Popups will not be displayed in response to this client's calls. Use setViewForPopups() to set your content view.");
          }
        }
      }
    }
  }

  @Override
  public IInterface a(IBinder iBinder) {
    // A null binder gives null rather than a proxy around nothing.
    if (iBinder == null) {
      return null;
    }

    // Queries the binder for a local implementation under the same descriptor that h() reports.
    IInterface iface = iBinder.queryLocalInterface(IGamesService.DESCRIPTOR);
    // A same-process binder returns its local interface directly. Otherwise calls go through the
    // GamesServiceProxy.
    if (iface instanceof IGamesService) {
      return iface;
    }

    return new GamesServiceProxy(iBinder);
  }

  @Override
  public String h() {
    return IGamesService.DESCRIPTOR;
  }

  @Override
  public String j() {
    return "com.google.android.gms.games.service.START";
  }

  @Override
  public Set a(Set set) {
    // Works on a copy, so the caller's set is never modified.
    Set scopes = new HashSet(set);
    boolean unrestrictedScopes = set.contains(c.b.a.a.f.c_2.d);
    boolean restrictedScopes = set.contains(c.b.a.a.f.c_2.e);
    // If scope g is requested, d must be absent. Otherwise d or e must be present, and when both
    // are present e is dropped. For example, {d, e} returns {d}, {e} returns {e}, and {g, d} fails
    // the first p.a check.
    if (set.contains(c.b.a.a.f.c_2.g)) {
      p.a(
          !unrestrictedScopes,
          "Cannot have both %s and %s!",
          "https://www.googleapis.com/auth/games",
          "https://www.googleapis.com/auth/games.firstparty");
    } else {
      p.a(
          unrestrictedScopes || restrictedScopes,
          "Games APIs requires %s function.",
          "https://www.googleapis.com/auth/games_lite");

      if (restrictedScopes && unrestrictedScopes) {
        scopes.remove(c.b.a.a.f.c_2.e);
      }
    }
    return scopes;
  }

  @Override
  public int b() {
    return 12451000;
  }

  @Override
  public Bundle f() {
    String locale = h.getResources().getConfiguration().locale.toString();

    Bundle bundle = clientOptions.a();
    bundle.putString("com.google.android.gms.games.key.gamePackageName", gamePackageName);
    bundle.putString("com.google.android.gms.games.key.desiredLocale", locale);
    bundle.putParcelable(
        "com.google.android.gms.games.key.popupWindowToken",
        new BinderWrapper(popupManager.popup.windowToken));
    bundle.putInt("com.google.android.gms.games.key.API_VERSION", 6);
    bundle.putBundle(
        "com.google.android.gms.games.key.signInOptions", c.b.a.a.h.a.a_2.a(A));
    return bundle;
  }

  @Override
  public boolean c() {
    return true;
  }

  @Override
  public void a(int errorCode, IBinder serviceBroker, Bundle params, int backOffTimeMillis) {
    if (errorCode == 0 && params != null) {
      params.setClassLoader(GamesClient.class.getClassLoader());
      showWelcomePopup = params.getBoolean("show_welcome_popup");
      currentPlayer = params.getParcelable("com.google.android.gms.games.current_player");
    }
    j.sendMessage(
        j.obtainMessage(
            1, backOffTimeMillis, -1, new c.b.a.a.c.d.b_2.k(errorCode, serviceBroker, params)));
  }

  @Override
  public void a(c.b.a.a.c.d.b_2.e listener) {
    try {
      SignOutResult wrapper = new SignOutResult(listener);
      // notifier.runOnce() is called before the sign-out transaction is sent.
      notifier.runOnce();
      try {
        GamesServiceProxy proxy = (GamesServiceProxy) g();
        SignOutCallbacks signOutCallbacks = new SignOutCallbacks(wrapper);
        Parcel parcel = proxy.newCall();
        c.b.a.a.g.d.g.a(parcel, signOutCallbacks);
        proxy.send(5002, parcel);
      } catch (SecurityException se) {
        sendErrorStatus(wrapper);
      }
    } catch (RemoteException ignored) {
	  ((c.b.a.a.c.a.a.Q) listener).a();
    }
  }

  @Override
  public void a(c.b.a.a.c.d.b_2.c_2 connectionProgressCallbacks) {
    currentPlayer = null;
    p.a(connectionProgressCallbacks, "Connection progress callbacks cannot be null.");
    n = connectionProgressCallbacks;
    b(2, null);
  }

  @Override
  public void a() {
    showWelcomePopup = false;
    if (isConnected()) {
      try {
        GamesServiceProxy proxy = (GamesServiceProxy) g();
        proxy.send(5006, proxy.newCall());
        c.b.a.a.g.d.i progressCallback = notifier.hook.get();
        if (progressCallback != null) {
          progressCallback.a();
        }
        Parcel parcel = proxy.newCall();
        parcel.writeLong(clientId);
        proxy.send(5001, parcel);
      } catch (RemoteException e) {
        c.b.a.a.c.d.j logger = GamesLog.logger;
        if (logger.a(5)) {
          String prefix = logger.b;
          if (prefix != null) {
            prefix.concat("Failed to notify client disconnect.");
          }
        }
      }
    }
    super.a();
  }

  @Override
  public void a(IInterface iInterface) {
    // Records the connection time in d and shows the welcome popups at most once. Unless option a
    // or i is set, it then registers PopupCallbacks for the popup location with clientId through
    // 15501, using the interface passed in rather than g().
    d = System.currentTimeMillis();
    if (showWelcomePopup) {
      popupManager.showPopups();
      showWelcomePopup = false;
    }
    if (!clientOptions.a && !clientOptions.i) {
      try {
        PopupLocation location = new PopupLocation(popupManager.popup);
        PopupCallbacks popupCallbacks = new PopupCallbacks(location);
        GamesServiceProxy proxy = (GamesServiceProxy) iInterface;
        Parcel parcel = proxy.newCall();
        c.b.a.a.g.d.g.a(parcel, popupCallbacks);
        parcel.writeLong(clientId);
        proxy.send(15501, parcel);
      } catch (RemoteException ignored) {
        handleRemoteException(ignored);
      }
    }
  }

  @Override
  public void a(c.b.a.a.c.a_2 result) {
    // Records the failure code and time, and drops any pending welcome popup so it is not shown on
    // a later connect.
    e = result.c_4;
    f = System.currentTimeMillis();
    showWelcomePopup = false;
  }

  public static c.b.a.a.f.c.a.d extractRoom(DataHolder dataHolder) {
    // Returns the frozen first room, or null when the holder has no rows; the buffer's c() runs
    // even if reading throws.
    c.b.a.a.f.c.a.i roomBuffer = new c.b.a.a.f.c.a.i(dataHolder);
    try {
      return roomBuffer.a() > 0 ? ((c.b.a.a.f.c.a.d) roomBuffer.a(0)).freeze() : null;
    } finally {
      roomBuffer.c();
    }
  }

  public static void handleRemoteException(RemoteException remoteException) {
    // Request methods that catch RemoteException call this and then return their own fallback
    // value, null or -1.
    c.b.a.a.c.d.j logger = GamesLog.logger;
    if (logger.a(5)) {
      String prefix = logger.b;
      if (prefix != null) {
        // The message is built but not emitted.
        prefix.concat("service died");
      }
    }
  }

  /** Helper method for generating a result with a status code. */
  public static void sendErrorStatus(c.b.a.a.c.a.a.c_2 holder) {
    // A null holder is ignored; otherwise the holder receives a Status built with code 4 and the
    // text that a.a.a.a.c_2.b(4) returns.
    if (holder != null) {
      String statusString = a.a.a.a.c_2.b(4);
      holder.a(new Status(1, 4, statusString, null));
    }
  }

  /**
   * Synchronous call 9009 that writes min, max and the automatch flag in that order; the reply
   * Parcel is recycled after the Intent is read from it.
   */
  public final Intent getSelectOpponentsIntent(int minPlayers, int maxPlayers, boolean allowAutomatch) {
    try {
      GamesServiceProxy proxy = (GamesServiceProxy) g();
      Parcel parcel = proxy.newCall();
      parcel.writeInt(minPlayers);
      parcel.writeInt(maxPlayers);
      c.b.a.a.g.d.g.a(parcel, allowAutomatch);
      Parcel reply = proxy.call(9009, parcel);
      Intent intent = c.b.a.a.g.d.g.a(reply, Intent.CREATOR);
      reply.recycle();
      return intent;
    } catch (RemoteException e) {
      handleRemoteException(e);
      return null;
    }
  }

  public final String getCurrentPlayerId(boolean unusedFlag) {
    try {
      PlayerEntity player = currentPlayer;
      String playerId;
      // The cached player avoids a round trip, and call 5012 is made only when nothing is cached
      // yet.
      if (player != null) {
        playerId = player.Y();
      } else {
        GamesServiceProxy proxy = (GamesServiceProxy) g();
        Parcel reply = proxy.call(5012, proxy.newCall());
        playerId = reply.readString();
        reply.recycle();
      }
      return playerId;
    } catch (RemoteException e) {
      handleRemoteException(e);
      return null;
    }
  }

  public final void unlockAchievement(
          c.b.a.a.c.a.a.c_2<c.b.a.a.f.a.a_2.a_3> resultHolder,
          String id)
      throws RemoteException {
    // A null resultHolder is written as a null callback, so the service is asked without a reply
    // path. The popup window token and popup bundle follow the id. A SecurityException yields an
    // error status, while a RemoteException propagates to the caller.
    AchievementResultHolder callbacks = resultHolder == null ? null : new AchievementResultHolder(resultHolder);
    try {
      GamesServiceProxy proxy = (GamesServiceProxy) g();
      Parcel parcel = proxy.newCall();
      c.b.a.a.g.d.g.a(parcel, callbacks);
      parcel.writeString(id);
      parcel.writeStrongBinder(popupManager.popup.windowToken);
      c.b.a.a.g.d.g.a(parcel, popupManager.popup.toBundle());
      proxy.send(5024, parcel);
    } catch (SecurityException e) {
      sendErrorStatus(resultHolder);
    }
  }

  public final int sendMessage(byte[] messageData, String roomId, String[] participantIds) {
    // Null participantIds are rejected by p.a before anything is written. The reply int from 5034
    // is returned, or -1 after a RemoteException.
    p.a(participantIds, "Participant IDs must not be null");
    try {
      GamesServiceProxy proxy = (GamesServiceProxy) g();
      Parcel parcel = proxy.newCall();
      parcel.writeByteArray(messageData);
      parcel.writeString(roomId);
      parcel.writeStringArray(participantIds);
      Parcel reply = proxy.call(5034, parcel);
      int result = reply.readInt();
      reply.recycle();
      return result;
    } catch (RemoteException e) {
      handleRemoteException(e);
      return -1;
    }
  }

  public final Intent getWaitingRoomIntent() {
    try {
      GamesServiceProxy proxy = (GamesServiceProxy) g();
      Parcel reply = proxy.call(9007, proxy.newCall());
      Intent intent = c.b.a.a.g.d.g.a(reply, Intent.CREATOR);
      reply.recycle();
      return intent;
    } catch (RemoteException e) {
      handleRemoteException(e);
      return null;
    }
  }

  public final void sendPopupRefresh() {
    // Does nothing while disconnected, which lets the constructor path call it before the service
    // is bound.
    if (isConnected()) {
      try {
        GamesServiceProxy proxy = (GamesServiceProxy) g();
        proxy.send(5006, proxy.newCall());
      } catch (RemoteException e) {
        handleRemoteException(e);
      }
    }
  }

  public final Intent getRoomWaitingIntent(c.b.a.a.f.c.a.d room, int minParticipantsToStart) {
    try {
      GamesServiceProxy proxy = (GamesServiceProxy) g();
      // The frozen room is cast to RoomEntity so it can be written as a parcelable; a freeze()
      // result of any other type throws ClassCastException.
      RoomEntity entity = (RoomEntity) room.freeze();
      Parcel parcel = proxy.newCall();
      c.b.a.a.g.d.g.a(parcel, entity);
      parcel.writeInt(minParticipantsToStart);
      Parcel reply = proxy.call(9011, parcel);
      Intent intent = c.b.a.a.g.d.g.a(reply, Intent.CREATOR);
      reply.recycle();
      return intent;
    } catch (RemoteException e) {
      handleRemoteException(e);
      return null;
    }
  }

  public final int sendMessageToRoom(
          c.b.a.a.c.a.a.g<c.b.a.a.f.c.a.c_2.a_2> listener,
          byte[] messageData,
          String roomId,
          String recipientId) {
    try {
      GamesServiceProxy proxy = (GamesServiceProxy) g();
      // RoomMessageHolder accepts a null listener, in which case sent-message reports are dropped.
      // The reply int from 5033 is returned, or -1 after a RemoteException.
      RoomMessageHolder callbacks = new RoomMessageHolder(listener);
      Parcel parcel = proxy.newCall();
      c.b.a.a.g.d.g.a(parcel, callbacks);
      parcel.writeByteArray(messageData);
      parcel.writeString(roomId);
      parcel.writeString(recipientId);
      Parcel reply = proxy.call(5033, parcel);
      int result = reply.readInt();
      reply.recycle();
      return result;
    } catch (RemoteException e) {
      handleRemoteException(e);
      return -1;
    }
  }

  public final void createRoom(
          c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.g> roomUpdateListener,
          c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.f> roomStatusListener,
          c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.b_2> messageListener,
          c.b.a.a.f.c.a.e config)
      throws RemoteException {
    // Writes the callbacks, clientToken, the config fields f, g and h, false, and clientId in that
    // order for 5030. The config must be a c.b.a.a.f.c.a.k or the cast throws, and a
    // RemoteException propagates.
    RoomCallbacks callbacks = new RoomCallbacks(roomUpdateListener, roomStatusListener, messageListener);
    GamesServiceProxy proxy = (GamesServiceProxy) g();
    c.b.a.a.f.c.a.k roomConfig = (c.b.a.a.f.c.a.k) config;
    Parcel parcel = proxy.newCall();
    c.b.a.a.g.d.g.a(parcel, callbacks);
    parcel.writeStrongBinder(clientToken);
    parcel.writeInt(roomConfig.f);
    parcel.writeStringArray(roomConfig.g);
    c.b.a.a.g.d.g.a(parcel, roomConfig.h);
    c.b.a.a.g.d.g.a(parcel, false);
    parcel.writeLong(clientId);
    proxy.send(5030, parcel);
  }

  public final void joinRoom(
          c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.g> roomUpdateListener,
          c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.f> roomStatusListener,
          c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.b_2> messageListener,
          c.b.a.a.f.c.a.e config)
      throws RemoteException {
    RoomCallbacks callbacks = new RoomCallbacks(roomUpdateListener, roomStatusListener, messageListener);
    GamesServiceProxy proxy = (GamesServiceProxy) g();
    // Uses the same callback and token prefix as createRoom, but sends only the config's e field
    // before false and clientId, as 5031.
    String invitationId = ((c.b.a.a.f.c.a.k) config).e;
    Parcel parcel = proxy.newCall();
    c.b.a.a.g.d.g.a(parcel, callbacks);
    parcel.writeStrongBinder(clientToken);
    parcel.writeString(invitationId);
    c.b.a.a.g.d.g.a(parcel, false);
    parcel.writeLong(clientId);
    proxy.send(5031, parcel);
  }

  @Override
  public Bundle d() {
    try {
      GamesServiceProxy proxy = (GamesServiceProxy) g();
      Parcel reply = proxy.call(5004, proxy.newCall());
      Bundle bundle = c.b.a.a.g.d.g.a(reply, Bundle.CREATOR);
      reply.recycle();
      if (bundle != null) {
        bundle.setClassLoader(GamesClient.class.getClassLoader());
      }

      return bundle;
    } catch (RemoteException e) {
      handleRemoteException(e);
      return null;
    }
  }

  /**
   * Unlike CallbackHolder, this accepts a null listener and then drops each sent report.
   */
  private static final class RoomMessageHolder extends GamesCallbacks {

    public final c.b.a.a.c.a.a.g<c.b.a.a.f.c.a.c_2.a_2> callback;

    public RoomMessageHolder(c.b.a.a.c.a.a.g<c.b.a.a.f.c.a.c_2.a_2> listener) {
      callback = listener;
    }

    @Override
	public final void onRealTimeMessageSent(int statusCode, int tokenId, String messageId) {
      if (callback != null) {
        callback.a(wrapConsumer(new MessageSent(statusCode, tokenId, messageId)));
      }
    }
  }

  private static class CallbackHolder<T> extends GamesCallbacks {

    public final c.b.a.a.c.a.a.g<T> callback;

    public CallbackHolder(c.b.a.a.c.a.a.g<T> listener) {
      // The listener is checked through p.a, so subclasses such as InvitationCallbacks can use
      // callback without a null test.
      p.a(listener, "Callback must not be null");
      callback = listener;
    }
  }

  /**
   * Only roomUpdateListener is required; status and message events are dropped when their
   * listeners are null. Created, joined, connected and left events go to roomUpdateListener, while
   * progress, peer and P2P events go to roomStatusListener.
   */
  public static final class RoomCallbacks extends GamesCallbacks {
    public final c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.g> roomUpdateListener;
    public final c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.f> roomStatusListener;
    public final c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.b_2> messageListener;

    public RoomCallbacks(
        c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.g> roomUpdateListener,
        c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.f> roomStatusListener,
        c.b.a.a.c.a.a.g<? extends c.b.a.a.f.c.a.b_2> messageListener) {
      p.a(roomUpdateListener, "Callbacks must not be null");
      this.roomUpdateListener = roomUpdateListener;
      this.roomStatusListener = roomStatusListener;
      this.messageListener = messageListener;
    }

    @Override
	public final void onDisconnectedFromRoom(DataHolder roomDataHolder) {
      if (roomStatusListener != null) {
        // The method reference picks which listener method the notifier calls later, and the
        // DataHolder is passed on unread.
        roomStatusListener.a(wrapRoomUpdate(roomDataHolder,
            (RoomUpdateCallback<c.b.a.a.f.c.a.f>) c.b.a.a.f.c.a.f::onDisconnectedFromRoom));
      }
    }

    @Override
	public final void onPeerLeft(DataHolder leavingRoomDataHolder, String[] peers) {
      if (roomStatusListener != null) {
        // The same DataHolder and peers array are passed on, and wrapPeerUpdate copies the peers
        // into a list.
        roomStatusListener.a(wrapPeerUpdate(leavingRoomDataHolder, peers,
            (PeerCallback<c.b.a.a.f.c.a.f>) c.b.a.a.f.c.a.f::onPeerLeft));
      }
    }

    @Override
	public final void onRoomConnected(DataHolder roomDataHolder) {
      // No null check is needed, because the constructor requires roomUpdateListener.
      roomUpdateListener.a(wrapRoomStatus(roomDataHolder,
          (RoomStatusCallback<c.b.a.a.f.c.a.g>) c.b.a.a.f.c.a.g::onRoomConnected));
    }

    @Override
	public final void onPeerJoined(DataHolder roomDataHolder, String[] peers) {
      if (roomStatusListener != null) {
        roomStatusListener.a(wrapPeerUpdate(roomDataHolder, peers,
            (PeerCallback<c.b.a.a.f.c.a.f>) c.b.a.a.f.c.a.f::onPeerJoined));
      }
    }

    @Override
	public final void onConnectedToRoom(DataHolder roomDataHolder) {
      if (roomStatusListener != null) {
        roomStatusListener.a(wrapRoomUpdate(roomDataHolder,
            (RoomUpdateCallback<c.b.a.a.f.c.a.f>) c.b.a.a.f.c.a.f::onConnectedToRoom));
      }
    }

    @Override
	public final void onPeerInvitedToRoom(DataHolder roomDataHolder, String[] peers) {
      if (roomStatusListener != null) {
        roomStatusListener.a(wrapPeerUpdate(roomDataHolder, peers,
            (PeerCallback<c.b.a.a.f.c.a.f>) c.b.a.a.f.c.a.f::onPeerInvitedToRoom));
      }
    }

    @Override
	public final void onRoomConnecting(DataHolder roomDataHolder) {
      if (roomStatusListener != null) {
        roomStatusListener.a(wrapRoomUpdate(roomDataHolder,
            (RoomUpdateCallback<c.b.a.a.f.c.a.f>) c.b.a.a.f.c.a.f::onRoomConnecting));
      }
    }

    @Override
	public final void onPeersDisconnected(DataHolder roomDataHolder, String[] peers) {
      if (roomStatusListener != null) {
        roomStatusListener.a(wrapPeerUpdate(roomDataHolder, peers,
            (PeerCallback<c.b.a.a.f.c.a.f>) c.b.a.a.f.c.a.f::onPeersDisconnected));
      }
    }

    @Override
	public final void onRoomAutoMatching(DataHolder roomDataHolder) {
      if (roomStatusListener != null) {
        roomStatusListener.a(wrapRoomUpdate(roomDataHolder,
            (RoomUpdateCallback<c.b.a.a.f.c.a.f>) c.b.a.a.f.c.a.f::onRoomAutoMatching));
      }
    }

    @Override
	public final void onPeersConnected(DataHolder roomDataHolder, String[] peers) {
      if (roomStatusListener != null) {
        roomStatusListener.a(wrapPeerUpdate(roomDataHolder, peers,
            (PeerCallback<c.b.a.a.f.c.a.f>) c.b.a.a.f.c.a.f::onPeersConnected));
      }
    }

    @Override
	public final void onRoomCreated(DataHolder roomDataHolder) {
      roomUpdateListener.a(wrapRoomStatus(roomDataHolder,
          (RoomStatusCallback<c.b.a.a.f.c.a.g>) c.b.a.a.f.c.a.g::onRoomCreated));
    }

    @Override
	public final void onPeerDeclined(DataHolder roomDataHolder, String[] peers) {
      if (roomStatusListener != null) {
        roomStatusListener.a(wrapPeerUpdate(roomDataHolder, peers,
            (PeerCallback<c.b.a.a.f.c.a.f>) c.b.a.a.f.c.a.f::onPeerDeclined));
      }
    }

    @Override
	public final void onJoinedRoom(DataHolder roomDataHolder) {
      roomUpdateListener.a(wrapRoomStatus(roomDataHolder,
          (RoomStatusCallback<c.b.a.a.f.c.a.g>) c.b.a.a.f.c.a.g::onJoinedRoom));
    }

    @Override
	public final void onLeftRoom(int statusCode, String roomId) {
      // Carries only a status code and a room id, so it is delivered through wrapConsumer rather
      // than a room wrapper.
      roomUpdateListener.a(wrapConsumer(new LeftRoom(statusCode, roomId)));
    }

    @Override
	public final void onP2PConnected(String participantId) {
      if (roomStatusListener != null) {
        // P2P events carry just the participant id and are delivered only when a status listener
        // was given.
        roomStatusListener.a(wrapConsumer(new P2PConnected(participantId)));
      }
    }

    @Override
	public final void onP2PDisconnected(String participantId) {
      if (roomStatusListener != null) {
        roomStatusListener.a(wrapConsumer(new P2PDisconnected(participantId)));
      }
    }

    @Override
	public final void onRealTimeMessageReceived(c.b.a.a.f.c.a.a_2 realTimeMessage) {
      if (messageListener != null) {
        // The message object from the service is wrapped as is, and it is dropped when no message
        // listener was given.
        messageListener.a(wrapConsumer(new MessageReceived(realTimeMessage)));
      }
    }
  }
}
