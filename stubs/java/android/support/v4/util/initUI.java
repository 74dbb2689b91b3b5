// Stand-in for the support library's UI initializer (android.support.v4.util.initUI): keeps the activity it is made for.
package android.support.v4.util;

import android.app.Activity;

public class initUI {
  public final Activity activity;

  public initUI(Activity activity) {
    this.activity = activity;
  }
}
