/*
 * Hands the Android context to FMOD through its static gContext field and clears it on destroy;
 * pausing and resuming the mixer is done in native code.
 */
package com.mimevia.lib;

import android.content.Context;

import org.fmod.FMOD;

public class Audio {
	
	static {
		System.loadLibrary("fmod");
	}

	public void destroyAudio() {
		FMOD.gContext = null;
	}

	public native void pauseMixer();
	
	public native void resumeMixer();
	
	public void setupAudio(Context context) {
		FMOD.gContext = context;
	}
}
