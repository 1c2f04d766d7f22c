// Stand-in for AndEngine GLES2's EaseElasticInOut: swings about the start, then about the end.
package org.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static final EaseElasticInOut INSTANCE = new EaseElasticInOut();
	private static final double PERIOD = 0.45;

	public static EaseElasticInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		double t = 2.0 * secondsElapsed / duration - 1;
		double swing = Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD);
		if (t < 0) {
			return (float) (-0.5 * Math.pow(2, 10 * t) * swing);
		}
		return (float) (0.5 * Math.pow(2, -10 * t) * swing + 1);
	}
}
