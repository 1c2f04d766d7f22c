// Stand-in for AndEngine GLES2's MoveModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {
	public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
		super(duration, fromX, toX, fromY, toY, null, null);
	}

	@Override
	protected void setValues(IEntity item, float a, float b) {
		item.setPosition(a, b);
	}
}
