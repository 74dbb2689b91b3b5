// Stand-in for the client library's parcelable binder holder.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderWrapper implements Parcelable {
  public final IBinder a;

  public BinderWrapper(IBinder binder) {
    a = binder;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeStrongBinder(a);
  }

  public static final Creator<BinderWrapper> CREATOR = new Creator<BinderWrapper>() {
    @Override
    public BinderWrapper createFromParcel(Parcel in) {
      return new BinderWrapper(in.readStrongBinder());
    }

    @Override
    public BinderWrapper[] newArray(int size) {
      return new BinderWrapper[size];
    }
  };
}
