// Stand-in for AndEngine GLES2's RotationModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
	public RotationModifier(float duration, float fromRotation, float toRotation) {
		super(duration, fromRotation, toRotation, 0, 0, null, null);
	}

	@Override
	protected void setValues(IEntity item, float a, float b) {
		item.setRotation(a);
	}
}
