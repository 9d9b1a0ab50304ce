/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. A sprite whose tile index steps through the frames of a tiled region. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private long[] frameDurations;
	private boolean loop;
	private long animationMillis;
	private int currentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Frame i shows tile i for frameDurations[i] milliseconds. */
	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		// The length is not checked against the tile count, unlike AndEngine, which throws on a
		// mismatch.
		this.frameDurations = pFrameDurations;
		this.loop = pLoop;
		this.animationMillis = 0;
		this.currentTileIndex = 0;
	}

	public int getCurrentTileIndex() {
		return this.currentTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.frameDurations == null) {
			return;
		}
		long total = 0;
		for (final long duration : this.frameDurations) {
			total += duration;
		}
		this.animationMillis += Math.round(pSecondsElapsed * 1000);
		if (this.animationMillis >= total) {
			if (!this.loop) {
				this.currentTileIndex = this.frameDurations.length - 1;
				this.frameDurations = null;
				return;
			}
			this.animationMillis %= total;
		}
		long frameEnd = 0;
		for (int i = 0; i < this.frameDurations.length; i++) {
			frameEnd += this.frameDurations[i];
			if (this.animationMillis < frameEnd) {
				this.currentTileIndex = i;
				return;
			}
		}
	}
}
