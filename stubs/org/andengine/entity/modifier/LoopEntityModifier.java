// Stand-in for AndEngine GLES2's LoopEntityModifier: a LoopModifier of an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
	public LoopEntityModifier(IEntityModifier modifier) {
		this(modifier, LOOP_CONTINUOUS, null);
	}

	public LoopEntityModifier(IEntityModifier modifier, int loopCount,
			ILoopEntityModifierListener listener) {
		super(modifier, loopCount, listener);
	}

	public interface ILoopEntityModifierListener extends ILoopModifierListener<IEntity> {
	}
}
