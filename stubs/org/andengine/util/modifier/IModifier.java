// Stand-in for AndEngine GLES2's IModifier: changes an item over time, update by update.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Moves the modifier on; returns the seconds it used, less than given once it finishes. */
	float onUpdate(float secondsElapsed, T item);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> modifier, T item);

		void onModifierFinished(IModifier<T> modifier, T item);
	}
}
