/*
 * Hosts the game as a full-screen activity whose lifecycle is passed on to native code, audio and
 * a surface view. The native libraries load when the class loads. onCreate builds the text field,
 * settings, shop, surface view and audio only when hasGLES20() is true, and it starts a sign-in.
 * Start and stop resume or pause the mixer and the surface view, and restart and stop work is
 * queued onto the GL thread through the surface view. Destroy tears down native state, audio and
 * the shop, in that order.
 */
package com.mimevia.junkjack;

import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.tasks.RestartTask;
import app.tasks.StopTask;

import com.mimevia.lib.Audio;
import com.mimevia.lib.Defaults;
import com.mimevia.lib.MySurfaceView;
import com.mimevia.lib.PixActivity;
import com.mimevia.lib.Shop;
import com.mimevia.lib.TextField;

public class JunkJack extends PixActivity {

	static {
		System.loadLibrary("c++_shared");
		System.loadLibrary("fmod");
		System.loadLibrary("junkjack");
	}

	public MySurfaceView surfaceView;

	public Audio audio;

	public void hideSystemUi() {
		// Reapplied on every resume because the system clears it.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

	/**
	 * Not calling super keeps the default back handling from finishing the activity.
	 */
	@Override
	public void onBackPressed() {
		//disable esc button
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		if (hasGLES20()) {
			ContextWrapper contextWrapper = new ContextWrapper(getBaseContext());
			// surfaceView is still null at this point, so the text field only gets its view
			// through setView once the surface view has been built.
			textField = new TextField(this, contextWrapper, surfaceView);
			defaults = new Defaults(getSharedPreferences("settings", MODE_PRIVATE));
			shop = new Shop(this);
			surfaceView = new MySurfaceView(this, contextWrapper);
			textField.setView(surfaceView);
			apiClient.signin();
			setContentView(surfaceView);
			audio = new Audio();
			audio.setupAudio(contextWrapper);
		}
	}
	
	@Override
	public void onDestroy() {
		onDestroyNative();
		audio.destroyAudio();
		shop.dispose();
		super.onDestroy();
	}

	public native void onDestroyNative();

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		// The restart work is queued on the GL thread before the framework's onRestart runs.
		surfaceView.runOnGLThread(new RestartTask(this));
		super.onRestart();
	}

	public native void onRestartNative();

	@Override
	public void onResume() {
		super.onResume();
		hideSystemUi();
	}

	@Override
	public void onStart() {
		apiClient.signin();
		audio.resumeMixer();
		surfaceView.onResume();
		super.onStart();
	}

	@Override
	public void onStop() {
		audio.pauseMixer();
		// StopTask is queued before the surface view is paused, and after the mixer has already
		// been paused.
		surfaceView.runOnGLThread(new StopTask(this));
		surfaceView.onPause();
		super.onStop();
	}

	public native void onStopNative();

	@Override
	public void runOnGLThread(final Runnable task) { surfaceView.runOnGLThread(task); }
}
