package com.norrerel.ear.surgeon.interfaces;

import com.norrerel.ear.surgeon.spritetouch.GameAnimatedSprite;
import com.norrerel.ear.surgeon.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

// A scene that takes the touches of its sprites; str is the tag the sprite was given.
public interface SpriteClickHandler {
	// action down
	void identifyClickButton(TouchEvent e, String str);

	// action move
	void moveParticularSprite(TouchEvent e, GameSprite sprite, String str);

	void moveParticularSprite(TouchEvent e, GameAnimatedSprite sprite, String str);

	// action up
	void stopDesireFunction(String str);
}
