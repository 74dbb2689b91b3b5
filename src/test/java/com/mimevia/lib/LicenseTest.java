/*
 * Drives LicenseChecker through the activity's checkLicense against a fake licensing service and
 * reads the engine calls it makes by name. The tests cover a refusal followed by unbinding, a
 * failed bind, a silent service timing out, and teardown by activity destruction.
 */
package com.mimevia.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.HandlerThread;
import android.os.Looper;
import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;
import com.mimevia.junkjack.JunkJack;
import host.Engine;
import host.Host;
import host.LicenceServer;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {
  private Application app;
  private ActivityController<JunkJack> controller;
  private LicenseChecker checker;

  @Before
  public void start() throws Exception {
    app = Host.setUp();
    controller = Host.start();
  }

  /** Runs checkLicense from the activity and lets the UI thread bind and send; returns the check's thread. */
  private HandlerThread check() {
    // Clears the recorder first so that names() lists only this check's engine calls.
    Engine.clear();
    controller.get().checkLicense();
    checker = controller.get().checker;
    // The thread is read before the main looper runs, so the test keeps hold of this check's
    // thread for joining or for driving its looper.
    HandlerThread thread = checker.mThread;
    shadowOf(Looper.getMainLooper()).idle();
    return thread;
  }

  private Object[] names() {
    return Engine.calls.stream().map(c -> c[0]).toArray();
  }

  /** A licensing service that never answers. */
  private void serveSilent() {
    LicenceServer.serve(app, new ILicensingService.Stub() {
      // The body is empty, so the listener is never called and only the timeout or teardown can
      // end the check.
      @Override public void checkLicense(long n, String p, ILicenseResultListener l) {}
    });
  }

  @Test
  public void checkLicenseGivesEngineTheRefusalAndUnbinds() throws Exception {
    // Waits up to five seconds for the check thread to finish so every engine call is in before
    // reading; the refusal arrives with the not-licensed code and two nulls.
    check().join(5000);
    assertArrayEquals(new Object[] {"cl", "lrr"}, names());
    assertArrayEquals(new Object[] {LicenceServer.NOT_LICENSED, null, null},
        Engine.calls("lrr").get(0));
    assertNull(checker.mService);
    assertTrue(shadowOf(app).getUnboundServiceConnections().contains(checker));
  }

  @Test
  public void failedBindReportsError() {
    shadowOf(app).declareActionUnbindable(LicenceServer.ACTION);
    check();
    assertArrayEquals(new Object[] {"ce"}, names());
    assertFalse(checker.mPendingCheck);
  }

  @Test
  public void silentServiceTimesOut() throws Exception {
    serveSilent();
    HandlerThread thread = check();
    // Runs the check thread's clock to one millisecond short of TIMEOUT_MS, where only the first
    // call has happened; the next millisecond reaches the timeout and adds ce.
    shadowOf(thread.getLooper()).idleFor(Duration.ofMillis(LicenseChecker.TIMEOUT_MS - 1));
    assertArrayEquals(new Object[] {"cl"}, names());
    shadowOf(thread.getLooper()).idleFor(Duration.ofMillis(1));
    thread.join(5000);
    assertArrayEquals(new Object[] {"cl", "ce"}, names());
    assertFalse(checker.mCheckInProgress);
    assertTrue(shadowOf(app).getUnboundServiceConnections().contains(checker));
  }

  @Test
  public void onDestroyUnbinds() throws Exception {
    serveSilent();
    HandlerThread thread = check();
    // Destroying the activity while the service stays silent must stop the check thread and drop
    // the binding.
    controller.pause().stop().destroy();
    thread.join(5000);
    assertFalse(thread.isAlive());
    assertNull(checker.mService);
    assertTrue(shadowOf(app).getUnboundServiceConnections().contains(checker));
  }
}
