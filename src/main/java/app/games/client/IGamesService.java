package app.games.client;

import android.os.IInterface;

/** The games service interface; calls go through GamesServiceProxy. */
public interface IGamesService extends IInterface {
  /**
   * Interface token at the head of every call's Parcel, as written by GamesServiceProxy.
   */
  String DESCRIPTOR = "com.google.android.gms.games.internal.IGamesService";
}
