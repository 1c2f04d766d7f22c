// Stand-in for AndEngine GLES2's ITouchArea: what a scene asks of a registered touch area.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	boolean contains(float sceneX, float sceneY);

	float[] convertSceneToLocalCoordinates(float sceneX, float sceneY);

	boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY);
}
