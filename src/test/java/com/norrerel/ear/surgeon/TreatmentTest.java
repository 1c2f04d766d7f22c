/*
 * Plays the full treatment and checks where the arrow ends up, and checks that releasing the
 * scissors before the hair falls leaves the germ killer hidden until the wait and a tap at (130,
 * 500) are done.
 */
package com.norrerel.ear.surgeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrerel.ear.surgeon.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class TreatmentTest extends GameTestCase {
	@Test
	public void theTenStepsEndWithTheArrowSlidIn() {
		treat();
		assertEquals(game.getSize("w", 80), this.<GameAnimatedSprite> sprite("arrow").getX(), 0.01f);
	}

	@Test
	public void scissorsLetGoBeforeTheHairFallsLeaveTheGermKillerLocked() {
		play();
		tap(50, 740);
		idle(1.5);
		tap(185, 208);
		idle(3.5);
		cutHair();
		// Released at once, without the two-second wait that treat gives.
		release();
		GameAnimatedSprite germKiller = sprite("germKiller");
		// This drag does not make the germ killer visible yet.
		drag(295, 730, 290, 700);
		release();
		assertFalse(germKiller.isVisible());

		idle(2);
		tap(130, 500);
		drag(295, 730, 290, 700);
		release();
		assertTrue(germKiller.isVisible());
	}
}
