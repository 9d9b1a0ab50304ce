package com.midevex.underwater;

import com.midevex.manager.ResourceManager;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of bubble sprites; obtaining shows and updates an item, recycling hides it and stops its
 * updates.
 */
public final class BubblePool extends GenericPool<BubbleSprite> {

	private ITextureRegion bubbleRegion; // variable to hold the region of the Bubble 
	
	public BubblePool(final ITextureRegion bubbleRegion) {
		// Constructor initializes the bubbleRegion field
		this.bubbleRegion = bubbleRegion;
	}

	@Override
	protected final BubbleSprite onAllocatePoolItem() {
		
		// Retrieving instance of the ResourceManager
		final ResourceManager rm = ResourceManager.getInstance();

		// Creating a new bubble sprite and returning it
		return new BubbleSprite(30, 60, bubbleRegion,
				rm.vertexBufferObjectManager);
	}

	@Override
	protected final void onHandleObtainItem(final BubbleSprite pBubble) {
		pBubble.setVisible(true);
		// Obtained bubbles resume updating so their move modifiers run again.
		pBubble.setIgnoreUpdate(false);
	}

	@Override
	protected final void onHandleRecycleItem(final BubbleSprite pBubble) {
		pBubble.setVisible(false);
		// Recycled bubbles stay attached but are hidden and skip updates until obtained again.
		pBubble.setIgnoreUpdate(true);
	}
}
