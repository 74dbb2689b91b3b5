// Stand-in for the native engine (libjunkjack, libfmod, libc++_shared), which is not rebuilt: Robolectric shadows of the
// project's native methods and of the static blocks that load the libraries. Each call is recorded and printed.
package host;

import android.os.RemoteException;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;
import com.mimevia.junkjack.JunkJack;
import com.mimevia.lib.Achievements;
import com.mimevia.lib.Audio;
import com.mimevia.lib.Controls;
import com.mimevia.lib.Multiplayer;
import com.mimevia.lib.MultiplayerOriginal;
import com.mimevia.lib.Renderer;
import com.mimevia.lib.Shop;
import com.mimevia.lib.TextField;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class Engine {

  /** Each call as {name, arg0, arg1, ...}, in call order. */
  public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());
  /** What the next nativeTextChanged returns. */
  public static String textAnswer;

  public static void clear() {
    calls.clear();
    textAnswer = null;
  }

  /** The arguments of each call of that name. */
  public static List<Object[]> calls(String name) {
    List<Object[]> found = new ArrayList<>();
    synchronized (calls) {
      for (Object[] call : calls) {
        if (call[0].equals(name)) {
          found.add(Arrays.copyOfRange(call, 1, call.length));
        }
      }
    }
    return found;
  }

  static void record(String name, Object... args) {
    Object[] call = new Object[args.length + 1];
    call[0] = name;
    System.arraycopy(args, 0, call, 1, args.length);
    calls.add(call);
    StringBuilder line = new StringBuilder("engine: ").append(name).append('(');
    for (int i = 0; i < args.length; i++) {
      line.append(i > 0 ? ", " : "").append(args[i] instanceof byte[] ? "byte[" + ((byte[]) args[i]).length + "]" : args[i]);
    }
    System.out.println(line.append(')'));
  }

  @Implements(JunkJack.class)
  public static class JunkJackShadow extends org.robolectric.shadows.ShadowActivity {
    /**
     * Robolectric runs this empty method in place of JunkJack's static initializer, so nothing in
     * that block happens under test, unlike on a device.
     */
    @Implementation protected static void __staticInitializer__() {}
    @Implementation protected void onDestroyNative() { record("onDestroyNative"); }
    @Implementation protected void onRestartNative() { record("onRestartNative"); }
    @Implementation protected void onStopNative() { record("onStopNative"); }
  }

  @Implements(Audio.class)
  public static class AudioShadow {
    @Implementation protected static void __staticInitializer__() {}
    @Implementation protected void pauseMixer() { record("pauseMixer"); }
    @Implementation protected void resumeMixer() { record("resumeMixer"); }
  }

  @Implements(Renderer.class)
  public static class RendererShadow {
    @Implementation
    protected void setEnvironment(com.mimevia.lib.PixActivity activity, android.content.ContextWrapper context,
        android.content.res.AssetManager assets, com.mimevia.lib.Defaults defaults, TextField textField, Shop shop,
        Achievements achievements, Multiplayer multiplayer) {
      record("setEnvironment", activity, context, assets, defaults, textField, shop, achievements, multiplayer);
    }
    @Implementation protected void init() { record("init"); }
    /** A frame of the engine reads the queued touches. */
    @Implementation protected void render() {
      record("render");
      Controls.pollEvents();
    }
    @Implementation protected void resize(int width, int height) { record("resize", width, height); }
  }

  @Implements(TextField.class)
  public static class TextFieldShadow {
    @Implementation
    protected String nativeTextChanged(String oldBuffer) {
      record("nativeTextChanged", oldBuffer);
      String answer = textAnswer;
      textAnswer = null;
      return answer;
    }
  }

  @Implements(Controls.class)
  public static class ControlsShadow {
    @Implementation protected static void onLongPress(int x, int y, int status) { record("onLongPress", x, y, status); }
    @Implementation protected static void onScroll(int x, int y, int status) { record("onScroll", x, y, status); }
    @Implementation protected static void onTap(int x, int y) { record("onTap", x, y); }
  }

  @Implements(Shop.class)
  public static class ShopShadow {
    /** A token for the engine's hidden string, never the string itself. */
    @Implementation protected static String sn(int index) { return "sn:" + index; }

    /** The engine asks the licensing service for a check of this app's package. */
    @Implementation
    protected static void cl(ILicensingService service, ILicenseResultListener.Stub listener) throws RemoteException {
      record("cl", service, listener);
      service.checkLicense(new SecureRandom().nextLong(), RuntimeEnvironment.getApplication().getPackageName(), listener);
    }
    @Implementation protected static void lrr(int responseCode, String signedData, String signature) {
      record("lrr", responseCode, signedData, signature);
    }
    @Implementation protected static void ce() { record("ce"); }
    @Implementation protected void f(boolean result, String json, String signature) { record("f", result, json, signature); }
    @Implementation protected void sl(List<String> productCodes, List<String> skuDetails, List<String> purchases) {
      record("sl", productCodes, skuDetails, purchases);
    }
  }

  @Implements(Achievements.class)
  public static class AchievementsShadow {
    @Implementation protected void signinResult(boolean signedIn) { record("signinResult", signedIn); }
  }

  @Implements(Multiplayer.class)
  public static class MultiplayerShadow {
    @Implementation protected void packetReceived(int pidx, byte[] data) { record("packetReceived", pidx, data); }
    @Implementation protected void destroyNet() { record("destroyNet"); }
  }

  @Implements(MultiplayerOriginal.class)
  public static class MultiplayerOriginalShadow {
    @Implementation protected void packetReceived(int pidx, byte[] data, int size) { record("packetReceived", pidx, data, size); }
  }
}
