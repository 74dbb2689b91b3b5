/*
 * Checks achievement unlocks from the activity end to end. Each test starts the host with a
 * signed-in account or none, unlocks an id, runs the main looper, and compares what the fake games
 * service recorded with the results the spy shadow collected. Id 1 reaches the service as
 * achv-0001 with status 0, while id 99 and a missing account both leave the service and the
 * results empty.
 */
package com.mimevia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import c.b.a.a.f.a.a_2;

import com.mimevia.junkjack.JunkJack;

import host.Engine;
import host.GamesService;
import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AchievementsTest.ResultSpy.class)
public class AchievementsTest {
  /**
   * The list is static because Robolectric creates the shadow instances; start clears it so one
   * test's results never reach the next.
   */
  static final List<a_2.a_3> results = new ArrayList<>();

  /** Keeps the engine stand-in's signinResult and records what onResult is given. */
  @Implements(Achievements.class)
  public static class ResultSpy extends Engine.AchievementsShadow {
    @Implementation
    public void onResult(a_2.a_3 result) {
      results.add(result);
    }
  }

  private static JunkJack start(String account) throws Exception {
    results.clear();
    Host.setUp();
    GamesService.current.account = account;
    return Host.start().get();
  }

  private static void unlock(JunkJack activity, String id) {
    activity.achievements().unlockAchievement(id);
    // Work the unlock posts to the main looper runs only here, before the test makes its
    // assertions.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void unlockReachesServiceAndResult() throws Exception {
    JunkJack activity = start("player-1");
    unlock(activity, "1");
    assertEquals(List.of("achv-0001"), GamesService.current.unlocked);
    assertEquals(1, results.size());
    assertEquals(0, results.get(0).getStatus().f);
    assertEquals("achv-0001", results.get(0).ba());
    assertEquals(49, GamesService.current.popupShown.getInt("popupLocationInfo.gravity"));
  }

  @Test
  public void unknownIdIsSkipped() throws Exception {
    JunkJack activity = start("player-1");
    unlock(activity, "99");
    assertTrue(GamesService.current.unlocked.isEmpty());
    assertTrue(results.isEmpty());
  }

  @Test
  public void notSignedInSendsNothing() throws Exception {
    JunkJack activity = start(null);
    unlock(activity, "1");
    assertTrue(GamesService.current.unlocked.isEmpty());
    assertTrue(results.isEmpty());
  }
}
