// Stand-in for the games library's Parcel helpers (obfuscated c.b.a.a.g.d.g).
package c.b.a.a.g.d;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class g {
  public static void a(Parcel parcel, IInterface iface) {
    parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
  }

  public static void a(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }

  public static void a(Parcel parcel, boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

  public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }
}
