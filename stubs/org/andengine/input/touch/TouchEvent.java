// Stand-in for AndEngine GLES2's TouchEvent: a touch at a point of the scene, down, move or up.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	private final float x, y;
	private final int action;

	private TouchEvent(float x, float y, int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public static TouchEvent obtain(float x, float y, int action) {
		return new TouchEvent(x, y, action);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isActionDown() {
		return action == ACTION_DOWN;
	}

	public boolean isActionMove() {
		return action == ACTION_MOVE;
	}

	public boolean isActionUp() {
		return action == ACTION_UP;
	}
}
