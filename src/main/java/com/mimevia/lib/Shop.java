/*
 * Connects in-app billing through the helper object and passes its results to native code. Off an
 * emulator the constructor builds the helper and Callbacks and binds the service; a successful
 * setup sets canMakePurchases, which loadProducts needs before it queries the inventory on the UI
 * thread, and the inventory goes to native sl. buy starts a purchase only when none is pending;
 * the result comes back through onActivityResult, which turns the returned extras into a result
 * code and calls the purchase callback, and that callback reports to native f on the GL thread.
 */
package com.mimevia.lib;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;

import c.c.b.a.a_2;
import c.c.b.a.c_2;
import c.c.b.a.f;
import c.c.b.a.g;
import c.c.b.a.h;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Support for in-app billing.
 */
public class Shop {
  
  /**
   * A single instance receives the setup, inventory and purchase results from the helper.
   */
  class Callbacks implements f.b_2, f.c_2, f.a_2 {
    public Callbacks() {}
    @Override
    public void onIabPurchaseFinished(
        g result,
        final String json,
        final String signature
    ) {
      // 7: the item is already owned
      final boolean success = result.a() || result.a == 7;
      // The native report is queued for the GL thread, so it runs at the start of a later frame;
      // the result values are captured as final locals first.
      activity.runOnGLThread(new Runnable() {
        @Override
        public void run() {
          Shop.this.f(success, json, signature);
        }
      });
      // Cleared at once on the calling thread, before the queued report runs, so buy can start
      // another purchase as soon as this callback returns.
      currentPurchase = null;
    }
    @Override
    public void onIabSetupFinished(g result) {
      // Only a zero code enables purchases; otherwise canMakePurchases stays false, so loadStore
      // never queries and native code gets no inventory callback.
      boolean success = result.a == 0;
      if (success) {
        Shop.this.canMakePurchases = true;
      }
    }
    @Override
    public void onQueryInventoryFinished(g result, h inv) {
      // On failure native code gets three nulls and shopLoaded stays false, so a later
      // loadProducts queries again.
      if (!result.a()) {
        Shop.this.sl(null, null, null);
        return;
      }
      // Once set, loadStore ignores further requests, so the inventory is fetched at most once
      // after a success.
      Shop.this.shopLoaded = true;
      Shop.this.sl(inv.a, inv.b, inv.c);
    }
  }
  
  public f helper;
  public final Callbacks callbacks;
  public final PixActivity activity;
  public boolean shopLoaded;
  public boolean canMakePurchases;
  /**
   * SKU of the purchase in flight, or null when none is pending.
   */
  public String currentPurchase;
  
  public Shop(final PixActivity activity) {
    shopLoaded = false;
    canMakePurchases = false;
    currentPurchase = null;
    // Emulators get no helper, so loadStore, onActivityResult and dispose do nothing there.
    if (!activity.isEmulator()) {
      helper = new f(activity);
      callbacks = new Callbacks();
      authorize();
    } else {
      helper = null;
      callbacks = null;
    }
    this.activity = activity;
  }
  
  /** Returns a string resolved by native code from its index. */
  public static native String sn(int index);
  public static native void cl(
    ILicensingService licensingService,
    ILicenseResultListener.Stub listener
  ) throws RemoteException;
  public static native void lrr(int responseCode, String signedData, String signature);
  public static native void ce();
  /**
   * Queries the store for the given products once billing setup has
   * succeeded and the store has not been loaded yet.
   */
  public void loadProducts(List<String> skus) {
    // Does nothing on emulators, before setup succeeds, or after an inventory has loaded.
    loadStore(skus);
  }
  
  public void buy(String sku, String payload) {
    purchase(sku, payload);
  }
  
  /**
   * @return the canMakePurchases
   */
  public boolean getCanMakePurchases() {
    return canMakePurchases;
  }
  
