// Stand-in for AndEngine GLES2's SoundFactory: makes a Sound of an asset that it can open.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(Context context, String assetPath) throws IOException {
		context.getAssets().open(assetPath).close();
		return new Sound(assetPath);
	}
}
