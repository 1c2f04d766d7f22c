// Stand-in for AndEngine GLES2's LoopModifier: runs a modifier again and again, endlessly or a count
// of times, telling its listener when each loop (numbered from 0) starts and finishes.
package org.andengine.util.modifier;

public class LoopModifier<T> implements IModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;
	private final IModifier<T> modifier;
	private final int loopCount;
	private final ILoopModifierListener<T> listener;
	private int loop;
	private boolean loopStarted, finished;

	/**
	 * Takes no IModifierListener, unlike AndEngine's LoopModifier, so only the start and finish of
	 * each loop are reported, not those of the whole run.
	 */
	public LoopModifier(IModifier<T> modifier, int loopCount, ILoopModifierListener<T> listener) {
		this.modifier = modifier;
		this.loopCount = loopCount;
		this.listener = listener;
	}

	@Override
	public float onUpdate(float secondsElapsed, T item) {
		float used = 0;
		while (!finished && used < secondsElapsed) {
			if (!loopStarted) {
				loopStarted = true;
				if (listener != null) {
					listener.onLoopStarted(this, loop, loopCount);
				}
			}
			used += modifier.onUpdate(secondsElapsed - used, item);
			if (!modifier.isFinished()) {
				break;
			}
			if (listener != null) {
				listener.onLoopFinished(this, loop, loopCount);
			}
			loopStarted = false;
			finished = ++loop == loopCount;
			modifier.reset();
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		loop = 0;
		loopStarted = finished = false;
		modifier.reset();
	}

	public interface ILoopModifierListener<T> {
		void onLoopStarted(LoopModifier<T> loopModifier, int loop, int loopCount);

		void onLoopFinished(LoopModifier<T> loopModifier, int loop, int loopCount);
	}
}
