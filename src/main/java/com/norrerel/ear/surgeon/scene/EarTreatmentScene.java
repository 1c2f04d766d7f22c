/*
 * Runs a step-by-step ear-cleaning game scene in AndEngine. createResource loads the texture
 * regions and must run before createScene, which attaches every sprite in draw order. Taps arrive
 * in identifyClickButton, drags in moveParticularSprite and drag ends in stopDesireFunction, and
 * each dispatches on the string tag that performActionsOnSprite gave the sprite. Progress is held
 * in touch-area registration: each tool becomes touchable when the release check of the step
 * before it passes, and finished tools are mostly moved to getSize 200, out of play. After the
 * last step an arrow brings up store, save and share icons, and save and share capture the screen
 * to a PNG in the Sample Studio folder.
 */
package com.norrerel.ear.surgeon.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.norrerel.ear.surgeon.Game;
import com.norrerel.ear.surgeon.interfaces.SpriteClickHandler;
import com.norrerel.ear.surgeon.manager.ResourcesManager;
import com.norrerel.ear.surgeon.manager.SceneManager;
import com.norrerel.ear.surgeon.spritetouch.GameAnimatedSprite;
import com.norrerel.ear.surgeon.spritetouch.GameSprite;

import java.io.File;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseElasticInOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Acts as its own SpriteClickHandler: every interactive sprite gets this scene as handler, so all
 * taps and drags land in the three callbacks near the end.
 */
public class EarTreatmentScene extends Scene implements SpriteClickHandler {
	private Game activity;
	/**
	 * Set in createResource, not in a constructor, so the getter returns null until createResource
	 * has run and afterwards returns the last scene prepared.
	 */
	private static EarTreatmentScene instance;
	private TiledTextureRegion earTreatmentScreenRegion, dialogRegion,
			transImgRegion, transImgRegionnew, helpingImgsRegion;
	/**
	 * Sprites named ...OnBody are second copies fixed at the ear, and the hand-held copy is hidden
	 * and swapped for them when it reaches its target; the transImgFor... sprites are small
	 * children of the tools that serve as their hit points in collidesWith checks.
	 */
	private GameAnimatedSprite bg, light, lamp, baby, cesor, injection,
			injectionTail, injectionMixture, injectionOther, injectionOnBody,
			injectionTailOnBody, injectionMixtureOnBody, injectionOtherOnBody,
			yesButton, noButton, dropper, dropperOnBody, waterDirtRemover,
			germKiller, kharyraRemover, cottonTool, transImg, transImgnew,
			inhaler, swellRemover, transImgForKiller, transImgForInhaler,
			transImgForSwellKiller, transImgForWaterRemover, lampButton,
			transImgForHardInjury, arrow, earStrecher, cottonDirt,
			earWaterDirt, injectionDirt, dropperDirt, lowerBar, dialog, drop,
			swell[], inhalerDirt[], hardInjury, germ[], finalIcon[], hair[],
			treatmentIcon[], helpingImg[];
	/**
	 * One-shot guards for the cesor, germKiller and inhaler release checks, plus flags that record
	 * whether save or share has already started a capture; initVariable clears them on each
	 * createScene.
	 */
	private boolean hairOnce, inhalerDirtOnce, germOnce, saveButtonClick,
			shareButtonClick;
	/**
	 * Rebuilt on every inhaler drag event: reset to 0 whenever an inhaler dirt is still at full
	 * scale and raised by one for each one that is not, so the release check sees 4 or more only
	 * after events where no dirt was left at full size.
	 */
	private int dirtVanishCounter;
	/**
	 * Holds the Sample Studio folder from makeDirectory until sharePic replaces it with the PNG
	 * file inside that folder.
	 */
	private File earDoctorGame;

	public static EarTreatmentScene getEarTreatmentSceneInstance() {
		return instance;
	}

	/**
	 * Every sprite built in createScene draws from these regions, so this has to run first; it
	 * also publishes this object as the static instance.
	 */
	public void createResource() {

		instance = this;
		activity = Game.getGameInstance();

		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		transImgRegion = getResourceManager().getTiledRegion(32, 28,
				"gfx/splash_screen/trans_img.png", 1, 1);
		earTreatmentScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/ear_treatment_screen/", "ear_treatment_screen.xml",
				new int[] { 0 }, 88);
		helpingImgsRegion = activity.getHelpingImgsResource();
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getEarTreatmentResource() {
		return earTreatmentScreenRegion;
	}

	// This method will call that method which is responsible for creating
	// indicated sprite on scene.
	public void createScene() {
		// Order sets draw order, since children attached later are drawn on top: background first,
		// dialog overlay last. tool() must run before transImg(), which attaches hit sprites to
		// the tools it creates, and icon() and helpingImg() before anything that uses
		// treatmentIcon or appearHelp.
		actionsOnScene();
		initVariable();
		makeDirectory();
		bg();
		baby();
		helpingImg();
		lowerBar();
		icon();
		earDirt();
		earStrecher();
		tool();
		transImg();
		finalIcon();
		arrow();
		dialog();
		activity.admobInterstial();
	}

	/**
	 * Stacks ten help images at one spot, each showing frame i of the help region; only the first
	 * starts visible, and appearHelp later shows the one whose index matches the step's treatment
	 * icon.
	 */
	private void helpingImg() {
		helpingImg = new GameAnimatedSprite[10];
		for (int i = 0; i < helpingImg.length; i++) {
			helpingImg[i] = activity.getAnimatedSprite(70, 67, 25, 15,
					helpingImgsRegion);
			attachChild(helpingImg[i]);
			helpingImg[i].animate(new long[] { 1 }, new int[] { i });
			if (i > 0) {
				helpingImg[i].setAlpha(0.0f);
			}
		}
	}

	/**
	 * Hides every help image, then fades the chosen one from alpha 0 to 1 over 2 seconds; the
	 * array has ten entries, so helpImgId must be 0 to 9.
	 */
	private void appearHelp(int helpImgId) {
		for (int i = 0; i < helpingImg.length; i++) {
			helpingImg[i].setAlpha(0.0f);
		}
		helpingImg[helpImgId].registerEntityModifier(new AlphaModifier(2.0f,
				0.0f, 1.0f));
	}

	/**
	 * Creates the folder that captureImage writes into when it is not already there, and keeps its
	 * File in earDoctorGame for that path.
	 */
	private void makeDirectory() {
		earDoctorGame = new File(Environment.getExternalStorageDirectory()
				+ "/Sample Studio");
		if (!earDoctorGame.exists()) {
			earDoctorGame.mkdir();
		}
	}

