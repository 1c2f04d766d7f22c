// Stand-in for AndEngine GLES2's DelayModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float duration) {
		super(duration, 0, 0, 0, 0, null, null);
	}

	@Override
	protected void setValues(IEntity item, float a, float b) {
		// Only time passes.
	}
}
