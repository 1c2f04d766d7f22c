// Stand-in for AndEngine GLES2's MoveYModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends DurationEntityModifier {
	public MoveYModifier(float duration, float fromY, float toY) {
		this(duration, fromY, toY, null);
	}

	public MoveYModifier(float duration, float fromY, float toY, IEaseFunction easeFunction) {
		super(duration, fromY, toY, 0, 0, null, easeFunction);
	}

	@Override
	protected void setValues(IEntity item, float a, float b) {
		item.setY(a);
	}
}
