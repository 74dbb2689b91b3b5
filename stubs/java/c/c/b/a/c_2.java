// Stand-in for the billing helper's service connection (obfuscated c.c.b.a.c_2): keeps the bound service, ends setup.
package c.c.b.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class c_2 implements ServiceConnection {
  private final f helper;
  private final f.b_2 listener;

  public c_2(f helper, f.b_2 listener) {
    this.helper = helper;
    this.listener = listener;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    if (helper.b) {
      return;
    }
    helper.g = service;
    helper.a = true;
    if (listener != null) {
      listener.onIabSetupFinished(new g(0));
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    helper.g = null;
  }
}
