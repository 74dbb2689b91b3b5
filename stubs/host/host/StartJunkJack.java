// The start: plays the host (see Host) through the whole lifecycle of the game's activity and prints the engine's calls.
// Run with: mvn -q test -Dtest=StartJunkJack
package host;

import com.mimevia.junkjack.JunkJack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartJunkJack {

  @Test
  public void start() throws Exception {
    Host.setUp();
    ActivityController<JunkJack> controller = Host.start();
    JunkJack activity = controller.get();
    controller.pause().stop();
    Host.frame(activity);
    controller.restart().resume();
    Host.frame(activity);
    controller.pause().stop().destroy();
    System.out.println("engine stand-in recorded " + Engine.calls.size() + " calls");
  }
}
