package com.mimevia.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import c.b.a.a.c.d.p;
import c.b.a.a.f.c.a.b_2;
import c.b.a.a.f.c.a.d;
import c.b.a.a.g.d.f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Эта реализация подходит для комнат с двумя и более игроками
 *
 */
public class Multiplayer implements b_2 {
  public static final String TAG = "JunkJack-MP";
  
  public native void packetReceived(int pidx, byte[] data);
  public native void destroyNet();

  public final PixActivity activity;
  public c.b.a.a.f.c.a.d room;
  public ApiClient client;
  public final List<Player> players;
  public Player server;
  public final RoomListener roomListener;
  
  public final int MTU = 1400;
  public final int RC_SELECT_PLAYERS = 41123;
  public final int RC_INVITATION_INBOX = 41124;
  public final int RC_WAITING_ROOM = 41125;
  
  /**
   * специальный байт в начале для определения пакета.
   * Данные длиннее MTU упаковываются в последовательность пакетов:
   * заголовок с указанием размера полного пакета и следующие за заголовком куски пакета
   * Заголовок:
   * TYPE_MULTI_PART 1byte
   * данные 4byte (размер пакета в байтах)
   * 
   * Следующий:
   * данные max MTU
   */
  public final byte TYPE_MULTI_PART = -1;
  
  public Multiplayer(PixActivity activity) {
    this.activity = activity;
    client = activity.apiClient();
    
    players = new ArrayList<Player>();
    server = null;

    roomListener = new RoomListener();
  }
  
  @Override
  public void onRealTimeMessageReceived(c.b.a.a.f.c.a.a_2 data) {
    // Messages from a sender not in the list are dropped.
    final Player player = findPlayer(data.a);
    // A TYPE_MULTI_PART header starts collecting this sender's parts until its size is reached.
    if (player != null && (player.parts != null || data.b.length == 5 && data.b[0] == TYPE_MULTI_PART)) {
      if (player.parts == null) {
        player.parts = new ArrayList<byte[]>();
        player.missing = 5 + ByteBuffer.wrap(data.b).order(ByteOrder.LITTLE_ENDIAN).getInt(1);
      }
      player.parts.add(data.b);
      if ((player.missing -= data.b.length) <= 0) {
        packetReceived(player.index, composePacket(player.parts));
        player.parts = null;
      }
      return;
    }
    if (player != null)
      packetReceived(player.index, data.b);
  }

  public void initialize() {
    // сброс
    server = null;
    room = null;
    players.clear();
  }

  public void disconnect() {
    
  }
  
  /**
   * Открыть окно выбора противников.
   */
  public boolean launchOpponentSelectionView(boolean randomOpponent, boolean afterInvitation) {
    if (client.isSignedIn()) {
      // минимум 1 противник, максимум 1 или 3 (+1 игрок - сам)
      // дождаться результата этого диалога
      activity.startActivityForResult(((f) c.b.a.a.f.c_2.j).a(client.client(), 1, randomOpponent ? 1 : 3, randomOpponent), RC_SELECT_PLAYERS);
      return true;
    }
    // ! ошибка ------------------------
    return false;
  }

  /**
   * Обработка события приглашения игроков выбрана
   */
  public void onOpponentSelectionViewResult(int response, Intent data) {
    // Any result other than RESULT_OK, including cancel, tears down the native network state.
    if (response != Activity.RESULT_OK) {
      destroyNet();
      return;
    }
    
    // обработка возврата со списком игроков

    final ArrayList<String> invitees = data.getStringArrayListExtra("players");
    
    // получить критерий автоматического подбора игроков

    final int minAutoMatchPlayers = data.getIntExtra("min_automatch_players", 0);
    final int maxAutoMatchPlayers = data.getIntExtra("max_automatch_players", 0);

    Bundle autoMatchCriteria = null;
    // The criteria bundle is built only when at least one bound is positive; otherwise the room is
    // created for the invitees alone.
    if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
        autoMatchCriteria = c.b.a.a.f.c.a.e.a(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
    }
    
    // начать создание комнаты
    
    final c.b.a.a.f.c.a.e.a_2 builder = c.b.a.a.f.c.a.e.a(roomListener);

    // p.a is given the invitee list just before it is added to the builder.
    p.a(invitees);
    builder.g.addAll(invitees);

    // This object receives the room's messages, and roomListener both room and status events.
    builder.c_4 = this;
    builder.b = roomListener;

    if (autoMatchCriteria != null)
        builder.h = autoMatchCriteria;

    ((f) c.b.a.a.f.c_2.j).a(client.client(), new c.b.a.a.f.c.a.k(builder));
  }
  
