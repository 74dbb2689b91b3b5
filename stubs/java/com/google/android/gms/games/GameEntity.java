// Stand-in for the games library's GameEntity: the current game.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the package name is kept, unlike the library's GameEntity, which carries many more game
 * fields.
 */
public final class GameEntity implements Parcelable {
  public final String packageName;

  public GameEntity(String packageName) {
    this.packageName = packageName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(packageName);
  }

  public static final Creator<GameEntity> CREATOR = new Creator<GameEntity>() {
    @Override
    public GameEntity createFromParcel(Parcel in) {
      return new GameEntity(in.readString());
    }

    @Override
    public GameEntity[] newArray(int size) {
      return new GameEntity[size];
    }
  };
}
