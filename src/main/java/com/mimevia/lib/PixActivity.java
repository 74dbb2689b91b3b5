/*
 * Abstract base activity that builds the API client, achievements and both multiplayer wrappers in
 * onCreate and exposes them through accessors, which the renderer passes to native code. The shop,
 * textField and defaults fields are public and not assigned here, so their accessors return null
 * until something sets them. It also answers device queries, opens URLs and toggles
 * keep-screen-on. Activity results go to the shop, multiplayer and API client in turn before the
 * default handling.
 */
package com.mimevia.lib;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.util.initUI;
import android.text.format.Formatter;
import android.view.WindowManager;

import b.a.a.n;

/**
 * Base activity that owns the platform service wrappers used by the game.
 */
public abstract class PixActivity extends n {
  /** Placeholder salt; replace with the real value. */
  public static final byte[] SALT = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
  public ApiClient apiClient;
  public Achievements achievements;
  /**
   * Created in onCreate beside multiplayer, but unlike it never returned by an accessor nor handed
   * to native code.
   */
  public MultiplayerOriginal omultiplayer;
  public Multiplayer multiplayer;
  public Shop shop;
  public TextField textField;
  public Defaults defaults;
  /** Checks the license of the current user account. */
  public LicenseChecker checker;
  
  /**
   * Shop calls this to deliver purchase results to native code on the GL thread instead of the
   * billing callback's thread.
   */
  public abstract void runOnGLThread(final Runnable runnable);
  
  public String getAndroidID() {
    return Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
  }
  
  public String getLocalIP() {
    final WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);
    final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    final int ipAddress = wifiInfo.getIpAddress();
    return Formatter.formatIpAddress(ipAddress);
  }
  
  /**
   * Initialize {@link #checker}.
   */
  public void checkLicense() {
    checker = new LicenseChecker(this);
    checker.checkAccess();
  }
  
  /**
   * @return the asset manager of this activity
   */
  public AssetManager assets() {
    return getAssets();
  }
  
  /**
   * @return the context of this activity
   */
  public ContextWrapper context() {
    // Each call wraps the base context in a new ContextWrapper, so callers never share the same
    // wrapper object.
    return new ContextWrapper(getBaseContext());
  }
  
  /**
   * Returns the path of the external storage directory, or {@code null} if
   * the external storage is not mounted.
   * 
   * @return the external storage directory
   */
  public String externalStorageDirectory() {
    final String externalStorageState = Environment.getExternalStorageState();
    // Only the writable mounted state counts; a read-only mount also yields null.
    return externalStorageState.equals(Environment.MEDIA_MOUNTED) ? Environment
        .getExternalStorageDirectory().toString() : null;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Handlers are tried in order and the first that claims the result ends dispatch; only
    // unclaimed results reach the superclass.
    if (shop != null && shop.onActivityResult(requestCode, resultCode, data)) {
      return;
    }
    if (multiplayer.onActivityResult(requestCode, resultCode, data)) {
      return;
    }
    if (achievements != null && apiClient.onActivityResult(requestCode, resultCode, data)) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    new initUI(this);
    super.onCreate(savedInstanceState);
    // Run on every onCreate, so a recreated activity gets fresh wrappers; checker is set only by
    // checkLicense.
    apiClient = new ApiClient(this);
    achievements = new Achievements(this);
    omultiplayer = new MultiplayerOriginal(this);
    multiplayer = new Multiplayer(this);
  }
  
  @Override
  public void onDestroy() {
    if (checker != null) {
      checker.onDestroy();
    }
    super.onDestroy();
  }
  
  /**
   * @return the achievements
   */
  public Achievements achievements() {
    return achievements;
  }
  
  /**
   * @return the apiClient
   */
  public ApiClient apiClient() {
    return apiClient;
  }
  
  public Defaults defaults() {
    return defaults;
  }
  
  /**
   * @return the multiplayer wrapper
   */
  public Multiplayer multiplayer() {
    return multiplayer;
  }
  
  public Shop shop() {
    return shop;
  }
  
  /**
   * @return the version code
   */
  public int getVersionCode() {
    return 12000;
  }
  
  /**
   * @return the version name
   */
  public String getVersionName() {
    return "3.2.1";
  }
  
  public TextField textField() {
    return textField;
  }
  
  public boolean hasGLES20() {
    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    ConfigurationInfo info = am.getDeviceConfigurationInfo();
    // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 is 2.0; a device
    // reporting 0x30000 (3.0) also passes.
    return info.reqGlEsVersion >= 0x20000;
  }
  
  public boolean isEmulator() {
    // Any build whose fingerprint contains "generic" counts as an emulator, which makes Shop skip
    // billing setup entirely.
    return Build.FINGERPRINT.contains("generic");
  }
  
  public boolean openURL(String url) {
    Uri uri = Uri.parse(url);
    Intent it = new Intent(Intent.ACTION_VIEW, uri);
    // resolveActivity is null when no installed app handles the URI, so false is returned instead
    // of startActivity throwing.
    if (it.resolveActivity(getPackageManager()) != null) {
      startActivity(it);
      return true;
    }
    return false;
  }
  
  public void disableStandby() {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
  
  public void enableStandby() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
  
}
