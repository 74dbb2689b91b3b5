/*
 * Checks how the JunkJack activity connects Android to the native engine, reading the engine's
 * calls by name from the Engine recorder. Lifecycle work and input are queued and reach the engine
 * only when Host.frame runs a frame, where queued tasks run in order before render. The audio
 * mixer, the environment hand-off, touch gestures, the text field, device queries and URL opening
 * are each covered by one or two tests.
 */
package com.mimevia.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.mimevia.junkjack.JunkJack;

import host.Engine;
import host.Host;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.fmod.FMOD;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

  ActivityController<JunkJack> controller;
  JunkJack activity;

  @Before
  public void start() throws Exception {
    Host.setUp();
    controller = Host.start();
    activity = controller.get();
  }

  static List<String> names() {
    List<String> names = new ArrayList<>();
    for (Object[] call : new ArrayList<>(Engine.calls)) names.add((String) call[0]);
    return names;
  }

  @Test
  public void lifecycleQueuesNativeWorkOnTheGlThreadAndHidesSystemUi() {
    // The decor view carries 5894, the combined system UI flags in place once the activity has
    // started, compared as one number.
    assertEquals(5894, activity.getWindow().getDecorView().getSystemUiVisibility());
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    Engine.clear();
    controller.pause().stop();
    assertFalse(names().contains("onStopNative"));
    Host.frame(activity);
    // Index 0 is the pauseMixer call that stopping makes at once, as the mixer test shows; the
    // frame then adds the queued onStopNative before its render.
    assertEquals(List.of("onStopNative", "render"), names().subList(1, 3));
    controller.restart();
    assertFalse(names().contains("onRestartNative"));
    Host.frame(activity);
    assertTrue(names().contains("onRestartNative"));
    controller.pause().stop().destroy();
    // onDestroyNative is recorded without a frame, so destruction calls the engine directly
    // instead of queuing the call.
    assertEquals("onDestroyNative", names().get(names().size() - 1));
  }

  @Test
  public void audioMixerFollowsStopAndStart() {
    assertSame(activity.getBaseContext(), ((android.content.ContextWrapper) FMOD.gContext).getBaseContext());
    Engine.clear();
    controller.pause().stop();
    assertEquals(List.of("pauseMixer"), names());
    Engine.clear();
    controller.restart();
    assertEquals(List.of("resumeMixer"), names());
    controller.pause().stop().destroy();
    assertNull(FMOD.gContext);
  }

  @Test
  public void renderLoopHandsTheEnvironmentToTheEngineThenRunsQueuedTasksBeforeEachFrame() {
    // The first setEnvironment call lists the activity at index 0 and the defaults, text field,
    // shop, achievements and multiplayer objects at 3 through 7; indices 1 and 2 are not checked.
    Object[] env = Engine.calls("setEnvironment").get(0);
    assertSame(activity, env[0]);
    assertSame(activity.defaults, env[3]);
    assertSame(activity.textField, env[4]);
    assertSame(activity.shop, env[5]);
    assertSame(activity.achievements, env[6]);
    assertSame(activity.multiplayer, env[7]);
    assertArrayEquals(new Object[] {1280, 720}, Engine.calls("resize").get(0));
    Engine.clear();
    List<String> order = new ArrayList<>();
    activity.runOnGLThread(() -> order.add("first"));
    activity.runOnGLThread(() -> order.add("second"));
    // Tasks queued with runOnGLThread wait for the next frame, then run in the order queued,
    // before render and with no other engine call.
    assertTrue(order.isEmpty());
    Host.frame(activity);
    assertEquals(List.of("first", "second"), order);
    assertEquals(List.of("render"), names());
  }

  /**
   * Builds an event with meta state 0 and feeds it straight to the surface view's onTouchEvent,
   * skipping normal dispatch.
   */
  MotionEvent touch(long down, long at, int action, float x, float y) {
    MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
    activity.surfaceView.onTouchEvent(event);
    return event;
  }

  @Test
  public void tapReachesTheEngineOnTheNextFrame() {
    long now = SystemClock.uptimeMillis();
    touch(now, now, MotionEvent.ACTION_DOWN, 100.7f, 200.2f);
    touch(now, now + 10, MotionEvent.ACTION_UP, 100.7f, 200.2f);
    assertTrue(Engine.calls("onTap").isEmpty());
    Host.frame(activity);
    // Coordinates are cut to whole pixels by dropping the fraction: 100.7 becomes 100, not 101,
    // and 200.2 becomes 200.
    assertArrayEquals(new Object[] {100, 200}, Engine.calls("onTap").get(0));
  }

  @Test
  public void longPressAndDragGoBeganThenChangedThenRecognized() {
    long now = SystemClock.uptimeMillis();
    touch(now, now, MotionEvent.ACTION_DOWN, 50, 50);
    // Idling the main looper past the long-press timeout lets the press be recognized before the
    // finger lifts.
    ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
    touch(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50);
    now = SystemClock.uptimeMillis();
    touch(now, now, MotionEvent.ACTION_DOWN, 10, 10);
    touch(now, now + 10, MotionEvent.ACTION_MOVE, 200, 10);
    touch(now, now + 20, MotionEvent.ACTION_MOVE, 300, 10);
    touch(now, now + 30, MotionEvent.ACTION_UP, 300, 10);
    Host.frame(activity);
    List<Object[]> press = Engine.calls("onLongPress");
    assertArrayEquals(new Object[] {50, 50, 1}, press.get(0));
    // The press reports 1 when recognized and 4 on release, both at the down point.
    assertArrayEquals(new Object[] {50, 50, 4}, press.get(1));
    List<Object[]> pan = Engine.calls("onScroll");
    // The pan starts at the first move's point, 200,10, not at the down point. It then reports 2
    // for the next move and 4 at release, and neither gesture produces a tap.
    assertArrayEquals(new Object[] {200, 10, 1}, pan.get(0));
    assertArrayEquals(new Object[] {300, 10, 2}, pan.get(1));
    assertArrayEquals(new Object[] {300, 10, 4}, pan.get(2));
    assertTrue(Engine.calls("onTap").isEmpty());
  }

  @Test
  public void textFieldSendsEditsToTheEngineAndTakesItsAnswer() {
    TextField field = activity.textField;
    field.show();
    assertTrue(field.isShowing());
    assertNotNull(field.editText.getParent());
    field.setText("abc");
    Host.frame(activity);
    assertArrayEquals(new Object[] {"abc"}, Engine.calls("nativeTextChanged").get(0));
    Engine.textAnswer = "xyz";
    field.setText("abd");
    Host.frame(activity);
    // The engine's answer, set through Engine.textAnswer, replaces the field's text; writing it
    // back makes no third nativeTextChanged, so the count stays 2.
    assertEquals("xyz", field.getText());
    assertEquals(2, Engine.calls("nativeTextChanged").size());
    android.view.ViewParent parent = field.editText.getParent();
    field.hide();
    assertFalse(field.isShowing());
    assertNull(field.editText);
    // Hiding removes the edit text from its parent, leaving one child, and drops the field's
    // reference to it.
    assertEquals(1, ((android.view.ViewGroup) parent).getChildCount());
  }

  @Test
  public void textFieldSendsEachEditAsMadeAndDropsAnAnswerThatComesAfterHide() {
    TextField field = activity.textField;
    field.show();
    field.setText("ab");
    field.editText.append("c");
    Host.frame(activity);
    assertArrayEquals(new Object[] {"ab"}, Engine.calls("nativeTextChanged").get(0));
    // Each edit goes to the engine separately and in order, not merged into the latest text.
    assertArrayEquals(new Object[] {"abc"}, Engine.calls("nativeTextChanged").get(1));
    Engine.textAnswer = "xyz";
    field.setText("abd");
    field.hide();
    // The answer to abd arrives after hide and is dropped: the field stays hidden and editText
    // stays null.
    Host.frame(activity);
    assertFalse(field.isShowing());
    assertNull(field.editText);
  }

  @Test
  public void platformQueriesAnswerFromTheDevice() throws Exception {
    WifiInfo wifi = ShadowWifiInfo.newInstance();
    shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.2"));
    shadowOf((WifiManager) activity.getApplicationContext().getSystemService(JunkJack.WIFI_SERVICE)).setConnectionInfo(wifi);
    assertEquals("127.0.0.2", activity.getLocalIP());
    // context() returns a new wrapper on each call, each one over the activity's base context.
    assertNotSame(activity.context(), activity.context());
    assertSame(activity.getBaseContext(), activity.context().getBaseContext());
    assertNotNull(activity.assets());
    assertTrue(activity.hasGLES20());
    assertFalse(activity.isEmulator());
    ShadowBuild.setFingerprint("generic/sdk/x86");
    assertTrue(activity.isEmulator());
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    assertEquals(Environment.getExternalStorageDirectory().toString(), activity.externalStorageDirectory());
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    assertNull(activity.externalStorageDirectory());
    activity.disableStandby();
    assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    activity.enableStandby();
    assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Test
  public void openUrlStartsABrowserOnlyWhenOneIsThere() {
    assertFalse(activity.openURL("https://example.org/"));
    assertNull(shadowOf(activity).getNextStartedActivity());
    Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.org/"));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new android.content.pm.ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
    assertTrue(activity.openURL("https://example.org/"));
    // Once a browser resolves the view intent, openURL returns true and the started intent carries
    // the same address.
    assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
  }
}
