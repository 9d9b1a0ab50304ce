/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. A plain holder of the camera's bounds. */
package org.andengine.engine.camera;

/**
 * Stores the size only, unlike AndEngine's, which clamps to bounds.
 */
public class BoundCamera {

	private final float x;
	private final float y;
	private final float width;
	private final float height;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.x = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}
}
