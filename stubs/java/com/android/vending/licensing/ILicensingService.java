// Stand-in for the store's licensing service interface (AIDL-generated in the licensing library).
package com.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILicensingService extends IInterface {
  // One-way: the answer comes later through the listener.
  void checkLicense(long nonce, String packageName, ILicenseResultListener listener)
      throws RemoteException;

  abstract class Stub extends Binder implements ILicensingService {
    private static final String DESCRIPTOR = "com.android.vending.licensing.ILicensingService";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static ILicensingService asInterface(IBinder obj) {
      if (obj == null) return null;
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      return local instanceof ILicensingService ? (ILicensingService) local : new Proxy(obj);
    }

    @Override public IBinder asBinder() {
      return this;
    }

    @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      if (code != FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
      data.enforceInterface(DESCRIPTOR);
      checkLicense(data.readLong(), data.readString(),
          ILicenseResultListener.Stub.asInterface(data.readStrongBinder()));
      return true;
    }

    private static class Proxy implements ILicensingService {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override public IBinder asBinder() {
        return remote;
      }

      @Override public void checkLicense(long nonce, String packageName,
          ILicenseResultListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeLong(nonce);
          data.writeString(packageName);
          data.writeStrongBinder(listener == null ? null : listener.asBinder());
          remote.transact(FIRST_CALL_TRANSACTION, data, null, FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }
  }
}
