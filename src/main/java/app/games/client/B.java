package app.games.client;

import android.os.IInterface;

/** The games service interface; calls go through the C proxy. */
public interface B extends IInterface {
  String DESCRIPTOR = "com.google.android.gms.games.internal.IGamesService";
}
