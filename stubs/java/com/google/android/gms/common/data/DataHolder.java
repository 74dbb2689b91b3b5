// Stand-in for the games library's DataHolder: rows of data (one Bundle each) plus a status code.
package com.google.android.gms.common.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class DataHolder implements Parcelable {
  private final int statusCode;
  private Bundle[] rows;

  public DataHolder(int statusCode, Bundle... rows) {
    this.statusCode = statusCode;
    this.rows = rows;
  }

  public int getStatusCode() {
    return statusCode;
  }

  /** Rows left; 0 once closed. */
  public int getCount() {
    return rows == null ? 0 : rows.length;
  }

  public Bundle row(int i) {
    if (rows == null) throw new IllegalStateException("DataHolder is closed");
    return rows[i];
  }

  /** Releases the rows; the status code stays readable. */
  public void close() {
    rows = null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(statusCode);
    out.writeTypedArray(rows, flags);
  }

  public static final Creator<DataHolder> CREATOR = new Creator<DataHolder>() {
    @Override
    public DataHolder createFromParcel(Parcel in) {
      return new DataHolder(in.readInt(), in.createTypedArray(Bundle.CREATOR));
    }

    @Override
    public DataHolder[] newArray(int size) {
      return new DataHolder[size];
    }
  };
}
