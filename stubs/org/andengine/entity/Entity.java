// Stand-in for AndEngine GLES2's Entity, with the size of its Shape: position (top left, y down),
// size, scale about the centre, alpha, rotation, visibility, parent and children, and the modifiers
// that change them on each update. Nothing is drawn. Hit tests use the scene-space rectangle through
// the parents' positions and scales, leaving rotation out.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private float x, y, width, height, rotation, alpha = 1, scaleX = 1, scaleY = 1;
	private boolean visible = true;
	private Entity parent;
	private final List<Entity> children = new ArrayList<Entity>();
	private final List<IEntityModifier> modifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	@Override
	public void setX(float x) {
		this.x = x;
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}

	@Override
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getAlpha() {
		return alpha;
	}

	@Override
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	@Override
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean hasParent() {
		return parent != null;
	}

	public int getChildCount() {
		return children.size();
	}

	public void attachChild(Entity child) {
		child.parent = this;
		children.add(child);
	}

	/**
	 * Children are only unlinked here; AndEngine also calls each child's onDetached.
	 */
	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public void registerEntityModifier(IEntityModifier modifier) {
		modifiers.add(modifier);
	}

	public void clearEntityModifiers() {
		modifiers.clear();
	}

	public void reset() {
		visible = true;
		rotation = 0;
		alpha = 1;
		scaleX = scaleY = 1;
	}

	public void onUpdate(float secondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(modifiers)) {
			// A listener may have cleared the modifiers during this update.
			if (modifiers.contains(modifier)) {
				modifier.onUpdate(secondsElapsed, this);
				if (modifier.isFinished()) {
					modifiers.remove(modifier);
				}
			}
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			child.onUpdate(secondsElapsed);
		}
	}

	/** Left, top, right and bottom of this entity in the scene. */
	private float[] getSceneBounds() {
		float[] topLeft = toParentSpace(0, 0), bottomRight = toParentSpace(width, height);
		for (Entity e = parent; e != null; e = e.parent) {
			topLeft = e.toParentSpace(topLeft[0], topLeft[1]);
			bottomRight = e.toParentSpace(bottomRight[0], bottomRight[1]);
		}
		return new float[] { topLeft[0], topLeft[1], bottomRight[0], bottomRight[1] };
	}

	private float[] toParentSpace(float localX, float localY) {
		return new float[] { x + width / 2 + (localX - width / 2) * scaleX,
				y + height / 2 + (localY - height / 2) * scaleY };
	}

	public float[] convertSceneToLocalCoordinates(float sceneX, float sceneY) {
		float[] b = getSceneBounds();
		return new float[] { (sceneX - b[0]) * width / (b[2] - b[0]),
				(sceneY - b[1]) * height / (b[3] - b[1]) };
	}

	public boolean contains(float sceneX, float sceneY) {
		float[] b = getSceneBounds();
		return b[0] < b[2] && b[1] < b[3] && sceneX >= b[0] && sceneX <= b[2]
				&& sceneY >= b[1] && sceneY <= b[3];
	}

	public boolean collidesWith(Entity other) {
		float[] a = getSceneBounds(), b = other.getSceneBounds();
		return a[0] < a[2] && a[1] < a[3] && b[0] < b[2] && b[1] < b[3]
				&& a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}
}
