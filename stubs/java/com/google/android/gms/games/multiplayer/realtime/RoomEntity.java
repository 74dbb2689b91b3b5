// Stand-in for the games library's RoomEntity: a room as one DataHolder row.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import c.b.a.a.f.c.a.d;

public final class RoomEntity implements d, Parcelable {
  public final String id;
  public final String[] participants; // participant ids, the creator first
  public final int variant;
  public final Bundle criteria; // auto-match criteria or null

  public RoomEntity(String id, String[] participants, int variant, Bundle criteria) {
    this.id = id;
    this.participants = participants;
    this.variant = variant;
    this.criteria = criteria;
  }

  public RoomEntity(Bundle row) {
    this(row.getString("room_id"), row.getStringArray("participants"), row.getInt("variant"),
        row.getBundle("criteria"));
  }

  /** This room as a DataHolder row. */
  public Bundle row() {
    Bundle row = new Bundle();
    row.putString("room_id", id);
    row.putStringArray("participants", participants);
    row.putInt("variant", variant);
    row.putBundle("criteria", criteria);
    return row;
  }

  @Override
  public d freeze() {
    return this;
  }

  @Override
  public String k() {
    return id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Writes the whole room as one Bundle, unlike the library's RoomEntity, which parcels its
    // fields one by one, with full participant entities rather than ids.
    out.writeBundle(row());
  }

  public static final Creator<RoomEntity> CREATOR = new Creator<RoomEntity>() {
    @Override
    public RoomEntity createFromParcel(Parcel in) {
      return new RoomEntity(in.readBundle(RoomEntity.class.getClassLoader()));
    }

    @Override
    public RoomEntity[] newArray(int size) {
      return new RoomEntity[size];
    }
  };
}