  /**
   * Запись игрока в первую свободную ячейку массива игроков
   */
  public void addPlayer(Player player) {
    // Freed slots are reused first so a player's index stays equal to its position, which
    // findPlayer(int) relies on.
    int index = 0;
    for (index = 0; index < players.size(); index++)
      if (players.get(index) == null) {
        players.set(index, player);
        break;
      }
    
    // The loop ran to the end without finding a null slot, so the player is appended and gets the
    // last index.
    if (index == players.size()) {
      players.add(player);
      index = players.size() - 1;
    }
    
    player.index = index;
  }
  
  /**
   * Поиск игрока по индексу
   * @return игрок или null, если не найден
   */
  private Player findPlayer(int pidx) {
    // Negative indexes are not checked and make get throw; a freed slot returns null.
    if (pidx >= players.size())
      return null;
    
    return players.get(pidx);
  }
  
  /**
   * Поиск игрока по идентификатору в играх 
   * @return игрок или null, если не найден
   */
  private Player findPlayer(String playerIdent) {
    for (int i = 0; i < players.size(); i++) {
      Player player = players.get(i);
      if (player != null && player.ident.equals(playerIdent)) {
        return player;
      }
    }
    
    return null;
  }

  /**
   * Убрать игрока из массива участвующих
   */
  public void releaseClient(int pidx) {
    for (int i = 0; i < players.size(); i++) {
      Player player = players.get(i);
      // Matches by the stored index, not the position, and clears every such entry while keeping
      // the list size so other indexes do not shift.
      if (player != null && player.index == pidx) {
        players.set(i, null);
      }
    }
  }
  
  // ------------------- отсылки данных
  /**
   * Отправить сообщение всем кроме одного игрока
   */
  public void sendDataNotTo(int fromPidx, byte[] data) {
    if (data.length > MTU) {
      for (byte[] part : splitLongPacket(data)) sendDataNotTo(fromPidx, part);
      return;
    }
    for (Player player : players) {
      // каждый узел участвующий в игре
      if (player != null && player.available && player.index != fromPidx)
        ((f) c.b.a.a.f.c_2.j).a(client.client(), null, data, room.k(), player.ident);
    }
  }
  
  /**
   * Отправить сообщение 1 игроку
   */
  public void sendDataTo(int toPidx, byte[] data) {
    if (data.length > MTU) {
      for (byte[] part : splitLongPacket(data)) sendDataTo(toPidx, part);
      return;
    }
    final Player player = findPlayer(toPidx);
    if (player != null && player.available)
      ((f) c.b.a.a.f.c_2.j).a(client.client(), null, data, room.k(), player.ident);
  }

  /**
   * Отправить сообщение всем игрокам
   */
  public void sendDataToAll(byte[] data) {
    if (data.length > MTU) {
      for (byte[] part : splitLongPacket(data)) sendDataToAll(part);
      return;
    }
    for (Player player : players) {
      if (player != null && player.available)
        ((f) c.b.a.a.f.c_2.j).a(client.client(), null, data, room.k(), player.ident);
    }
  }
  
  /**
   * Отправить сообщение серверу
   */
  public void sendDataToServer(byte[] data) {
    // Does nothing until a server has been assigned.
    if (server != null && data.length > MTU) {
      for (byte[] part : splitLongPacket(data)) sendDataToServer(part);
      return;
    }
    if (server != null)
      ((f) c.b.a.a.f.c_2.j).a(client.client(), null, data, room.k(), server.ident);
  }
  
  /**
   * The first element is the header from splitLongPacket: byte 0 is the type, bytes 1..4 the
   * little-endian total size; the rest are the chunks copied in order. Chunks whose summed length
   * exceeds that size make arraycopy throw.
   */
  private byte[] composePacket(List<byte[]> packets) {
    ByteBuffer bb = ByteBuffer.wrap(packets.get(0));
    bb.order(ByteOrder.LITTLE_ENDIAN);
    final byte[] data = new byte[bb.getInt(1)];
    
    int offset = 0;
    final int n = packets.size();
    for (int i = 1; i < n; i++) {
      byte[] data1 = packets.get(i);
      System.arraycopy(data1, 0, data, offset, data1.length);
      offset += data1.length;
    }
    
    return data;
  }
  
