// Stand-in for AndEngine GLES2's TiledTextureRegion: the frames of an animated sprite, in order.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion {
	private final TextureRegion[] textureRegions;

	public TiledTextureRegion(TextureRegion... textureRegions) {
		this.textureRegions = textureRegions;
	}

	public TextureRegion getTextureRegion(int tileIndex) {
		return textureRegions[tileIndex];
	}
}
