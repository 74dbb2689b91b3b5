// Stand-in for the games library's PlayerEntity: a signed-in player.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the player id is parceled here, unlike the library's PlayerEntity, which carries many more
 * player fields.
 */
public final class PlayerEntity implements Parcelable {
  private final String id;

  public PlayerEntity(String playerId) {
    id = playerId;
  }

  /** The player id. */
  public String Y() {
    return id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(id);
  }

  public static final Creator<PlayerEntity> CREATOR = new Creator<PlayerEntity>() {
    @Override
    public PlayerEntity createFromParcel(Parcel in) {
      return new PlayerEntity(in.readString());
    }

    @Override
    public PlayerEntity[] newArray(int size) {
      return new PlayerEntity[size];
    }
  };
}
