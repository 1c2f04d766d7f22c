// Stand-in for AndEngine GLES2's TextureRegion: a rectangle of a loaded image. Nothing is uploaded.
package org.andengine.opengl.texture.region;

public class TextureRegion {
	private final float x, y, width, height;

	public TextureRegion(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
