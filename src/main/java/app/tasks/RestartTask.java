package app.tasks;

import com.mimevia.junkjack.JunkJack;

/**
 * Runs the native restart on the GL thread.
 */
public class RestartTask implements Runnable {

	public final JunkJack activity;

	public RestartTask(JunkJack activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Meant to be queued for the GL thread, not called inline from the UI thread.
		activity.onRestartNative();
	}
}
