/*
 * A still-image sprite with the same dispatch as GameAnimatedSprite, except that move events reach
 * the GameSprite overload of moveParticularSprite. Its handler must be set before it is registered
 * as a touch area, as nothing checks it for null.
 */
package com.norrerel.ear.surgeon.spritetouch;

import com.norrerel.ear.surgeon.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

// A sprite that hands its touches, with its tag, to its click handler.
public class GameSprite extends Sprite {
	private SpriteClickHandler clickHandler;
	private String currentObject;

	public GameSprite(float x, float y, float width, float height, TextureRegion region) {
		super(x, y, width, height, region);
	}

	public void updateCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public boolean onAreaTouched(TouchEvent e, float touchAreaLocalX, float touchAreaLocalY) {
		// Down, move and up each reach one handler method, passing the tag set by
		// updateCurrentObject.
		if (e.isActionDown()) {
			clickHandler.identifyClickButton(e, currentObject);
		} else if (e.isActionMove()) {
			clickHandler.moveParticularSprite(e, this, currentObject);
		} else if (e.isActionUp()) {
			clickHandler.stopDesireFunction(currentObject);
		}
		// Reporting the event as handled stops the scene offering it to touch areas underneath.
		return true;
	}
}
