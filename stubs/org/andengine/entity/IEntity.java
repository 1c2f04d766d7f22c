// Stand-in for AndEngine GLES2's IEntity: what modifiers and their listeners set on an entity.
package org.andengine.entity;

public interface IEntity {
	void setX(float x);

	void setY(float y);

	void setPosition(float x, float y);

	void setScale(float scaleX, float scaleY);

	void setAlpha(float alpha);

	void setRotation(float rotation);

	void setVisible(boolean visible);
}
