// Stand-in for the games library's room buffer (obfuscated c.b.a.a.f.c.a.i).
package c.b.a.a.f.c.a;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.RoomEntity;

public class i extends c.b.a.a.c.c.d<d> {
  public i(DataHolder holder) {
    super(holder);
  }

  @Override
  public d a(int row) {
    return new RoomEntity(h.row(row));
  }
}
