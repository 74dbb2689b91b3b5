package com.mimevia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import app.games.client.GamesClient;

import com.mimevia.junkjack.JunkJack;

import host.Engine;
import host.GamesService;
import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SigninTest {
  private static List<Object> results() {
    // Keeps only the signedIn flag of each recorded call, in call order.
    return Engine.calls("signinResult").stream().map(args -> args[0]).collect(java.util.stream.Collectors.toList());
  }

  /** Starts with the service's account signed out; the sign-in screen is up. */
  private static JunkJack startSignedOut() throws Exception {
    Host.setUp();
    // With no account, start opens the sign-in screen under request code 12345 and reports no
    // result yet.
    GamesService.current.account = null;
    JunkJack activity = Host.start().get();
    assertEquals(12345, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    assertFalse(activity.apiClient().isSignedIn());
    assertTrue(results().isEmpty());
    return activity;
  }

  @Test
  public void startSignsIn() throws Exception {
    Host.setUp();
    JunkJack activity = Host.start().get();
    // With an account present, start reports exactly one success.
    assertEquals(List.of(true), results());
    assertTrue(activity.apiClient().isSignedIn());
  }

  @Test
  public void signOutTellsItsListener() throws Exception {
    Host.setUp();
    JunkJack activity = Host.start().get();
    List<String> told = new ArrayList<>();
    ((GamesClient) activity.apiClient().client().a(c.b.a.a.f.c_2.f)).a(() -> told.add("signed out"));
    // The listener has already run by the time the sign-out call returns, and the service then has
    // no player.
    assertEquals(List.of("signed out"), told);
    assertNull(GamesService.current.playerId());
  }

  @Test
  public void signInScreenThenReconnect() throws Exception {
    JunkJack activity = startSignedOut();
    // An OK answer makes the client reconnect as the player named in the answer, and one true
    // result is reported.
    GamesService.answerSignIn(activity, Activity.RESULT_OK, "player-2");
    assertEquals(List.of(true), results());
    assertTrue(activity.apiClient().isSignedIn());
    assertEquals("player-2", GamesService.current.playerId());
  }

  @Test
  public void signInScreenCanceled() throws Exception {
    JunkJack activity = startSignedOut();
    GamesService.answerSignIn(activity, Activity.RESULT_CANCELED, "player-2");
    assertEquals(List.of(false), results());
    // A canceled screen reports false and leaves an error dialog showing.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertFalse(activity.apiClient().isSignedIn());
  }

  @Test
  public void noServiceShowsErrorDialog() throws Exception {
    // Because the games action cannot be bound, connecting fails with SERVICE_MISSING, and the
    // engine is told nothing at all.
    shadowOf(Host.setUp()).declareActionUnbindable(GamesService.ACTION);
    JunkJack activity = Host.start().get();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Games services unavailable: SERVICE_MISSING",
        shadowOf((android.app.AlertDialog) dialog).getMessage().toString());
    assertFalse(activity.apiClient().isSignedIn());
    assertTrue(results().isEmpty());
  }
}
