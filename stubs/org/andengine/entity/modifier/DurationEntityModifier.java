// Stand-in for the base of AndEngine GLES2's timed entity modifiers: over its duration it eases one
// or two values from their start to their end and sets them on the entity at each update. Its
// listener hears the first update and the end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float duration, fromA, toA, fromB, toB;
	private final IEntityModifierListener listener;
	private final IEaseFunction easeFunction;
	private float secondsElapsed;
	private boolean started, finished;

	protected DurationEntityModifier(float duration, float fromA, float toA, float fromB, float toB,
			IEntityModifierListener listener, IEaseFunction easeFunction) {
		this.duration = duration;
		this.fromA = fromA;
		this.toA = toA;
		this.fromB = fromB;
		this.toB = toB;
		this.listener = listener;
		this.easeFunction = easeFunction;
	}

	protected abstract void setValues(IEntity item, float a, float b);

	@Override
	public float onUpdate(float seconds, IEntity item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.onModifierStarted(this, item);
			}
		}
		float remaining = duration - secondsElapsed;
		finished = seconds >= remaining;
		secondsElapsed = finished ? duration : secondsElapsed + seconds;
		float p = finished ? 1 : easeFunction == null ? secondsElapsed / duration
				: easeFunction.getPercentage(secondsElapsed, duration);
		setValues(item, fromA + (toA - fromA) * p, fromB + (toB - fromB) * p);
		if (finished && listener != null) {
			listener.onModifierFinished(this, item);
		}
		return Math.min(seconds, remaining);
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		secondsElapsed = 0;
		started = finished = false;
	}
}
