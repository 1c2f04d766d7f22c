// Stand-in for AndEngine GLES2's Sprite: an entity that shows a texture region and can be a touch
// area. Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity implements ITouchArea {
	protected TextureRegion textureRegion;

	public Sprite(float x, float y, float width, float height, TextureRegion textureRegion) {
		super(x, y, width, height);
		this.textureRegion = textureRegion;
	}

	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX,
			float touchAreaLocalY) {
		return false;
	}
}
