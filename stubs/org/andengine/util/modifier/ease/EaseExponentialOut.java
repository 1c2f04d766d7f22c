// Stand-in for AndEngine GLES2's EaseExponentialOut: fast at first, slowing to the end.
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		return (float) (1 - Math.pow(2, -10 * secondsElapsed / duration));
	}
}
