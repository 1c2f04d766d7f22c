// Stand-in for AndEngine GLES2's Engine: no GL. It holds the scene and updates it about 60 times a
// second on the main thread's Handler, running first what was posted with runOnUpdateThread.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public class Engine {
	private static final long UPDATE_MILLIS = 16;
	private final Camera camera;
	/**
	 * Updates and runOnUpdateThread work run on the main looper here, while AndEngine runs them on
	 * its own update thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
	private Scene scene;
	private long lastUpdate;

	private final Runnable update = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			onUpdate((now - lastUpdate) / 1000f);
			lastUpdate = now;
			handler.postDelayed(this, UPDATE_MILLIS);
		}
	};

	public Engine(EngineOptions options) {
		camera = options.getCamera();
	}

	public void start() {
		lastUpdate = SystemClock.uptimeMillis();
		handler.postDelayed(update, UPDATE_MILLIS);
	}

	private void onUpdate(float secondsElapsed) {
		List<Runnable> runnables = new ArrayList<Runnable>(updateThreadRunnables);
		updateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}

	public void runOnUpdateThread(Runnable runnable) {
		updateThreadRunnables.add(runnable);
	}

	public Camera getCamera() {
		return camera;
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}
}
