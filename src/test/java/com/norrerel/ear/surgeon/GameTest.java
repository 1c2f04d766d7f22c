/*
 * Tests the menu, the back key and the sound control from a fresh launch. back sends a key down
 * and up, then waits for the dialog; in that dialog yes is tapped at (140, 420) and no at (330,
 * 420). The lamp starts at x 624, past the 480-unit camera width, and tapping icon 0 slides it in
 * to 144.
 */
package com.norrerel.ear.surgeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.norrerel.ear.surgeon.spritetouch.GameAnimatedSprite;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameTest extends GameTestCase {
	private static final float LAMP_START = 624, LAMP_IN = 144;

	@Test
	public void startsOnTheMenuAndPlayOpensTheTreatment() {
		assertSame(game.getMenuScene(), scene());
		play();
		assertSame(treatment(), scene());
		assertTrue(scene().getChildCount() > 0);
		// Playing leads to an ad request, seen through the InterstitialAd log tag.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	private void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.5);
	}

	private float lampX() {
		return this.<GameAnimatedSprite> sprite("lamp").getX();
	}

	// Taps treatment icon 0, which slides the lamp in.
	private void tapIcon0() {
		tap(50, 740);
		idle(1.5);
	}

	@Test
	public void backThenNoHidesTheDialogAndTheTreatmentGoesOn() {
		play();
		back();
		tapIcon0();
		// While the dialog is up, tapping icon 0 leaves the lamp where it was.
		assertEquals(LAMP_START, lampX(), 0.01f);
		tap(330, 420);
		tapIcon0();
		assertEquals(LAMP_IN, lampX(), 0.01f);
		assertFalse(game.isFinishing());
	}

	@Test
	public void backThenYesGoesToTheMenuWhosePlayStartsAfresh() {
		play();
		int children = scene().getChildCount();
		GameAnimatedSprite lamp = sprite("lamp");
		tapIcon0();
		back();
		tap(140, 420);
		assertSame(game.getMenuScene(), scene());
		play();
		assertSame(treatment(), scene());
		// Play after yes rebuilds the treatment: the same number of children, a new lamp sprite,
		// and the lamp back at its start.
		assertEquals(children, scene().getChildCount());
		assertNotSame(lamp, sprite("lamp"));
		assertEquals(LAMP_START, lampX(), 0.01f);
		tapIcon0();
		assertEquals(LAMP_IN, lampX(), 0.01f);

		back();
		tap(140, 420);
		// Back on the menu falls through to Android, which finishes the activity.
		back();
		assertTrue(game.isFinishing());
	}

	private int clicks() {
		return ShadowLog.getLogsForTag("Sound").size();
	}

	private int soundControlFrame() {
		return this.<GameAnimatedSprite> field(game.getMenuScene(), "soundButton").getCurrentTileIndex();
	}

	@Test
	public void theMenusSoundControlTurnsTheClickOffAndOn() {
		// The first tap on the sound control clicks at volume 0.2, then turns sound off and shows
		// frame 1.
		tap(240, 510);
		assertEquals(1, clicks());
		assertTrue(ShadowLog.getLogsForTag("Sound").get(0).msg.endsWith("at volume 0.2"));
		assertEquals(1, soundControlFrame());
		play();
		tapIcon0();
		// With sound off, taps in the treatment make no click.
		assertEquals(1, clicks());

		back();
		tap(140, 420);
		// Turning sound back on is silent, shows frame 0, and the next tap, on play, clicks.
		tap(240, 510);
		assertEquals(0, soundControlFrame());
		assertEquals(1, clicks());
		play();
		assertEquals(2, clicks());
	}
}
