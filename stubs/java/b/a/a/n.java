// Stand-in for the support library's base activity (obfuscated b.a.a.n): a plain Activity.
package b.a.a;

import android.app.Activity;

public class n extends Activity {
}
