// Stand-in for AndEngine GLES2's ParallelEntityModifier: runs its modifiers together until all end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] modifiers;

	/**
	 * Accepts an empty list and then counts as finished at once, while AndEngine's
	 * ParallelModifier throws IllegalArgumentException for one.
	 */
	public ParallelEntityModifier(IEntityModifier... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		float used = 0;
		for (IEntityModifier modifier : modifiers) {
			used = Math.max(used, modifier.onUpdate(secondsElapsed, item));
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		for (IEntityModifier modifier : modifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		for (IEntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
