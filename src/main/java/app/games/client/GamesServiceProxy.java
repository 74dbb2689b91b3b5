package app.games.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Proxy to the games service binder: each call is a Parcel headed by the service's interface token. */
public class GamesServiceProxy implements IGamesService {
  private final IBinder remote;

  public GamesServiceProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  /** A new call's Parcel, the interface token written. */
  public Parcel newCall() {
    Parcel data = Parcel.obtain();
    // The token goes first because the service reads it before any argument.
    data.writeInterfaceToken(DESCRIPTOR);
    return data;
  }

  /** Sends a call; returns its reply, past any exception the service wrote. The caller recycles it. */
  public Parcel call(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      // Rethrows any exception the service wrote, so a returned reply is positioned at the first
      // result value.
      reply.readException();
      return reply;
    } catch (RemoteException | RuntimeException ex) {
      // On failure the reply is recycled here, since the caller never receives it.
      reply.recycle();
      throw ex;
    } finally {
      // The call always consumes data, whether it succeeds or fails, so callers must not reuse it.
      data.recycle();
    }
  }

  /** Sends a call that answers nothing. */
  public void send(int code, Parcel data) throws RemoteException {
    call(code, data).recycle();
  }
}
