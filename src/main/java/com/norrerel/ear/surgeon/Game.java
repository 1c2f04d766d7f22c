package com.norrerel.ear.surgeon;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norrerel.ear.surgeon.manager.ResourcesManager;
import com.norrerel.ear.surgeon.scene.EarTreatmentScene;
import com.norrerel.ear.surgeon.scene.MenuScene;
import com.norrerel.ear.surgeon.spritetouch.GameAnimatedSprite;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Game extends SimpleBaseGameActivity {
	// The scenes' percentages read as a portrait camera.
	private static final int CAMERA_WIDTH = 480, CAMERA_HEIGHT = 800;
	// Google's sample interstitial unit.
	private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
	private static Game gameInstance;
	private Camera camera;
	private TiledTextureRegion transparentRegion, dialogRegion, helpingImgsRegion;
	private Sound[] sound;
	private MenuScene menuScene;
	private InterstitialAd interstitialAd;

	public static Game getGameInstance() {
		return gameInstance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		gameInstance = this;
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(camera);
	}

	@Override
	protected void onCreateResources() {
		ResourcesManager resources = ResourcesManager.getInstance();
		transparentRegion = resources.getTiledRegion(64, 64, "gfx/dialog/trans_bg.png", 1, 1);
		// Frames 0 no, 1 the box, 2 unused, 3 yes.
		dialogRegion = resources.getTiledRegion(256, 128, "gfx/dialog/dialog.png", 2, 2);
		// One hint for each of the ten treatment steps.
		helpingImgsRegion = resources.getTiledRegion(640, 128, "gfx/help/helping_imgs.png", 5, 2);
		try {
			sound = new Sound[] { SoundFactory.createSoundFromAsset(this, "sfx/click.wav") };
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		new EarTreatmentScene().createResource();
		menuScene = new MenuScene();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
	}

	@Override
	protected Scene onCreateScene() {
		menuScene.createScene();
		return menuScene;
	}

	// In the treatment the back key asks whether to quit; elsewhere it does what Android does.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		EarTreatmentScene treatmentScene = EarTreatmentScene.getEarTreatmentSceneInstance();
		if (keyCode == KeyEvent.KEYCODE_BACK && mEngine.getScene() == treatmentScene) {
			treatmentScene.appearDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Turns a percentage of the camera's width ("w") or height ("h") into camera units.
	public float getSize(String side, float percent) {
		return (side.equals("w") ? camera.getWidth() : camera.getHeight()) * percent / 100;
	}

	// A sprite whose position and size are percentages of the camera.
	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width, float height,
			TiledTextureRegion region) {
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y), getSize("w", width),
				getSize("h", height), region);
	}

	public TiledTextureRegion getTransparentResource() {
		return transparentRegion;
	}

	public TiledTextureRegion getDialogResource() {
		return dialogRegion;
	}

	public TiledTextureRegion getHelpingImgsResource() {
		return helpingImgsRegion;
	}

	// Index 0 is the click.
	public Sound[] getSound() {
		return sound;
	}

	public SharedPreferences getSharedPreferences() {
		return getSharedPreferences("EarSurgeon", MODE_PRIVATE);
	}

	public MenuScene getMenuScene() {
		return menuScene;
	}

	// Shows an interstitial if one has loaded, and asks for one otherwise.
	public void admobInterstial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}
}
