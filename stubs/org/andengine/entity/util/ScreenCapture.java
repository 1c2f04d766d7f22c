// Stand-in for AndEngine GLES2's ScreenCapture: with no GL there are no pixels to read, so on the next
// update it writes a blank PNG of the asked size to the path and calls back; a failed write calls
// onScreenCaptureFailed.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	private int captureWidth, captureHeight;
	private String filePath;
	private IScreenCaptureCallback callback;

	public void capture(int width, int height, String filePath, IScreenCaptureCallback callback) {
		captureWidth = width;
		captureHeight = height;
		this.filePath = filePath;
		this.callback = callback;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		IScreenCaptureCallback pending = callback;
		if (pending == null) {
			return;
		}
		callback = null;
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			pending.onScreenCaptureFailed(filePath, e);
			return;
		}
		pending.onScreenCaptured(filePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String filePath);

		void onScreenCaptureFailed(String filePath, Exception exception);
	}
}
