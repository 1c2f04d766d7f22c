// Stand-in for AndEngine GLES2's Scene: an entity that hands touches to its registered areas, back to
// front (first registered first) or front to back, visible or not. With binding, the area that took
// an action down (or a move) gets the following moves and the up wherever they land.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private boolean frontToBack, bindingOnActionDown, bindingOnActionMove;
	private ITouchArea boundTouchArea;

	public void registerTouchArea(ITouchArea touchArea) {
		touchAreas.add(touchArea);
	}

	public boolean unregisterTouchArea(ITouchArea touchArea) {
		return touchAreas.remove(touchArea);
	}

	public void clearTouchAreas() {
		touchAreas.clear();
		boundTouchArea = null;
	}

	public void setCullingEnabled(boolean cullingEnabled) {
		// Nothing is drawn, so there is nothing to cull.
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		frontToBack = true;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean enabled) {
		// This stand-in has no scene touch listener to bind.
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) {
		bindingOnActionDown = enabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean enabled) {
		bindingOnActionMove = enabled;
	}

	public boolean onSceneTouchEvent(TouchEvent event) {
		if (boundTouchArea != null && !event.isActionDown()) {
			ITouchArea bound = boundTouchArea;
			if (event.isActionUp()) {
				boundTouchArea = null;
			}
			return touch(bound, event);
		}
		boundTouchArea = null;
		List<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		if (frontToBack) {
			Collections.reverse(areas);
		}
		for (ITouchArea area : areas) {
			if (area.contains(event.getX(), event.getY()) && touch(area, event)) {
				if (event.isActionDown() ? bindingOnActionDown
						: event.isActionMove() && bindingOnActionMove) {
					boundTouchArea = area;
				}
				return true;
			}
		}
		return false;
	}

	private boolean touch(ITouchArea area, TouchEvent event) {
		float[] local = area.convertSceneToLocalCoordinates(event.getX(), event.getY());
		return area.onAreaTouched(event, local[0], local[1]);
	}
}
