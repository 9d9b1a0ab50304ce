/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. A scene background drawn from one sprite. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {

	private final Sprite sprite;

	public SpriteBackground(final Sprite pSprite) {
		this.sprite = pSprite;
	}

	public Sprite getSprite() {
		return this.sprite;
	}
}
