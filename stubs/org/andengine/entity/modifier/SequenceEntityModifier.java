// Stand-in for AndEngine GLES2's SequenceEntityModifier: runs its modifiers one after another, each
// taking the time the one before left over.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] modifiers;
	private int current;

	public SequenceEntityModifier(IEntityModifier... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		float used = 0;
		while (current < modifiers.length) {
			used += modifiers[current].onUpdate(secondsElapsed - used, item);
			if (!modifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return current == modifiers.length;
	}

	@Override
	public void reset() {
		current = 0;
		for (IEntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
