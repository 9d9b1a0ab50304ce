/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. A node of the scene tree; positions are centres, y grows upwards. */
package org.andengine.entity;

public interface IEntity {

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setScale(float pScale);

	int getTag();

	int getZIndex();

	boolean hasParent();

	void setParent(IEntity pParent);

	void onUpdate(float pSecondsElapsed);
}
