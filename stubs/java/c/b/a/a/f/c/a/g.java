// Stand-in for the games library's room update listener (obfuscated c.b.a.a.f.c.a.g).
package c.b.a.a.f.c.a;

public interface g {
  void onRoomCreated(int statusCode, d room);
  void onJoinedRoom(int statusCode, d room);
  void onLeftRoom(int statusCode, String roomId);
  void onRoomConnected(int statusCode, d room);
}