	// this method makes the arrow that ends the treatment and brings in the
	// final icons
	private void arrow() {
		// Starts at x -100 and is slid to w 80 only when the cottonTool step finishes; a tap on it
		// ends the treatment.
		arrow = activity.getAnimatedSprite(-100, 12, 20, 8, earTreatmentScreenRegion);
		performActionsOnSprite(arrow, "arrow");
		registerTouchArea(arrow);
		arrow.animate(new long[] { 1 }, new int[] { 77 });
	}

	// This method will make final options/icons like save share and rate us and
	// place them on screen
	private void finalIcon() {
		// Three icons spaced 30 apart (x 8, 38, 68) at y 150, below the h 89 that the arrow tap
		// lifts them to. The tag i+"zzzzcon" puts 'z' second, which identifyClickButton checks,
		// and its first character is the key: 0 store page, 1 save, 2 share. Resting frame is
		// 79+2i, tapped frame 80+2i.
		finalIcon = new GameAnimatedSprite[3];
		for (int i = 0; i < finalIcon.length; i++) {
			finalIcon[i] = activity.getAnimatedSprite(8 + i
															* 30, 150, 24, 10,
															earTreatmentScreenRegion);
			performActionsOnSprite(finalIcon[i], i + "zzzzcon");
			registerTouchArea(finalIcon[i]);
			finalIcon[i].animate(new long[] { 1 }, new int[] { 79 + (i * 2) });
		}
	}

	// this method will initialize all variable
	private void initVariable() {
		// Resetting here lets a rebuilt scene repeat each one-shot step and take a fresh capture.
		hairOnce = false;
		inhalerDirtOnce = false;
		germOnce = false;
		saveButtonClick = false;
		shareButtonClick = false;
		dirtVanishCounter = 0;
	}