  /**
   * Binds the billing service; reports a setup failure if no service is found.
   */
  private void authorize() {
    if (helper != null) {
      f.b_2 listener = callbacks;
      // Setup runs only while helper.a is false.
      if (!helper.a) {
        // The new c_2 is kept in helper.h, passed to bindService as the connection, and unbound
        // again by dispose.
        helper.h = new c_2(helper, listener);
        Intent intent = new Intent(sn(205096081));
        intent.setPackage(sn(205096080));
        // If no installed app offers the service, the listener gets setup code 3 instead of a
        // bind, which leaves canMakePurchases false.
        List<ResolveInfo> services = helper.f.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty()) {
          // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not already
          // running.
          helper.f.bindService(intent, helper.h, 1);
        } else if (listener != null) {
          listener.onIabSetupFinished(new g(3));
        }
      }
    }
  }
  
  /**
   * Disposes the billing helper and unbinds its service.
   */
  public void dispose() {
    if (helper == null) {
      return;
    }
    // Teardown unbinds the connection stored by authorize when a context is still set, then nulls
    // the helper's f, h, g and j fields.
    if (!helper.e.get() && !helper.e.get()) {
      helper.a = false;
      ServiceConnection connection = helper.h;
      if (connection != null) {
        Context helperContext = helper.f;
        if (helperContext != null) {
          helperContext.unbindService(connection);
        }
      }
      helper.b = true;
      helper.f = null;
      helper.h = null;
      helper.g = null;
      helper.j = null;
    }
  }
  
  private boolean canMakePurchases() {
    return canMakePurchases;
  }
  
  private void loadStore(final List<String> skus) {
    // The query is posted to the UI thread, with each SKU wrapped in an a_2 and callbacks passed
    // as the listener.
    if (helper != null && canMakePurchases && !shopLoaded) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          List<a_2> productDetails;
          productDetails = new ArrayList<a_2>();
          for (String sku : skus) {
            a_2 item = new a_2(sku);
            productDetails.add(item);
          }
          helper.a(true, productDetails, callbacks);
        }
      });
    }
  }
  
  private void purchase(String sku, String payload) {
    // A buy made while a purchase is pending is dropped, not queued.
    if (currentPurchase != null) { return; }
    // currentPurchase is set only when helper.a returns true for the activity, SKU, 1, callbacks
    // and payload.
    if (helper.a(activity, sku, 1, callbacks, payload)) {
      currentPurchase = sku;
    }
  }
  
  /**
   * Handles the result of a purchase flow started by the billing helper.
   */
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (helper == null) { return false; }
    // A result with another request code is left to the next handler in PixActivity.
    if (requestCode != helper.i) { return false; }
    helper.b();
    g result;
    f.a_2 listener;
    // A missing result Intent is reported to the stored purchase listener as code -1002.
    if (data == null) {
      result = new g(-1002);
      listener = helper.j;
      if (listener == null) { return true; }
    } else {
      // The response code may come as Integer or Long; a missing value counts as 0 and any other
      // type as 6.
      Object responseObject = data.getExtras().get(sn(205096128));
      int responseCode;
      if (responseObject == null) {
        responseCode = 0;
      } else if (responseObject instanceof Integer) {
        responseCode = (Integer) responseObject;
      } else if (responseObject instanceof Long) {
        responseCode = (int) ((Long) responseObject).longValue();
      } else {
        responseObject.getClass().getName();
        responseCode = 6;
      }
      String purchaseData = data.getStringExtra(sn(205096133));
      String dataSignature = data.getStringExtra(sn(205096132));
      // resultCode -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. For example, OK with
      // response 0 and both purchase data and signature present reports code 0 with the JSON and
      // signature; if either is missing, -1008 is reported instead.
      if (resultCode == -1 && responseCode == 0) {
        if (purchaseData != null && dataSignature != null) {
          f.a_2 purchaseListener = helper.j;
          if (purchaseListener != null) {
            purchaseListener.onIabPurchaseFinished(new g(0), purchaseData, dataSignature);
          }
          return true;
        }
        result = new g(-1008);
        listener = helper.j;
        if (listener == null) { return true; }
      } else if (resultCode == -1) {
        if (helper.j == null) { return true; }
        result = new g(responseCode);
        listener = helper.j;
      } else if (resultCode == 0) {
        result = new g(-1005);
        listener = helper.j;
        if (listener == null) { return true; }
      } else {
        result = new g(-1006);
        listener = helper.j;
        if (listener == null) { return true; }
      }
    }
    // Every failure path reports a null JSON and signature; true is returned whenever the request
    // code matched, even when no listener was set.
    listener.onIabPurchaseFinished(result, null, null);
    return true;
  }
  
  /** Reports a finished purchase to native code. */
  private native void f(boolean result, String json, String signature);
  /** Passes the loaded inventory to native code; all null on failure. */
  private native void sl(List<String> productCodes,
                         List<String> skuDetails,
                         List<String> purchases);
  
}
