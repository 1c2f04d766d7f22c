/*
 * Tests the end screen reached after the ten treatment steps: the arrow brings up three final
 * icons and the baby's last frame; icon 0 opens the developer page in the store or on the web,
 * icon 1 saves a screen capture to external storage, and icon 2 shares it. Each test starts from a
 * fresh launch and plays the whole treatment through finish. Deleting the picture between taps
 * shows whether a later tap captured again or reused the first capture.
 */
package com.norrerel.ear.surgeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.norrerel.ear.surgeon.spritetouch.GameAnimatedSprite;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FinalIconsTest extends GameTestCase {
	private static final String SAVED = "Picture is saved in directry Sample Studio";
	private final File picture = new File(Environment.getExternalStorageDirectory(),
			"Sample Studio/EarDoctorGame.png");

	// Plays the treatment and taps the arrow.
	private void finish() {
		treat();
		// The arrow ends at 80% of the width, x 384, so this tap lands on it.
		tap(430, 128);
		idle(1.5);
	}

	private GameAnimatedSprite finalIcon(int i) {
		return this.<GameAnimatedSprite[]> sprite("finalIcon")[i];
	}

	private void tapFinalIcon(int i) {
		// Icons 0, 1 and 2 are tapped at x 90, 234 and 378.
		tap(90 + 144 * i, 750);
	}

	@Test
	public void theArrowBringsUpTheFinalIconsAndTheHappyBaby() {
		finish();
		for (int i = 0; i < 3; i++) {
			// 89% of the 800-unit height is 712.
			assertEquals(game.getSize("h", 89), finalIcon(i).getY(), 0.01f);
		}
		assertEquals(9, this.<GameAnimatedSprite> sprite("baby").getCurrentTileIndex());
	}

	@Test
	public void moreAppsOpensTheStoresDeveloperPage() {
		finish();
		tapFinalIcon(0);
		assertEquals(Uri.parse("market://developer?id=Sample+Studio"),
				shadowOf(game).getNextStartedActivity().getData());
	}

	@Test
	public void moreAppsOpensTheWebPageWhereNoAppTakesTheMarketScheme() {
		finish();
		Uri web = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException, and only the https view intent is given a browser.
		shadowOf(game.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		tapFinalIcon(0);
		assertEquals(web, shadowOf(game).getNextStartedActivity().getData());
	}

	@Test
	public void saveCapturesTheScreenOnceThenOnlyToasts() {
		finish();
		tapFinalIcon(1);
		assertTrue(finalIcon(0).isVisible());
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picture.getPath(), size);
		// The saved capture is 480 wide and 624 tall.
		assertEquals(480, size.outWidth);
		assertEquals(624, size.outHeight);
		picture.delete();

		// A second save writes no file again and only shows a different toast.
		tapFinalIcon(1);
		assertFalse(picture.exists());
		assertEquals("Pic has been saved in directory Sample Studio", ShadowToast.getTextOfLatestToast());
	}

	private void assertSharesThePicture() {
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Picture Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareCapturesThenSharesTheExistingPicture() {
		finish();
		tapFinalIcon(2);
		assertTrue(picture.exists());
		assertSharesThePicture();
		picture.delete();

		// The second share does not capture again; it shares the same Uri although the file was
		// deleted.
		tapFinalIcon(2);
		assertFalse(picture.exists());
		assertSharesThePicture();
	}

	@Test
	public void shareAfterASaveSharesTheSavedPicture() {
		finish();
		// A save counts as the capture that a later share reuses.
		tapFinalIcon(1);
		picture.delete();
		tapFinalIcon(2);
		assertFalse(picture.exists());
		assertSharesThePicture();
	}

	@Test
	public void aFailedCaptureBringsTheIconsBackWithoutAToastAndASaveTakesItAgain() throws IOException {
		finish();
		File folder = picture.getParentFile();
		// A plain file in place of the folder makes writing the picture fail.
		assertTrue(folder.delete() && folder.createNewFile());
		tapFinalIcon(1);
		assertTrue(finalIcon(0).isVisible());
		assertNull(ShadowToast.getLatestToast());

		// Once the folder is back, the next save captures and writes the picture.
		assertTrue(folder.delete() && folder.mkdir());
		tapFinalIcon(1);
		assertTrue(picture.exists());
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
	}
}
