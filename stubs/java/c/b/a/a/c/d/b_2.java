// Stand-in for the client library's base service client (obfuscated c.b.a.a.c.d.b_2): bind, connect request, answer.
package c.b.a.a.c.d;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Set;

public abstract class b_2 {
  /** Told how each connect attempt ended. */
  public interface c_2 {
    void a(c.b.a.a.c.a_2 result);
  }

  /** Told when sign-out is done. */
  public interface e {
    void a();
  }

  /** The service's answer to the connect request. */
  public static final class k {
    final int code;
    final IBinder service;
    final Bundle params;

    public k(int errorCode, IBinder service, Bundle params) {
      code = errorCode;
      this.service = service;
      this.params = params;
    }
  }

  /** The connect request: the service answers transaction 1 on the binder it is handed. */
  public static final String BROKER = "com.google.android.gms.common.internal.IServiceBroker";

  protected final Context h;
  protected final Handler j;
  protected c_2 n; // connection progress callbacks
  protected long d; // when last connected
  protected int e; // last error code
  protected long f; // when last failed
  protected Set scopes;
  private final int serviceId;
  private final c.b.a.a.c.a.e.b_2 connected;
  private final c.b.a.a.c.a.e.c_2 failed;
  private int state = 1; // 1 disconnected, 2 connecting, 3 connected
  private IInterface service;
  private ServiceConnection connection;

  protected b_2(Context context, Looper looper, int serviceId, c.b.a.a.c.a.e.b_2 connected,
      c.b.a.a.c.a.e.c_2 failed) {
    h = context;
    this.serviceId = serviceId;
    this.connected = connected;
    this.failed = failed;
    j = new Handler(looper, msg -> {
      if (msg.what != 1) return false;
      answered((k) msg.obj);
      return true;
    });
  }

  /** The service interface over its binder. */
  public abstract IInterface a(IBinder binder);

  /** The service's interface descriptor. */
  public abstract String h();

  /** The action that binds the service. */
  public abstract String j();

  /** The lowest service version this client works with. */
  public abstract int b();

  /** Whether connecting needs a signed-in account. */
  public abstract boolean c();

  /** Extras sent with the connect request. */
  public abstract Bundle f();

  /** The connection hint reported with onConnected. */
  public abstract Bundle d();

  /** The service's answer to the connect request arrived. */
  public abstract void a(int errorCode, IBinder service, Bundle params, int backOffTimeMillis);

  public abstract void a(c_2 callbacks);

  public abstract void a(e listener);

  /** Connected: the service is ready. */
  public abstract void a(IInterface service);

  /** The connect attempt failed. */
  public abstract void a(c.b.a.a.c.a_2 result);

  public boolean isConnected() {
    return state == 3;
  }

  public IInterface g() {
    if (state != 3) throw new IllegalStateException("Not connected. Call connect() and wait for onConnected().");
    return service;
  }

  /** Disconnects. */
  public void a() {
    b(1, null);
  }

  /** Moves to a state: 2 binds the service, 1 lets it go. */
  protected void b(int newState, IInterface iface) {
    state = newState;
    service = iface;
    if (newState != 3 && connection != null) {
      h.unbindService(connection);
      connection = null;
    }
    if (newState == 2) bind();
  }

  private void bind() {
    ServiceConnection conn = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder broker) {
        if (connection == this) request(broker);
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
        if (connection == this && state == 3) {
          b(1, null);
          if (connected != null) connected.onConnectionSuspended(1);
        }
      }
    };
    boolean bound;
    try {
      bound = h.bindService(new Intent(j()).setPackage("com.google.android.gms"), conn, Context.BIND_AUTO_CREATE);
    } catch (SecurityException ex) {
      bound = false;
    }
    if (bound) connection = conn;
    else a(1, null, null, 0); // SERVICE_MISSING
  }

  private void request(IBinder broker) {
    if (broker == null) {
      a(1, null, null, 0);
      return;
    }
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken(BROKER);
      data.writeStrongBinder(new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) throws RemoteException {
          if (code != 1) return super.onTransact(code, in, reply, flags);
          a(in.readInt(), in.readStrongBinder(), c.b.a.a.g.d.g.a(in, Bundle.CREATOR), 0);
          return true;
        }
      });
      data.writeInt(serviceId);
      data.writeInt(b());
      data.writeString(h.getPackageName());
      data.writeInt(c() ? 1 : 0);
      data.writeString(h());
      ArrayList<String> names = new ArrayList<>();
      for (Object scope : scopes) names.add(((Scope) scope).a);
      data.writeStringList(names);
      data.writeBundle(f());
      broker.transact(1, data, null, 0);
    } catch (RemoteException ex) {
      a(8, null, null, 0); // INTERNAL_ERROR
    } finally {
      data.recycle();
    }
  }

  /** Handler message 1: connected through the service's proxy, or failed with the result. */
  private void answered(k answer) {
    if (state != 2) return; // disconnected meanwhile
    if (answer.code == 0 && answer.service != null) {
      IInterface proxy = a(answer.service);
      b(3, proxy);
      a(proxy);
      if (n != null) n.a(new c.b.a.a.c.a_2(0, null));
      if (connected != null) connected.onConnected(d());
    } else {
      c.b.a.a.c.a_2 result = new c.b.a.a.c.a_2(answer.code == 0 ? 8 : answer.code,
          answer.params == null ? null : answer.params.getParcelable("pendingIntent"));
      b(1, null);
      a(result);
      if (n != null) n.a(result);
      if (failed != null) failed.onConnectionFailed(result);
    }
  }
}
