package com.norrerel.ear.surgeon.manager;

import com.norrerel.ear.surgeon.Game;

import org.andengine.entity.scene.Scene;

public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	// Makes the scene the one the engine updates and touches.
	public void setScene(Scene scene) {
		Game.getGameInstance().getEngine().setScene(scene);
	}

	// Empties the scene (children, touch areas, modifiers) so that its createScene can build it
	// again.
	public void clearCurrentScene(Scene scene) {
		scene.clearEntityModifiers();
		scene.clearTouchAreas();
		scene.detachChildren();
	}
}
