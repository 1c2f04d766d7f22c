// Stand-in for AndEngine GLES2's MoveXModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends DurationEntityModifier {
	public MoveXModifier(float duration, float fromX, float toX) {
		this(duration, fromX, toX, null);
	}

	public MoveXModifier(float duration, float fromX, float toX, IEaseFunction easeFunction) {
		super(duration, fromX, toX, 0, 0, null, easeFunction);
	}

	@Override
	protected void setValues(IEntity item, float a, float b) {
		item.setX(a);
	}
}
