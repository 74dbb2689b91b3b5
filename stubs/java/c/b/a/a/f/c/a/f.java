// Stand-in for the games library's room status listener (obfuscated c.b.a.a.f.c.a.f).
package c.b.a.a.f.c.a;

import java.util.List;

public interface f {
  void onRoomConnecting(d room);
  void onRoomAutoMatching(d room);
  void onPeerInvitedToRoom(d room, List<String> participantIds);
  void onPeerDeclined(d room, List<String> participantIds);
  void onPeerJoined(d room, List<String> participantIds);
  void onPeerLeft(d room, List<String> participantIds);
  void onConnectedToRoom(d room);
  void onDisconnectedFromRoom(d room);
  void onPeersConnected(d room, List<String> participantIds);
  void onPeersDisconnected(d room, List<String> participantIds);
  void onP2PConnected(String participantId);
  void onP2PDisconnected(String participantId);
}
