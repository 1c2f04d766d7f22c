// Stand-in for AndEngine GLES2's Camera: the size of the view in camera units. Nothing is drawn.
package org.andengine.engine.camera;

public class Camera {
	private final float x, y, width, height;

	public Camera(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
