// Stand-in for AndEngine GLES2's ScaleModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
	public ScaleModifier(float duration, float fromScale, float toScale) {
		this(duration, fromScale, toScale, null);
	}

	public ScaleModifier(float duration, float fromScale, float toScale,
			IEntityModifierListener listener) {
		super(duration, fromScale, toScale, fromScale, toScale, listener, null);
	}

	public ScaleModifier(float duration, float fromScaleX, float toScaleX, float fromScaleY,
			float toScaleY) {
		super(duration, fromScaleX, toScaleX, fromScaleY, toScaleY, null, null);
	}

	@Override
	protected void setValues(IEntity item, float a, float b) {
		item.setScale(a, b);
	}
}
