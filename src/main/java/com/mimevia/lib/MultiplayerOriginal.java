/*
 * Hands each incoming real-time message to native code, with a player index from findPlayer and
 * the payload's length.
 */
package com.mimevia.lib;

import c.b.a.a.f.c.a.b_2;

public class MultiplayerOriginal implements b_2 {

  public final PixActivity activity;

  public MultiplayerOriginal(PixActivity activity) {
    this.activity = activity;
  }

  public native void packetReceived(int pidx, byte[] data, int size);
  
  @Override
  public void onRealTimeMessageReceived(c.b.a.a.f.c.a.a_2 data) {
    // findPlayer returns 0 for any id, so every message arrives as player 0.
    final int pidx = findPlayer(data.a);
    if (pidx != -1)
      packetReceived(pidx, data.b, data.b.length);
  }

  public int findPlayer(String id) {
    // заглушка: всегда первый игрок
    return 0;
  }

}
