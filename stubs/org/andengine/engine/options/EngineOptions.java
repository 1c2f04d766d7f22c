// Stand-in for AndEngine GLES2's EngineOptions: here only the camera the engine uses.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

public class EngineOptions {
	private final Camera camera;

	public EngineOptions(Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}
}
