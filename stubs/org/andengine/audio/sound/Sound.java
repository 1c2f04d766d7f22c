// Stand-in for AndEngine GLES2's Sound: plays nothing audible; it logs each play with its volume.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String assetPath;
	private float volume = 1;

	Sound(String assetPath) {
		this.assetPath = assetPath;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void play() {
		Log.i("Sound", "play " + assetPath + " at volume " + volume);
	}
}
