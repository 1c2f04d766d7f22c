// Stand-in for AndEngine GLES2's AlphaModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	public AlphaModifier(float duration, float fromAlpha, float toAlpha) {
		this(duration, fromAlpha, toAlpha, null);
	}

	public AlphaModifier(float duration, float fromAlpha, float toAlpha,
			IEntityModifierListener listener) {
		super(duration, fromAlpha, toAlpha, 0, 0, listener, null);
	}

	@Override
	protected void setValues(IEntity item, float a, float b) {
		item.setAlpha(a);
	}
}
