package com.midevex.underwater;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Plain sprite type kept in BubblePool so its items can be pooled and recycled.
 */
public final class BubbleSprite extends Sprite {

	/**
	 * Constructor for the Bubble Sprite
	 * Arguments are passed from the BubblePool.onAllocatePoolItem method
	 */
	public BubbleSprite(final float pX, final float pY,
			final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {

		// Calls the super class constructor
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
	}
}
