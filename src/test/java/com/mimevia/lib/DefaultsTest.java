/*
 * Checks that Defaults keeps edits in memory and writes them to shared preferences only on
 * synchronize, and that removals and clear follow the same rule.
 */
package com.mimevia.lib;

import static org.junit.Assert.*;

import android.content.Context;

import host.Host;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultsTest {

  /**
   * Builds a new Defaults over the same preferences file, so reads show only what storage holds
   * and not the activity's unsynchronized values.
   */
  Defaults fresh(Context context) {
    return new Defaults(context.getSharedPreferences("settings", Context.MODE_PRIVATE));
  }

  @Test
  public void settingsReachStorageOnlyOnSynchronize() throws Exception {
    Host.setUp();
    Defaults defaults = Host.start().get().defaults;
    defaults.setValue("name", "jack");
    defaults.setValue("level", 7);
    defaults.setValue("volume", 0.5f);
    defaults.setValue("sound", true);
    // The duplicate a collapses: read back, the array holds a and b, has length 2, and comes in no
    // set order.
    defaults.setValue("friends", new String[] {"a", "b", "a"});
    Context app = org.robolectric.RuntimeEnvironment.getApplication();
    assertFalse(fresh(app).has("name"));
    defaults.synchronize();
    Defaults read = fresh(app);
    assertEquals("jack", read.getStringValue("name"));
    assertEquals(7, read.getIntValue("level"));
    assertEquals(0.5f, read.getFloatValue("volume"), 0);
    assertTrue(read.getBoolValue("sound"));
    Set<String> friends = new HashSet<>(Arrays.asList(read.getStringsValue("friends")));
    assertEquals(new HashSet<>(Arrays.asList("a", "b")), friends);
    assertEquals(2, read.getStringsValue("friends").length);
    assertNull(read.getStringsValue("missing"));
    defaults.remove("name");
    defaults.synchronize();
    assertFalse(fresh(app).has("name"));
    defaults.clear();
    // clear alone leaves the stored level in place; only the following synchronize removes it.
    assertTrue(fresh(app).has("level"));
    defaults.synchronize();
    assertFalse(fresh(app).has("level"));
  }
}
