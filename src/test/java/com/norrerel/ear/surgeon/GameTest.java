package com.norrerel.ear.surgeon;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameTest extends GameTestCase {
	@Test
	public void startsOnTheMenuAndPlayOpensTheTreatment() {
		assertSame(game.getMenuScene(), scene());
		play();
		assertSame(treatment(), scene());
		assertTrue(scene().getChildCount() > 0);
	}
}
