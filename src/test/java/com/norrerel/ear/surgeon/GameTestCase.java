package com.norrerel.ear.surgeon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norrerel.ear.surgeon.scene.EarTreatmentScene;
import com.norrerel.ear.surgeon.spritetouch.GameAnimatedSprite;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Launches the game; touches go to the engine's scene, in camera units (480 x 800), and time passes on
// the main looper's clock, as the engine's updates run there.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected Game game;
	private float lastX, lastY;

	@Before
	public void launch() {
		game = Robolectric.buildActivity(Game.class).setup().get();
	}

	protected Scene scene() {
		return game.getEngine().getScene();
	}

	protected EarTreatmentScene treatment() {
		return EarTreatmentScene.getEarTreatmentSceneInstance();
	}

	protected void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(float x, float y, int action) {
		lastX = x;
		lastY = y;
		scene().onSceneTouchEvent(TouchEvent.obtain(x, y, action));
		idle(0.05);
	}

	protected void tap(float x, float y) {
		touch(x, y, TouchEvent.ACTION_DOWN);
		touch(x, y, TouchEvent.ACTION_UP);
	}

	// Down at the first point, a move to each of the others; no up.
	protected void drag(float... points) {
		touch(points[0], points[1], TouchEvent.ACTION_DOWN);
		for (int i = 2; i < points.length; i += 2) {
			touch(points[i], points[i + 1], TouchEvent.ACTION_MOVE);
		}
	}

	// Up where the last touch was.
	protected void release() {
		touch(lastX, lastY, TouchEvent.ACTION_UP);
	}

	// Taps play on the menu and waits for the treatment icons to arrive.
	protected void play() {
		tap(240, 360);
		idle(3);
	}

	// A sprite of the treatment scene, as the player sees it.
	protected <T> T sprite(String name) {
		return field(treatment(), name);
	}

	@SuppressWarnings("unchecked")
	protected <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected void assertHint(int step) {
		assertTrue("hint " + step, this.<GameAnimatedSprite[]> sprite("helpingImg")[step].getAlpha() > 0);
	}

	// Plays the ten steps from the menu; each step's hint shows once the step before is done.
	protected void treat() {
		play();
		// icon 0 slides the lamp in; its button lights the ear
		tap(50, 740);
		idle(1.5);
		tap(185, 208);
		idle(3.5);
		assertHint(1);
		cutHair();
		idle(2);
		release();
		assertHint(2);
		// germ killer over the three germs
		drag(295, 730, 126.6f, 458, 193.6f, 402, 179.6f, 498);
		idle(1.2);
		release();
		assertHint(3);
		// inhaler over the three dirt specks
		drag(100, 720, 120, 436, 120, 436, 120, 436);
		release();
		assertHint(4);
		idle(3.5);
		// swell remover over the two swellings
		drag(60, 720, 124, 366, 90, 406);
		idle(3.2);
		release();
		assertHint(5);
		// water dirt remover
		drag(180, 720, 188, 475.2f);
		idle(3.7);
		release();
		assertHint(6);
		// hard injury remover
		drag(250, 720, 80, 402);
		idle(3.4);
		release();
		assertHint(7);
		// injection onto the dirt, then tapped
		drag(420, 680, 180, 400);
		release();
		tap(140, 360);
		idle(2.2);
		assertHint(8);
		idle(3);
		// dropper onto its spot, then tapped: six drops
		drag(150, 720, 230, 330);
		release();
		tap(200, 300);
		idle(4.5);
		assertHint(9);
		// cotton
		drag(310, 700, 150, 450);
		idle(3.7);
		release();
		idle(1.5);
	}

	// Drags the scissors over the three hairs.
	protected void cutHair() {
		drag(180, 700, 100, 560, 130, 580, 150, 600);
	}
}
