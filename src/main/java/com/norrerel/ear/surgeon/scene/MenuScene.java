/*
 * The start menu: a full-screen background, a play button that builds and shows the treatment
 * scene, and a sound control that flips the stored "soundInfo" preference between 0 and 1. Its
 * regions are cut once in the constructor, while createScene clears and rebuilds the entities, so
 * it can run again whenever the menu is shown. Touches arrive as tags through SpriteClickHandler
 * and only action down does anything.
 */
package com.norrerel.ear.surgeon.scene;

import android.content.SharedPreferences;

import com.norrerel.ear.surgeon.Game;
import com.norrerel.ear.surgeon.interfaces.SpriteClickHandler;
import com.norrerel.ear.surgeon.manager.ResourcesManager;
import com.norrerel.ear.surgeon.manager.SceneManager;
import com.norrerel.ear.surgeon.spritetouch.GameAnimatedSprite;
import com.norrerel.ear.surgeon.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuScene extends Scene implements SpriteClickHandler {
	/**
	 * Read at construction, so a MenuScene can only be built once Game has set its instance.
	 */
	private final Game activity = Game.getGameInstance();
	private final TiledTextureRegion menuBgRegion, playRegion, soundRegion;
	private GameAnimatedSprite soundButton;

	public MenuScene() {
		menuBgRegion = getResourceManager().getTiledRegion(64, 64, "gfx/menu/menu_bg.png", 1, 1);
		playRegion = getResourceManager().getTiledRegion(128, 64, "gfx/menu/play.png", 1, 1);
		// Frame 0 sound on, 1 sound off.
		soundRegion = getResourceManager().getTiledRegion(256, 64, "gfx/menu/sound.png", 2, 1);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	// Builds the menu afresh: background, play button and the sound control.
	public void createScene() {
		SceneManager.getInstance().clearCurrentScene(this);
		attachChild(activity.getAnimatedSprite(0, 0, 100, 100, menuBgRegion));

		// At 25% across and 50% wide the button is centred: on the 480 x 800 camera it spans x 120
		// to 360 and y 320 to 416.
		GameSprite play = new GameSprite(activity.getSize("w", 25), activity.getSize("h", 40),
				activity.getSize("w", 50), activity.getSize("h", 12), playRegion.getTextureRegion(0));
		play.updateCurrentObject("play");
		play.setClickHandler(this);
		attachChild(play);
		registerTouchArea(play);

		// Spans x 192 to 288 and y 480 to 544 on the 480 x 800 camera.
		soundButton = activity.getAnimatedSprite(40, 60, 20, 8, soundRegion);
		soundButton.updateCurrentObject("sound");
		soundButton.setClickHandler(this);
		attachChild(soundButton);
		registerTouchArea(soundButton);
		showSoundSetting();
	}

	private void showSoundSetting() {
		// A one-frame animation pins the tile to the stored value, frame 0 meaning sound on and 1
		// off.
		soundButton.animate(new long[] { 1 },
				new int[] { activity.getSharedPreferences().getInt("soundInfo", 0) });
	}

	@Override
	public void identifyClickButton(TouchEvent e, String str) {
		SharedPreferences preferences = activity.getSharedPreferences();
		// Sound plays unless "soundInfo" is 1.
		if (preferences.getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.2f);
			activity.getSound()[0].play();
		}
		if (str.equals("play")) {
			EarTreatmentScene earTreatmentScene = EarTreatmentScene.getEarTreatmentSceneInstance();
			// The treatment is built before it becomes the engine's scene, so it is never shown
			// half built.
			earTreatmentScene.createScene();
			SceneManager.getInstance().setScene(earTreatmentScene);
		} else if (str.equals("sound")) {
			// 1 - value flips 0 to 1 and back; commit writes at once, so showSoundSetting reads
			// the new value.
			preferences.edit().putInt("soundInfo", 1 - preferences.getInt("soundInfo", 0)).commit();
			showSoundSetting();
		}
	}

	@Override
	public void moveParticularSprite(TouchEvent e, GameSprite sprite, String str) {
	}

	@Override
	public void moveParticularSprite(TouchEvent e, GameAnimatedSprite sprite, String str) {
	}

	@Override
	public void stopDesireFunction(String str) {
	}
}
