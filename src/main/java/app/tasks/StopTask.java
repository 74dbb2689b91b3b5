package app.tasks;

import com.mimevia.junkjack.JunkJack;

/**
 * Runs the native stop on the GL thread.
 */
public class StopTask implements Runnable {

	public final JunkJack activity;

	public StopTask(JunkJack activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Queued rather than run inline, because the native stop belongs on the GL thread.
		activity.onStopNative();
	}
}
