package com.mimevia.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;

import com.mimevia.junkjack.JunkJack;

import host.BillingService;
import host.Engine;
import host.Host;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

  Application app;
  JunkJack activity;
  Shop shop;

  @Before
  public void setUp() {
    // Only the host is set up here, not the activity, so a test can change the package manager or
    // the build fingerprint before it calls start().
    app = Host.setUp();
  }

  /**
   * Must run before any use of shop, which stays null until then.
   */
  void start() throws Exception {
    activity = Host.start().get();
    shop = activity.shop;
  }

  @Test
  public void loadsProductsOnceAndBuyComesBackUnpaid() throws Exception {
    start();
    shop.loadProducts(Arrays.asList("a", "b"));
    // The second load asks for the same codes and must add no second "sl" call.
    shop.loadProducts(Arrays.asList("a", "b"));
    List<Object[]> sl = Engine.calls("sl");
    assertEquals(1, sl.size());
    assertEquals(Arrays.asList("a", "b"), sl.get(0)[0]);
    assertEquals(2, ((List<?>) sl.get(0)[1]).size());
    assertEquals(Collections.emptyList(), sl.get(0)[2]);

    shop.buy("a", "payload");
    IntentSenderRequest screen = shadowOf(activity).getLastIntentSenderRequest();
    assertEquals(shop.helper.i, screen.requestCode);
    assertEquals(BillingService.BUY, shadowOf(app).getNextStartedActivity().getAction());
    shop.buy("b", "payload");
    // A second buy while the first screen is still unanswered must not open a new screen, so the
    // last request is the same object.
    assertSame(screen, shadowOf(activity).getLastIntentSenderRequest());
    // A null signature plays the screen as RESULT_CANCELED with response 1, which counts as
    // unpaid.
    assertTrue(BillingService.answer(activity, null));
    assertTrue(Engine.calls("f").isEmpty());
    Host.frame(activity);
    assertArrayEquals(new Object[] {false, null, null}, Engine.calls("f").get(0));
  }

  @Test
  public void withoutServiceSetupFailsAndNothingIsLoaded() throws Exception {
    String pkg = Shop.sn(205096080);
    // Once this resolve info is removed, the billing intent built from the sn tokens resolves to
    // no service, so the bind fails.
    shadowOf(app.getPackageManager()).removeResolveInfosForIntent(new Intent(Shop.sn(205096081)).setPackage(pkg), pkg);
    start();
    assertFalse(shop.getCanMakePurchases());
    assertFalse(shadowOf(app).getBoundServiceConnections().contains(shop.helper.h));
    shop.loadProducts(Arrays.asList("a"));
    assertTrue(Engine.calls("sl").isEmpty());
  }

  @Test
  public void paidPurchaseReachesTheEngineWithDataAndSignature() throws Exception {
    start();
    shop.buy("a", "payload");
    assertTrue(BillingService.answer(activity, "signature"));
    Host.frame(activity);
    Object[] f = Engine.calls("f").get(0);
    assertEquals(true, f[0]);
    assertTrue(((String) f[1]).contains("\"developerPayload\":\"payload\""));
    assertEquals("signature", f[2]);
    assertNull(shop.currentPurchase);
  }

  @Test
  public void purchaseResultsMapToSuccessOrFailure() throws Exception {
    start();
    shop.buy("a", "payload");
    int rc = shop.helper.i;
    String code = Shop.sn(205096128);
    // A request code other than the helper's is not Shop's, and onActivityResult returns false.
    assertFalse(shop.onActivityResult(rc + 1, Activity.RESULT_OK, null));
    // Each row holds a result code, the returned intent and the expected success flag. A long 7
    // counts as already owned, so the purchase succeeds, while the string "0" fails because the
    // code has another type.
    Object[][] cases = {
      {Activity.RESULT_OK, null, false}, // no data
      {Activity.RESULT_OK, new Intent().putExtra(code, 0), false}, // no purchase data or signature
      {Activity.RESULT_OK, new Intent().putExtra(code, 7L), true}, // already owned
      {Activity.RESULT_OK, new Intent().putExtra(code, "0"), false}, // code of another type
      {Activity.RESULT_CANCELED, new Intent().putExtra(code, 1), false},
      {Activity.RESULT_FIRST_USER, new Intent().putExtra(code, 1), false},
    };
    for (Object[] c : cases) {
      assertTrue(shop.onActivityResult(rc, (Integer) c[0], (Intent) c[1]));
    }
    Host.frame(activity);
    List<Object[]> f = Engine.calls("f");
    // Each handled result sends exactly one "f" call in case order, and the frame delivers them
    // together.
    assertEquals(cases.length, f.size());
    for (int i = 0; i < cases.length; i++) {
      assertEquals(cases[i][2], f.get(i)[0]);
    }
  }

  @Test
  public void disposeWaitsForTheOpenPurchaseScreenThenUnbinds() throws Exception {
    start();
    ServiceConnection connection = shop.helper.h;
    shop.buy("a", "payload");
    shop.dispose();
    // Dispose is held off while a purchase screen is open. The second dispose, after the answer,
    // sets b and unbinds.
    assertFalse(shop.helper.b);
    BillingService.answer(activity, null);
    shop.dispose();
    assertTrue(shop.helper.b);
    assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
  }

  @Test
  public void emulatorHasNoHelper() throws Exception {
    ShadowBuild.setFingerprint("generic/sdk/emulator");
    start();
    // An emulator fingerprint leaves the shop without a helper, so results are never claimed.
    assertNull(shop.helper);
    assertFalse(shop.onActivityResult(1, Activity.RESULT_OK, null));
  }
}