	// this will make transparent images and attach them to the tools as their
	// collision areas
	private void transImg() {
		// Each hit sprite is positioned relative to its tool, so collisions are tested at one
		// small spot of the tool instead of its whole bounds; e.g. transImg sits at (5,0) inside
		// cesor.
		transImg = activity.getAnimatedSprite(5, 0, 4, 2, transImgRegion);
		cesor.attachChild(transImg);
		transImgForKiller = activity.getAnimatedSprite(3, 0, 2, 1, transImgRegion);
		germKiller.attachChild(transImgForKiller);
		transImgForInhaler = activity.getAnimatedSprite(80, -1, 4, 2, transImgRegion);
		inhaler.attachChild(transImgForInhaler);
		transImgForInhaler.animate(new long[] { 1 }, new int[] { 0 });
		transImgForSwellKiller = activity.getAnimatedSprite(2, 0, 4, 2, transImgRegion);
		swellRemover.attachChild(transImgForSwellKiller);
		transImgForSwellKiller.animate(new long[] { 1 }, new int[] { 0 });
		transImgForWaterRemover = activity.getAnimatedSprite(0, 2.6f, 2, 1, transImgRegion);
		waterDirtRemover.attachChild(transImgForWaterRemover);
		transImgForWaterRemover.animate(new long[] { 1 }, new int[] { 0 });
		transImgForHardInjury = activity.getAnimatedSprite(20, 0, 2, 1, transImgRegion);
		kharyraRemover.attachChild(transImgForHardInjury);
		transImgForHardInjury.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void earStrecher() {
		earStrecher = activity.getAnimatedSprite(16.5f, 35.2f, 30, 19.4f, earTreatmentScreenRegion);
		attachChild(earStrecher);
		earStrecher.animate(new long[] { 1 }, new int[] { 87 });
	}

	// this method is for making dirt image of ear so that user could clean them
	// out
	private void earDirt() {

		// Most dirt starts at alpha 0 and fades in after the lamp is switched on; hair and swell
		// are visible from the start, and cottonDirt only appears after the injection step.
		cottonDirt = activity.getAnimatedSprite(24, 40, 12, 9, earTreatmentScreenRegion);
		attachChild(cottonDirt);
		cottonDirt.animate(new long[] { 1 }, new int[] { 12 });
		cottonDirt.setAlpha(0.0f);

		earWaterDirt = activity.getAnimatedSprite(19.5f, 48.1f, 22, 6, earTreatmentScreenRegion);
		attachChild(earWaterDirt);
		earWaterDirt.animate(new long[] { 1 }, new int[] { 60 });
		earWaterDirt.setRotation(20);
		earWaterDirt.setAlpha(0.0f);

		// Three hair pieces; cesor cuts each by sliding it to h 130, and the cesor release counts
		// the step done once all three are past h 60.
		hair = new GameAnimatedSprite[3];
		hair[0] = activity.getAnimatedSprite(18, 48, 2, 4, earTreatmentScreenRegion);

		hair[1] = activity.getAnimatedSprite(23, 51, 2, 4, earTreatmentScreenRegion);

		hair[2] = activity.getAnimatedSprite(27, 54, 2, 4, earTreatmentScreenRegion);
		for (int i = 0; i < hair.length; i++) {
			attachChild(hair[i]);
			hair[i].setRotation(10);
			hair[i].animate(new long[] { 1 }, new int[] { 53 });
		}

		germ = new GameAnimatedSprite[3];
		germ[0] = activity.getAnimatedSprite(19, 45, 3, 2, earTreatmentScreenRegion);

		germ[1] = activity.getAnimatedSprite(33, 38, 4, 3, earTreatmentScreenRegion);

		germ[2] = activity.getAnimatedSprite(30, 50, 3, 2, earTreatmentScreenRegion);

		for (int i = 0; i < germ.length; i++) {
			attachChild(germ[i]);

			// Each germ cycles its own three frames every 100 ms and wobbles through rotateSprite
			// with pauses of 1, 2 and 3 seconds, e.g. germ[2] waits 3 s between turns.
			if (i == 0) {
				germ[i].animate(new long[] { 100, 100, 100 }, new int[] { 18,
						19, 20 });
			} else if (i == 1) {
				germ[i].animate(new long[] { 100, 100, 100 }, new int[] { 54,
						55, 56 });
			} else if (i == 2) {
				germ[i].animate(new long[] { 100, 100, 100 }, new int[] { 66,
						67, 68 });
			}
			rotateSprite(germ[i], i + 1);
			germ[i].setAlpha(0.0f);
		}

		inhalerDirt = new GameAnimatedSprite[3];
		inhalerDirt[0] = activity.getAnimatedSprite(36, 43.5f, 3, 2, earTreatmentScreenRegion);

		inhalerDirt[1] = activity.getAnimatedSprite(35, 45, 3, 2, earTreatmentScreenRegion);

		inhalerDirt[2] = activity.getAnimatedSprite(36, 42, 3, 2, earTreatmentScreenRegion);

		for (int i = 0; i < inhalerDirt.length; i++) {
			attachChild(inhalerDirt[i]);
			inhalerDirt[i].animate(new long[] { 1 }, new int[] { i + 2 });
			inhalerDirt[i].setAlpha(0.0f);
		}

		swell = new GameAnimatedSprite[2];
		swell[0] = activity.getAnimatedSprite(20, 28, 6, 4, earTreatmentScreenRegion);

		swell[1] = activity.getAnimatedSprite(13, 33, 6, 4, earTreatmentScreenRegion);
		for (int i = 0; i < swell.length; i++) {
			attachChild(swell[i]);
			swell[i].animate(new long[] { 1 }, new int[] { i + 21 });
		}

		hardInjury = activity.getAnimatedSprite(26, 38, 4, 2, earTreatmentScreenRegion);
		attachChild(hardInjury);
		hardInjury.animate(new long[] { 1 }, new int[] { 50 });
		hardInjury.setAlpha(0.0f);

		// injectionDirt is both the target the dragged injection must touch and the dirt that
		// fades out once the plunger is pressed.
		injectionDirt = activity.getAnimatedSprite(32, 39, 6, 4, earTreatmentScreenRegion);
		attachChild(injectionDirt);
		injectionDirt.animate(new long[] { 1 }, new int[] { 11 });
		injectionDirt.setAlpha(0.0f);

		dropperDirt = activity.getAnimatedSprite(26, 43, 8, 6, earTreatmentScreenRegion);
		attachChild(dropperDirt);
		dropperDirt.animate(new long[] { 1 }, new int[] { 17 });
		dropperDirt.setAlpha(0.0f);
	}

	// making actual tools that will be used like lamp,cottonTool waterDirt
	// Remover
	private void tool() {
		// Starts hidden and tilted -10 degrees; the lampButton tap fades it in, and the end of the
		// cottonTool step moves it away.
		light = activity.getAnimatedSprite(8.6f, 31, 35, 25, earTreatmentScreenRegion);
		attachChild(light);
		light.animate(new long[] { 1 }, new int[] { 85 });
		light.setRotation(-10);
		light.setAlpha(0.0f);

		// Starts at x 130 and slides to w 30 when treatment icon 0 is tapped, carrying lampButton
		// with it as a child.
		lamp = activity.getAnimatedSprite(130, 12, 100, 20, earTreatmentScreenRegion);
		attachChild(lamp);
		lamp.animate(new long[] { 1 }, new int[] { 72 });

		// Registered for touches while hidden; its tap unregisters it, so the light sequence can
		// start once, and then shows it.
		lampButton = activity.getAnimatedSprite(5, 12, 7, 4, earTreatmentScreenRegion);
		lamp.attachChild(lampButton);
		performActionsOnSprite(lampButton, "lampButton");
		registerTouchArea(lampButton);
		lampButton.animate(new long[] { 1 }, new int[] { 86 });
		lampButton.setRotation(23);
		lampButton.setVisible(false);

		// Each tool starts hidden and untouchable; the previous step's release check registers its
		// touch area, and its own drag branch makes it visible.
		cesor = activity.getAnimatedSprite(31, 80, 15, 20, earTreatmentScreenRegion);
		performActionsOnSprite(cesor, "cesor");
		cesor.animate(new long[] { 1 }, new int[] { 46 });
		cesor.setVisible(false);

		germKiller = activity.getAnimatedSprite(57, 84, 9, 15, earTreatmentScreenRegion);
		performActionsOnSprite(germKiller, "germKiller");
		germKiller.animate(new long[] { 1 }, new int[] { 0 });
		germKiller.setRotation(-50);
		germKiller.setVisible(false);

		inhaler = activity.getAnimatedSprite(13, 85, 80, 30, earTreatmentScreenRegion);
		performActionsOnSprite(inhaler, "inhaler");
		inhaler.animate(new long[] { 1 }, new int[] { 1 });
		inhaler.setVisible(false);

		swellRemover = activity.getAnimatedSprite(9, 85, 8, 20, earTreatmentScreenRegion);
		performActionsOnSprite(swellRemover, "swellRemover");
		swellRemover.animate(new long[] { 1 }, new int[] { 69 });
		swellRemover.setVisible(false);

		waterDirtRemover = activity.getAnimatedSprite(30, 86, 22, 60, earTreatmentScreenRegion);
		performActionsOnSprite(waterDirtRemover, "waterDirtRemover");
		waterDirtRemover.animate(new long[] { 1 }, new int[] { 70 });
		waterDirtRemover.setVisible(false);

		kharyraRemover = activity.getAnimatedSprite(48, 86, 22, 66, earTreatmentScreenRegion);
		performActionsOnSprite(kharyraRemover, "kharyraRemover");
		kharyraRemover.animate(new long[] { 1 }, new int[] { 51 });
		kharyraRemover.setVisible(false);

		cottonTool = activity.getAnimatedSprite(62, 80, 8, 20, earTreatmentScreenRegion);
		performActionsOnSprite(cottonTool, "cottonTool");
		cottonTool.animate(new long[] { 1 }, new int[] { 48 });
		cottonTool.setVisible(false);

		// Both build a hand-held copy and an on-body copy that replaces it at the ear.
		injection();
		dropper();

	}

	private void dropper() {
		dropper = activity.getAnimatedSprite(20, 87, 22, 7, earTreatmentScreenRegion);
		performActionsOnSprite(dropper, "dropper");
		dropper.animate(new long[] { 1 }, new int[] { 15 });
		dropper.setVisible(false);

		// Hidden copy fixed at (31,35) that the dragged dropper must touch; after the swap a tap
		// on it starts the drip.
		dropperOnBody = activity.getAnimatedSprite(31, 35, 22, 7, earTreatmentScreenRegion);
		performActionsOnSprite(dropperOnBody, "dropperOnBody");
		dropperOnBody.animate(new long[] { 1 }, new int[] { 15 });
		dropperOnBody.setVisible(false);

		// Child of dropperOnBody, so its coordinates and the drip motion are relative to that
		// copy.
		drop = activity.getAnimatedSprite(-0.5f, 7, 3, 2, earTreatmentScreenRegion);
		dropperOnBody.attachChild(drop);
		drop.animate(new long[] { 1 }, new int[] { 14 });
		drop.setVisible(false);
	}

	private void injection() {
		// Attached to the scene here, so performActionsOnSprite finds a parent and does not attach
		// it again.
		injection = activity.getAnimatedSprite(85, 80, 10, 12, earTreatmentScreenRegion);
		attachChild(injection);
		performActionsOnSprite(injection, "injection");
		injection.animate(new long[] { 1 }, new int[] { 43 });
		injection.setRotation(30);
		injection.setVisible(false);

		// Child parts move with the injection; the tail keeps its own tag, and the injection drag
		// branch handles both tags.
		injectionTail = activity.getAnimatedSprite(1.5f, 4, 7.5f, 12, earTreatmentScreenRegion);
		injection.attachChild(injectionTail);
		performActionsOnSprite(injectionTail, "injectionTail");
		injectionTail.animate(new long[] { 1 }, new int[] { 45 });

		injectionMixture = activity.getAnimatedSprite(1.5f, 3.2f, 7.2f, 4.8f, earTreatmentScreenRegion);
		injection.attachChild(injectionMixture);
		injectionMixture.animate(new long[] { 1 }, new int[] { 44 });
		injectionMixture.setAlpha(0.0f);

		injectionOther = activity.getAnimatedSprite(0, 0, 10, 12, earTreatmentScreenRegion);
		injection.attachChild(injectionOther);
		injectionOther.animate(new long[] { 1 }, new int[] { 43 });

		// Fixed copy at (25,40), shown in place of injection once it touches injectionDirt; a tap
		// on it or its tail presses the plunger.
		injectionOnBody = activity.getAnimatedSprite(25, 40, 10, 12, earTreatmentScreenRegion);
		attachChild(injectionOnBody);
		performActionsOnSprite(injectionOnBody, "injectionOnBody");
		injectionOnBody.animate(new long[] { 1 }, new int[] { 43 });
		injectionOnBody.setRotation(30);
		injectionOnBody.setVisible(false);

		injectionTailOnBody = activity.getAnimatedSprite(1.5f, 4, 7.5f, 12, earTreatmentScreenRegion);
		injectionOnBody.attachChild(injectionTailOnBody);
		performActionsOnSprite(injectionTailOnBody, "injectionTailOnBody");
		injectionTailOnBody.animate(new long[] { 1 }, new int[] { 45 });

		injectionMixtureOnBody = activity.getAnimatedSprite(1.5f, 4, 7.2f, 4.8f, earTreatmentScreenRegion);
		injectionOnBody.attachChild(injectionMixtureOnBody);
		injectionMixtureOnBody.animate(new long[] { 1 }, new int[] { 44 });
		injectionMixtureOnBody.setAlpha(0.0f);

		injectionOtherOnBody = activity.getAnimatedSprite(0, 0, 10, 12, earTreatmentScreenRegion);
		injectionOnBody.attachChild(injectionOtherOnBody);
		injectionOtherOnBody.animate(new long[] { 1 }, new int[] { 43 });
	}

	// this method will place all the icon on screen
	private void icon() {
		// All ten icons start at y -30; frame 23+2i is idle and 24+2i is shown once its tool is in
		// use, e.g. icon 3 goes from 29 to 30.
		treatmentIcon = new GameAnimatedSprite[10];

		for (int i = 0; i < treatmentIcon.length; i++) {
			treatmentIcon[i] = activity.getAnimatedSprite(0, -30, 20.5f, 12, earTreatmentScreenRegion);

			performActionsOnSprite(treatmentIcon[i], i+ "tttttreatmentIcon");
			treatmentIcon[i].animate(new long[] { 1 },
					new int[] { 23 + (i * 2) });
			// Only icon 0 takes touches and it starts the chain by bringing in the lamp; later
			// icons just mark the active step by spinning.
			if (i == 0) {
				registerTouchArea(treatmentIcon[0]);
				rotateSprite(treatmentIcon[i], 1);
			}
			// First four icons slide to x 2, 27, 52 and 77 at h 87; icons 4 to 7, then 8 and 9,
			// take their place later.
			if (i < 4) {
				moveIcon(0.5f, treatmentIcon[i], (i % 4) * 25 + 2, 87);
			}
		}
	}

	private void moveIcon(float delay, GameAnimatedSprite sprite, float xPos,
			float yPos) {
		// After the delay, moves y over 1 s with a back-out ease, then x over 1 s with an elastic
		// ease; both start points are read when moveIcon is called, before the delay runs.
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new MoveYModifier(1,
						sprite.getY(), activity.getSize("h", yPos),
						EaseBackOut.getInstance()), new MoveXModifier(1,
						sprite.getX(), activity.getSize("w", xPos),
						EaseElasticInOut.getInstance())));
	}

	private void rotateSprite(GameAnimatedSprite sprite, float delay) {
		// Loops with no end: wait delay, full turn in 0.5 s, wait delay, turn back.
		// clearEntityModifiers stops it but also drops every other modifier on the sprite, so
		// callers set rotation back to 0 afterwards.
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new DelayModifier(delay),
						new RotationModifier(0.5f, 0, 360), new DelayModifier(
								delay), new RotationModifier(0.5f, 360, 0))));

	}

	private void baby() {
		// Loops frame 6 for 2 s and frame 5 for 0.2 s; drags switch to frame 8 and releases
		// restore this loop.
		baby = activity.getAnimatedSprite(-25, 10, 96, 86, earTreatmentScreenRegion);
		attachChild(baby);
		baby.animate(new long[] { 2000, 200 }, new int[] { 6, 5 });
	}

	private void lowerBar() {
		lowerBar = activity.getAnimatedSprite(0, 86, 100, 15, earTreatmentScreenRegion);
		attachChild(lowerBar);
		lowerBar.animate(new long[] { 1 }, new int[] { 71 });
	}

	private void actionsOnScene() {
		// Front-to-back traversal asks the last-registered touch area first. Binding on down and
		// on move keeps sending a drag's events to the area where it began even after the finger
		// leaves its bounds, which the tools need since they are repositioned under the finger on
		// each event.
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	// it will popUp transparent background image and the dialog with its
	// buttons
	public void appearDialog() {
		// Overlay scale 1 draws the overlay and its children again, then the dialog pops from
		// scale 0 to 1 while turning two full rounds in 0.4 s; clearing first drops a pop left
		// running by an earlier call.
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);

		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720)));
	}

	private void dialog() {

		// Full-size overlay kept at scale 0, so it and its dialog are not drawn until
		// appearDialog; built last so it covers every other sprite.
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 0 });
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(5, 30, 90, 40, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 1 });
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(9, 19, 30, 7, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(50, 19, 30, 7, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	// This method will perform all actions to be performed on sprite(which
	// pointer is passed into param).
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {

		// The tag set here is the string every callback receives and dispatches on; sprites
		// already added under another sprite stay there instead of being moved to the scene.
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}

	}

	// this method is for making background for ear treatment scene
	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, earTreatmentScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 10 });
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent e, String str) {
		// Plays the first sound at volume 0.2 unless the stored soundInfo is 1; a missing key
		// reads as 0, so sound plays by default.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.2f);
			activity.getSound()[0].play();
		}
		if (str.equals("arrow")) {
			// Hides all help, moves the arrow and earStrecher to w 200, switches the baby to
			// frames 9 and 7, and lifts the final icons from y 150 to h 89 after 0.1 s.
			for (int i = 0; i < helpingImg.length; i++) {
				helpingImg[i].setAlpha(0.0f);
			}
			arrow.setX(activity.getSize("w",200));
			earStrecher.setX(activity.getSize("w",200));
			baby.animate(new long[] { 2000, 200 }, new int[] { 9, 7 });
			for (int i = 0; i < finalIcon.length; i++) {

				finalIcon[i]
						.registerEntityModifier(new SequenceEntityModifier(
								new DelayModifier(0.1f), new MoveYModifier(1,
										finalIcon[i].getY(), activity.getSize(
												"h", 89),
										EaseBackOut.getInstance())));
			}

		} else {
			// Taps on the overlay itself do nothing.
			if (str.equals("transImgnew")) {

			} else if (str.equals("yesButton")) {
				// Tears this scene down before building and showing the menu scene.
				getSceneManager().clearCurrentScene(this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
			} else if (str.equals("noButton")) {
				// Scale 0 on the overlay and on the dialog hides them again until the next
				// appearDialog.
				transImgnew.setScale(0);
				dialog.clearEntityModifiers();
				dialog.setScale(0);
			} else if (str.equals("lampButton")) {
				// Unregistering first stops a second tap from restarting the light. When the fade
				// starts icon 0 stops spinning; when it ends cesor is unlocked and the dirt fades
				// in: injectionDirt in 0.5 s, earWaterDirt in 1 s, hardInjury and dropperDirt in 2
				// s, and germ or inhaler dirt i in i+0.001 s, e.g. 1.001 s for index 1.
				unregisterTouchArea(lampButton);
				lampButton.setVisible(true);
				light.registerEntityModifier(new AlphaModifier(1f, 0.0f, 1f,new IEntityModifier.IEntityModifierListener() {
			
					@Override
					public void onModifierStarted(												
							IModifier<IEntity> pModifier,IEntity pItem) {
						treatmentIcon[0].clearEntityModifiers();
						treatmentIcon[0].setRotation(0);
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier,IEntity pItem) {
				
						registerTouchArea(cesor);
						rotateSprite(treatmentIcon[1],1);
						appearHelp(1);
						earWaterDirt
								.registerEntityModifier(new AlphaModifier(1.0f,
										0.0f, 1.0f));
						hardInjury.registerEntityModifier(new AlphaModifier(
								2.0f, 0.0f, 1.0f));
						injectionDirt.registerEntityModifier(new AlphaModifier(
								0.5f, 0.0f, 1.0f));
						dropperDirt.registerEntityModifier(new AlphaModifier(
								2.0f, 0.0f, 1.0f));

						for (int i = 0; i < germ.length; i++) {
							germ[i].registerEntityModifier(new AlphaModifier(
									i + 0.001f, 0.0f, 1.0f));

						}

						for (int i = 0; i < inhalerDirt.length; i++) {
							inhalerDirt[i]
									.registerEntityModifier(new AlphaModifier(
											i + 0.001f, 0.0f, 1.0f));

						}

					}

				}));

			} else if (str.equals("injectionTailOnBody")
					|| str.equals("injectionOnBody")) {
				// Both tags lead here, and both areas are unregistered so the plunger runs once.
				// The tail slides down by h 4 over 1 s while the mixture fades in and
				// injectionDirt fades out over 2 s; when the dirt is gone cottonDirt appears, the
				// injection is moved off, icons 4 to 7 leave, icons 8 and 9 arrive at x 20 and 55
				// from (i%4)*35+20, and the dropper is unlocked.
				unregisterTouchArea(injectionOnBody);
				unregisterTouchArea(injectionTailOnBody);
				injectionTailOnBody.registerEntityModifier(new MoveYModifier(1,
						injectionTailOnBody.getY(), injectionTailOnBody.getY()
								+ activity.getSize("h", 4)));
				injectionMixtureOnBody.registerEntityModifier(new AlphaModifier(
						2.0f, 0.0f, 1.0f));
				injectionDirt
						.registerEntityModifier(new AlphaModifier(2.0f, 1.0f,
								0.0f,new IEntityModifier.IEntityModifierListener() {
			
									@Override
									public void onModifierStarted(												
											IModifier<IEntity> pModifier,IEntity pItem) {			
											}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,IEntity pItem) {
										cottonDirt
										.registerEntityModifier(new AlphaModifier(1.0f, 0.0f, 1.0f));
								injectionOnBody.setX(activity.getSize("w",200));
								for (int i = 4; i < 8; i++) {
									treatmentIcon[i]
											.registerEntityModifier(new MoveYModifier(
													0.5f, treatmentIcon[i]
															.getY(), activity.getSize("h",200)));

								}

								for (int i = 8; i < 10; i++) {
									moveIcon(0.5f, treatmentIcon[i],
											(i % 4) * 35 + 20, 87);
								}

								registerTouchArea(dropper);
								rotateSprite(treatmentIcon[8],1);
								appearHelp(8);
											
									} }));

			} else if (str.equals("dropperOnBody")) {
				// Unregisters both dropper copies, switches to frame 16, shows the drop and starts
				// the six-pass drip that finishes the dropper step.
				unregisterTouchArea(dropper);
				unregisterTouchArea(dropperOnBody);
				dropperOnBody.animate(new long[] { 1 }, new int[] { 16 });
				drop.setVisible(true);
				waterDropAnim();
			} else if (str.substring(1, 2).equals("t")) {
				treatmentIcon[0].clearEntityModifiers();
				treatmentIcon[0].setRotation(0);
				unregisterTouchArea(treatmentIcon[0]);
				treatmentIcon[0].animate(new long[] { 1 }, new int[] { 24 });
				lamp.registerEntityModifier(new MoveXModifier(1f, lamp.getX(),
						activity.getSize("w", 30),
						EaseExponentialOut.getInstance()));

			} else if (str.substring(1, 2).equals("z")) {
				// keyNo comes from the tag's first character, e.g. "1zzzzcon" gives 1.
				int keyNo;
				if (str.substring(1, 2).equals("z"))
					keyNo = Integer.parseInt(str.substring(0, 1));
				else
					keyNo = Integer.parseInt(str.substring(0, 2));
				finalIcon[keyNo].animate(new long[] { 1 },
						new int[] { 80 + (keyNo * 2) });
				if (keyNo == 0) {
					try {
						// Opens the developer page through a market: link; when no installed app
						// handles that link, the web page is opened instead.
						activity.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://developer?id=Sample+Studio")));
					} catch (ActivityNotFoundException anfe) {
						activity.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
					}
				} else if (keyNo == 1) {

					// The first save or share takes the capture. After either one, save only shows
					// the toast and share sends the existing file. A failed capture clears both
					// flags, so the next press captures again.
					if (!saveButtonClick && !shareButtonClick) {
						saveButtonClick = true;
						for (int i = 0; i < finalIcon.length; i++) {
							finalIcon[i].setVisible(false);
						}
						// Icons are hidden so the capture leaves them out; the capture callback
						// shows them again.
						captureImage("takePic");
					} else {
						activity.toastOnUIThread("Pic has been saved in directory Sample Studio");
					}

				} else if (keyNo == 2) {

					// Once a capture exists, share sends the saved file without capturing again.
					if (saveButtonClick || shareButtonClick) {

						sharePic();

					} else {
						shareButtonClick = true;
						for (int i = 0; i < finalIcon.length; i++) {
							finalIcon[i].setVisible(false);
						}

						captureImage("share");
					}
				}
			}

		}
	}

	private void sharePic() {
		// Runs on the update thread and rebuilds the File from the fixed PNG path each time, so it
		// sends that file whatever earDoctorGame held; the chooser lets the user pick the
		// receiving app.
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				earDoctorGame = new File(Environment
						.getExternalStorageDirectory()
						+ "/Sample Studio/EarDoctorGame.png");

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(earDoctorGame));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent,
						"Picture Share"));
			}
		});
	}

	private void captureImage(final String action) {

		// The save and share flags allow only one successful capture per createScene. So this runs
		// before sharePic has replaced earDoctorGame with the PNG file, and the path lands inside
		// the folder made by makeDirectory.
		String picName = earDoctorGame.getAbsolutePath() + "/EarDoctorGame.png";
		// Attached to the scene so the engine draws it, which is when the capture is taken; the
		// size is w 100 by h 78.
		final ScreenCapture firstSnapShot = new ScreenCapture();
		attachChild(firstSnapShot);
		firstSnapShot.capture((int) (activity.getSize("w",100)),
				(int) (activity.getSize("h",78)), picName,
				new ScreenCapture.IScreenCaptureCallback() {

					@Override
					public void onScreenCaptured(String pFilePath) {

						// Restores the icons hidden before the capture, then either shares the
						// file or reports the save.
						for (int i = 0; i < finalIcon.length; i++) {
							finalIcon[i].setVisible(true);
						}

						if (action.equals("share")) {
							sharePic();
						} else {
							activity.toastOnUIThread("Picture is saved in directry Sample Studio");
						}
					}

					@Override
					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) {
						// Clearing both flags lets the next save or share press try a fresh
						// capture.
						saveButtonClick = false;
						shareButtonClick = false;
						if (!action.equals("eatPic")) {
							for (int i = 0; i < finalIcon.length; i++) {
								finalIcon[i].setVisible(true);
							}
						}
					}
				});
	}

	private void waterDropAnim() {
		// Moves the drop from its current y to h 11 in 0.7 s, six times in a row.
		drop.registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(0.7f, drop.getY(), activity.getSize(
						"h", 11)), 6,
				new LoopEntityModifier.ILoopEntityModifierListener() {

					@Override
					public void onLoopStarted(
							LoopModifier<IEntity> pLoopModifier, int pLoop,
							int pLoopCount) {
						// The 4 s fade lowers alpha below 1, so the passes after it do not start
						// it again.
						if (dropperDirt.getAlpha() >= 1) {
							dropperDirt.registerEntityModifier(new AlphaModifier(
									4.0f, 1.0f, 0.0f));
						}
					}

					@Override
					public void onLoopFinished(
							LoopModifier<IEntity> pLoopModifier, int pLoop,
							int pLoopCount) {
						// After the pass whose index is pLoopCount - 1, both dropper copies are
						// moved off and cottonTool is unlocked.
						if (pLoop == pLoopCount - 1) {
							dropper.setX(activity.getSize("w",200));
							dropperOnBody.setX(activity.getSize("w",200));
							registerTouchArea(cottonTool);
							rotateSprite(treatmentIcon[9],1);
							appearHelp(9);
						}

					}
				}));
	}

	// when a drag ends this method checks whether the current step is done and
	// unlocks the next tool
	@Override
	public void stopDesireFunction(String str) {

		// Dialog parts, the arrow and the final icons are not tools, so their releases are
		// skipped; every other release puts the baby back on its idle loop before checking the
		// step.
		if (str.equals("transImgnew") || str.equals("yesButton")
				|| str.equals("noButton") || str.equals("arrow")||str.substring(1, 2).equals("z")) {
		} else {
			baby.animate(new long[] { 2000, 200 }, new int[] { 6, 5 });

			if (str.equals("cesor")) {

				// A hair's slide to h 130 starts 1 s after the cut, so a release before all three
				// have passed h 60 does not finish the step and the next release checks again;
				// hairOnce keeps the unlock to one time.
				if ( hair[0].getY() > activity.getSize("h",60)
						&& hair[1].getY() > activity.getSize("h",60)
						&& hair[2].getY() > activity.getSize("h",60)
						&& !hairOnce) {
					hairOnce = true;
					cesor.setY(activity.getSize("h",200));
					registerTouchArea(germKiller);
					rotateSprite(treatmentIcon[2],1);
					appearHelp(2);
				}
			} else if (str.equals("germKiller")) {

				// Clearing stops any fade still running, so a germ counts only if its alpha
				// already reached 0.1 or less; it also ends the germ wobble. Finished germs are
				// moved to w 200.
				for (int i = 0; i < germ.length; i++) {
					germ[i].clearEntityModifiers();

				}
				if (germ[0].getAlpha() <= 0.1f
						&& germ[1].getAlpha() <= 0.1f
						&& germ[2].getAlpha() <= 0.1f && !germOnce) {

					for (int i = 0; i < germ.length; i++) {
						germ[i].setX(activity.getSize("w",200));
					}
					germOnce = true;
					registerTouchArea(inhaler);
					germKiller.setY(activity.getSize("h",200));
					rotateSprite(treatmentIcon[3],1);
					appearHelp(3);
				}

			} else if (str.equals("inhaler")) {
				// inhalerDirtOnce keeps the unlock to one time.
				if (dirtVanishCounter >= 4 && !inhalerDirtOnce) {
					inhalerDirtOnce = true;
					inhaler.setY(activity.getSize("h",200));
					// Icons 0 to 3 drop to h 200 while icons 4 to 7 slide in after 1 s to x 2, 27,
					// 52 and 77 at h 87; swellRemover is unlocked.
					for (int i = 0; i < 4; i++) {
						treatmentIcon[i].registerEntityModifier(new MoveYModifier(0.5f,treatmentIcon[i].getY(),activity.getSize("h",200)));
					}

					for (int i = 4; i < 8; i++) {
						moveIcon(1f, treatmentIcon[i], (i % 4) * 25 + 2, 87);
					}

					registerTouchArea(swellRemover);
					rotateSprite(treatmentIcon[4],1);
					appearHelp(4);
				}
			}

			else if (str.equals("swellRemover")) {
				// Same pattern as the germs: running fades stop on release, and the step advances
				// once both swells are at alpha 0.1 or less.
				for (int i = 0; i < swell.length; i++) {
					swell[i].clearEntityModifiers();
				}
				if (swell[0].getAlpha() <= 0.1f
						&& swell[1].getAlpha() <= 0.1f) {
					swellRemover.setY(activity.getSize("h",200));
					registerTouchArea(waterDirtRemover);
					rotateSprite(treatmentIcon[5],1);
					appearHelp(5);
				}
			}

			else if (str.equals("waterDirtRemover")) {
				// Stops the shrink on release; the step is done once the dirt's x scale is 0.3 or
				// less, e.g. a drag that shrank it from 1 to 0.25 passes.
				earWaterDirt.clearEntityModifiers();
				if (earWaterDirt.getScaleX() <= 0.3f) {
					earWaterDirt.setY(activity.getSize("h",200));
					waterDirtRemover.setY(activity.getSize("h",200));
					registerTouchArea(kharyraRemover);
					rotateSprite(treatmentIcon[6],1);
					appearHelp(6);
				}

			}

			else if (str.equals("kharyraRemover")) {

				// Stops the fade on release; the step is done once alpha is 0.2 or less.
				hardInjury.clearEntityModifiers();
				if (hardInjury.getAlpha() <= 0.2f) {
					hardInjury.setY(activity.getSize("h",200));
					kharyraRemover.setY(activity.getSize("h",200));
					registerTouchArea(injection);
					rotateSprite(treatmentIcon[7],1);
					appearHelp(7);
				}
			}

			else if (str.equals("cottonTool")) {

				// Last tool: moves the dirt and cotton away, sends icons 8 and 9 to h 200, removes
				// the light and earStrecher, slides the lamp to w 180 and brings the arrow in to w
				// 80 for the final tap.
				cottonDirt.clearEntityModifiers();
				if (cottonDirt.getAlpha() <= 0.1f) {
					cottonDirt.setY(activity.getSize("h",200));
					cottonTool.setY(activity.getSize("h",200));
					for (int i = 8; i < 10; i++) {
						treatmentIcon[i]
								.registerEntityModifier(new MoveYModifier(
										0.5f, treatmentIcon[i].getY(),
										activity.getSize("h",200)));
					}
					light.setY(activity.getSize("h",200));
					lamp.registerEntityModifier(new MoveXModifier(1f, lamp
							.getX(), activity.getSize("w",180)));
					earStrecher.setY(activity.getSize("h",200));
					arrow.registerEntityModifier(new MoveXModifier(1f,
							arrow.getX(), activity.getSize("w",80),
							EaseBackOut.getInstance()));

				}
			}

		}

	}

	/**
	 * Drags on GameSprite objects are not handled; the scene's interactive sprites are
	 * GameAnimatedSprite.
	 */
	@Override
	public void moveParticularSprite(TouchEvent e, GameSprite sprite,
			String str) {
	}

	@Override
	public void moveParticularSprite(TouchEvent e, GameAnimatedSprite sprite,
			String str) {
		// Called on each drag event, with non-tool tags skipped. Each tool branch stops its icon's
		// spin, shows frame 24+2i, makes the tool visible and places it at a fixed offset from the
		// finger, e.g. cesor sits w 10 left and h 20 above the touch.
		if (str.equals("transImgnew") || str.equals("yesButton")
				|| str.equals("noButton") || str.equals("arrow")||str.substring(1, 2).equals("z")) {
		} else {
			baby.animate(new long[] { 1 }, new int[] { 8 });

			if (str.equals("cesor")) {
				treatmentIcon[1].clearEntityModifiers();
				treatmentIcon[1].setRotation(0);
				treatmentIcon[1].animate(new long[] { 1 }, new int[] { 26 });

				sprite.setVisible(true);
				sprite.setPosition(e.getX() - activity.getSize("w",10), e.getY()
						- activity.getSize("h",20));
				for (int i = 0; i < hair.length; i++) {

					// A hit plays the three-frame snip once; the hair only starts its delayed fall
					// while it is still above h 60.
					if (transImg.collidesWith(hair[i])) {

						cesor.animate(new long[] { 100, 100, 100 }, new int[] {
								46, 47, 46 }, 3);

						if (hair[i].getY() < activity.getSize("h",60)) {
							hair[i].registerEntityModifier(new SequenceEntityModifier(
									new DelayModifier(1f), new MoveYModifier(
											0.5f, hair[i].getY(), activity.getSize("h",130))));

						}
					}
				}
			}

			else if (str.equals("germKiller")) {
				treatmentIcon[2].clearEntityModifiers();
				treatmentIcon[2].setRotation(0);
				treatmentIcon[2].animate(new long[] { 1 }, new int[] { 28 });
				sprite.setVisible(true);
				sprite.setPosition(e.getX() - activity.getSize("w",10), e.getY()
						- activity.getSize("h",12));

				for (int i = 0; i < germ.length; i++) {

					// Fades from the current alpha to 0 over 1 s; the fade keeps running after the
					// tool leaves the germ until the release clears it.
					if (germ[i].getScaleX() >= 1
							&& transImgForKiller.collidesWith(germ[i])) {
						germ[i].registerEntityModifier(new AlphaModifier(1,
								germ[i].getAlpha(), 0.0f));
					}
				}

			} else if (str.equals("inhaler")) {
				treatmentIcon[3].clearEntityModifiers();
				treatmentIcon[3].setRotation(0);
				treatmentIcon[3].animate(new long[] { 1 }, new int[] { 30 });
				inhaler.setVisible(true);
				inhaler.setPosition(e.getX() - activity.getSize("w",70), e
						.getY()
						- activity.getSize("h",10));
				// If its right edge passes w 70, the inhaler is moved to x w -2.8.
				if (inhaler.getX() + inhaler.getWidth() > activity.getSize("w",70)) {
					inhaler.setX(activity.getSize("w",-2.8f));
				}
				// Example: first dirt still at scale 1, the other two shrinking: the counter
				// resets to 0 and ends at 2; on the next event with all three shrinking or gone it
				// reaches 5, which passes the release check of 4.
				for (int i = 0; i < inhalerDirt.length; i++) {
					if (inhalerDirt[i].getScaleX() == 1) {
						dirtVanishCounter = 0;
						if (transImgForInhaler.collidesWith(inhalerDirt[i])) {

							// A hit piece shrinks to 0 in 0.3 s while moving over 2 s toward a
							// point w 20, h 6 past the inhaler's corner; when the shrink ends it
							// is hidden and moved to w 200.
							inhalerDirt[i]
									.registerEntityModifier(new ParallelEntityModifier(
											new ScaleModifier(
													0.3f,
													1.0f,
													0.0f,
													new IEntityModifier.IEntityModifierListener() {
														@Override
														public void onModifierStarted(
																IModifier<IEntity> pModifier,
																IEntity pItem) {

														}

														@Override
														public void onModifierFinished(
																IModifier<IEntity> pModifier,
																IEntity pItem) {
																
															pItem.setX(activity.getSize("w",200));
															pItem.setVisible(false);
														}

													}),
											new MoveModifier(2f,inhalerDirt[i].getX(),inhaler.getX()+ activity.getSize("w",20),inhalerDirt[i].getY(),inhaler.getY()+ activity.getSize("h",6))));
						}
					} else {
						dirtVanishCounter++;
					}
				}
			}

			else if (str.equals("swellRemover")) {
				treatmentIcon[4].clearEntityModifiers();
				treatmentIcon[4].setRotation(0);
				treatmentIcon[4].animate(new long[] { 1 }, new int[] { 32 });
				swellRemover.setVisible(true);
				swellRemover.setPosition(e.getX() - activity.getSize("w",7), e
						.getY()
						- activity.getSize("h",17));
				for (int i = 0; i < swell.length; i++) {

					// A swell still showing fades from its current alpha to 0 over 3 s while the
					// hit point touches it.
					if (swell[i].getAlpha() > 0
							&& transImgForSwellKiller
									.collidesWith(swell[i])
							&& transImgForSwellKiller.collidesWith(swell[i])) {
						swell[i].registerEntityModifier(new AlphaModifier(3f,
								swell[i].getAlpha(), 0.0f));
					}
				}
			}

			else if (str.equals("waterDirtRemover")) {
				treatmentIcon[5].clearEntityModifiers();
				treatmentIcon[5].setRotation(0);
				treatmentIcon[5].animate(new long[] { 1 }, new int[] { 34 });
				sprite.setVisible(true);
				sprite.setPosition(e.getX() - activity.getSize("w",10), e.getY()
						- activity.getSize("h",12));
				// Keeps the tool no higher than h 45 by setting y to h 45.2.
				if (sprite.getY() < activity.getSize("h",45)) {
					sprite.setY(activity.getSize("h",45.2f));
				}
				// Each event on the dirt starts a 5 s shrink of both scales from the current size;
				// leaving the dirt clears it, so it shrinks only while touched.
				if (transImgForWaterRemover.collidesWith(earWaterDirt)
						&& earWaterDirt.getScaleX() > 0) {
					earWaterDirt.registerEntityModifier(new ScaleModifier(5f,
							earWaterDirt.getScaleX(), 0.0f, earWaterDirt
									.getScaleY(), 0.0f));
				} else {
					earWaterDirt.clearEntityModifiers();
				}
			}

			else if (str.equals("kharyraRemover")) {
				treatmentIcon[6].clearEntityModifiers();
				treatmentIcon[6].setRotation(0);
				treatmentIcon[6].animate(new long[] { 1 }, new int[] { 36 });
				sprite.setVisible(true);
				sprite.setPosition(e.getX() - activity.getSize("w",10), e.getY()
						- activity.getSize("h",12));
				// Keeps the tool no higher than h 35; the injury fades over 4 s while touched and
				// stops fading when left.
				if (sprite.getY() < activity.getSize("h",35)) {
					sprite.setY(activity.getSize("h",35.2f));
				}
				if (transImgForHardInjury.collidesWith(hardInjury)
						&& hardInjury.getAlpha() >= 0) {
					hardInjury.registerEntityModifier(new AlphaModifier(4f,
							hardInjury.getAlpha(), 0.0f));
				} else {
					hardInjury.clearEntityModifiers();
				}

			}

			else if (str.equals("injectionTail") || str.equals("injection")) {

				treatmentIcon[7].clearEntityModifiers();
				treatmentIcon[7].setRotation(0);
				treatmentIcon[7].animate(new long[] { 1 }, new int[] { 38 });
				sprite.setVisible(true);
				// Positions the injection itself even when the tail is dragged, so the whole
				// syringe follows; touching injectionDirt swaps in the on-body copy and registers
				// its taps.
				injection.setPosition(e.getX() - activity.getSize("w",10), e.getY()
						- activity.getSize("h",10));
				if (injection.collidesWith(injectionDirt) ) {
					unregisterTouchArea(injectionTail);
					registerTouchArea(injectionTailOnBody);
					registerTouchArea(injectionOnBody);
					injection.setVisible(false);
					injectionOnBody.setVisible(true);
					unregisterTouchArea(injection);
					unregisterTouchArea(injectionTail);
				}
			}

			else if (str.equals("dropper")) {
				treatmentIcon[8].clearEntityModifiers();
				treatmentIcon[8].setRotation(0);
				treatmentIcon[8].animate(new long[] { 1 }, new int[] { 40 });

				sprite.setVisible(true);
				// Held w 15 left and h 6 above the touch; touching the hidden on-body copy swaps
				// them and registers that copy for the tap.
				dropper.setPosition(e.getX() - activity.getSize("w",15), e.getY()
						- activity.getSize("h",6));

				if (sprite.collidesWith(dropperOnBody)) {
					unregisterTouchArea(dropper);
					registerTouchArea(dropperOnBody);
					dropper.setVisible(false);
					dropperOnBody.setVisible(true);
				}
			}

			else if (str.equals("cottonTool")) {
				treatmentIcon[9].clearEntityModifiers();
				treatmentIcon[9].setRotation(0);
				treatmentIcon[9].animate(new long[] { 1 }, new int[] { 42 });
				sprite.setVisible(true);
				sprite.setPosition(e.getX() - activity.getSize("w",4), e.getY()
						- activity.getSize("h",15));

				// The cotton dirt fades from its current alpha to 0 over 4 s while touched and
				// stops fading when the tool leaves it.
				if (sprite.collidesWith(cottonDirt) && cottonDirt.getAlpha() > 0) {
					cottonDirt.registerEntityModifier(new AlphaModifier(4f,
							cottonDirt.getAlpha(), 0.0f));
				} else {
					cottonDirt.clearEntityModifiers();
				}

			}

		}

	}

}
