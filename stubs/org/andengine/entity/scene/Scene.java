/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. The root of what the engine updates. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;

public class Scene extends Entity {

	/**
	 * Null until set, unlike AndEngine, which defaults to a black background.
	 */
	private SpriteBackground background;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public SpriteBackground getBackground() {
		return this.background;
	}

	public void setBackground(final SpriteBackground pBackground) {
		this.background = pBackground;
	}
}
