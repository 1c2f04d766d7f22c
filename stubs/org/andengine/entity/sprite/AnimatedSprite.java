// Stand-in for AndEngine GLES2's AnimatedSprite: shows the frames of a tiled region in turn, each
// for its duration in milliseconds, endlessly or a given number of extra loops.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion tiledTextureRegion;
	private long[] frameDurations;
	private int[] frames;
	private int loopCount, currentTileIndex;
	private long loopMillis;
	private float animationMillis;

	/**
	 * AndEngine's constructor also takes a VertexBufferObjectManager; this one takes none, since
	 * nothing is drawn.
	 */
	public AnimatedSprite(float x, float y, float width, float height,
			TiledTextureRegion tiledTextureRegion) {
		super(x, y, width, height, tiledTextureRegion.getTextureRegion(0));
		this.tiledTextureRegion = tiledTextureRegion;
	}

	public void animate(long[] frameDurations, int[] frames) {
		animate(frameDurations, frames, -1);
	}

	public void animate(long[] frameDurations, int[] frames, int loopCount) {
		this.frameDurations = frameDurations;
		this.frames = frames;
		this.loopCount = loopCount;
		loopMillis = 0;
		for (long duration : frameDurations) {
			loopMillis += duration;
		}
		animationMillis = 0;
		setCurrentTileIndex(frames[0]);
	}

	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	/**
	 * Private here, while in AndEngine setCurrentTileIndex is public, inherited from TiledSprite,
	 * which its AnimatedSprite extends.
	 */
	private void setCurrentTileIndex(int tileIndex) {
		textureRegion = tiledTextureRegion.getTextureRegion(tileIndex);
		currentTileIndex = tileIndex;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		if (frames == null) {
			return;
		}
		animationMillis += secondsElapsed * 1000;
		if (loopCount >= 0 && animationMillis >= loopMillis * (loopCount + 1)) {
			setCurrentTileIndex(frames[frames.length - 1]);
			return;
		}
		float millis = animationMillis % loopMillis;
		int i = 0;
		while (millis >= frameDurations[i]) {
			millis -= frameDurations[i++];
		}
		setCurrentTileIndex(frames[i]);
	}
}