  /**
   * Разбивка большого пакета (больше MTU) на несколько более мелких
   */
  private List<byte[]> splitLongPacket(byte[] data) {
    // Header layout must match composePacket: type byte, then size as a little-endian int. For
    // 3000 bytes with MTU 1400 this gives the header plus chunks of 1400, 1400 and 200.
    final ByteBuffer bb = ByteBuffer.allocate(1 + 4); // тип (1 байт) + размер (4 байта)
    bb.order(ByteOrder.LITTLE_ENDIAN);
    bb.put(TYPE_MULTI_PART);
    bb.putInt(data.length);

    // Capacity is the chunk count plus the header: 3000 / 1400 + 1 = 3 is reached only after the
    // header and two chunks, so the list may grow once.
    final List<byte[]> packets = new ArrayList<byte[]>(data.length / MTU + 1);
    packets.add(bb.array());
    
    int offset = 0;
    while (offset < data.length) {
      final int size = Math.min(MTU, data.length - offset);
      byte[] data1 = new byte[size];
      System.arraycopy(data, offset, data1, 0, size);
      packets.add(data1);
      offset += size;
    }
    
    return packets;
  }
  
  /**
   * Мультиплеерные обработки обратных вызовов
   */
  class RoomListener implements c.b.a.a.f.c.a.f, c.b.a.a.f.c.a.g {

    public RoomListener() {
    }

    @Override
    public void onRoomCreated(int status, d room) {
      Multiplayer.this.room = room;
    }

    @Override
    public void onJoinedRoom(int statusCode, d room) {
      Multiplayer.this.room = room;
    }

    @Override
    public void onLeftRoom(int statusCode, String externalRoomId) {
    }

    @Override
    public void onRoomConnected(int statusCode, d room) {
      Multiplayer.this.room = room;
    }

    @Override
    public void onRoomConnecting(d room) {
    }

    @Override
    public void onRoomAutoMatching(d room) {
    }

    @Override
    public void onPeerInvitedToRoom(d room, List<String> participantIds) {
    }

    @Override
    public void onPeerDeclined(d room, List<String> participantIds) {
    }

    @Override
    public void onPeerJoined(d room, List<String> participantIds) {
    }

    @Override
    public void onPeerLeft(d room, List<String> participantIds) {
      release(participantIds);
    }

    @Override
    public void onConnectedToRoom(d room) {
    }

    @Override
    public void onDisconnectedFromRoom(d room) {
    }

    @Override
    public void onPeersConnected(d room, List<String> peerParticipantId) {
      for (String id : peerParticipantId)
        addPlayer(new Player(id));
    }

    @Override
    public void onPeersDisconnected(d room, List<String> peerParticipantId) {
      release(peerParticipantId);
    }

    private void release(List<String> ids) {
      for (String id : ids) {
        final Player player = findPlayer(id);
        if (player != null)
          releaseClient(player.index);
      }
    }

    @Override
    public void onP2PConnected(String participantId) {
    }

    @Override
    public void onP2PDisconnected(String participantId) {
    }
  }
  
  /**
   * Участник сетевой игры
   */
  class Player {
    public final String ident; // глобальный идентификатор игрока в комнате 
    
    /**
     * Equals the position in players while the player is in the list.
     */
    public int index; // индекс или позиция игрока в массиве Players
    
    public boolean available; // игрок доступен: прочитает сообщения

    public List<byte[]> parts; // a multi-part packet being received, header first
    public int missing; // its bytes still to come
     
    public Player(String ident) {
      this.ident = ident;
      available = true;
    }
  }

  public boolean onActivityResult(int requestCode, int response, Intent data) {
    switch (requestCode) {
      case RC_SELECT_PLAYERS:
        // обработка возврата из окна с выбранными игроками
        onOpponentSelectionViewResult(response, data);
        return true;
    
      // These request codes are reported as handled with no further action.
      case RC_INVITATION_INBOX:
      case RC_WAITING_ROOM:
        return true;
    }
    
    return false;
  }
}
