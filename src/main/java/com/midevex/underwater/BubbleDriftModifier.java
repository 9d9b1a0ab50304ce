package com.midevex.underwater;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;

/**
 * Moves a bubble vertically from the given start Y to 1000 and returns it to the pool when the
 * move ends.
 */
final class BubbleDriftModifier extends MoveYModifier {

	// Reference to the owning SeaDecorSprite
	final SeaDecorSprite seaDecorSprite;

	// Keeps the owning SeaDecorSprite
	BubbleDriftModifier(SeaDecorSprite seaDecorSprite, final float pDuration,
			final float pFromY) {
		super(pDuration, pFromY, 1000); // end Y
		this.seaDecorSprite = seaDecorSprite;
	}


	// Will be called, when Modifier is finished
	@Override
	protected final void onModifierFinished(final IEntity pItem) {
		// The cast assumes this modifier is only registered on BubbleSprite items; any other
		// entity would throw ClassCastException.
		super.onModifierFinished(pItem);
		seaDecorSprite.bubblePool
				.recyclePoolItem((BubbleSprite) pItem);
	}

}
