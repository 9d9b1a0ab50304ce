/*
 * Moves an entity's Y from a start value to 1000. Each time a run ends, it restarts the move from
 * the Y stored in the entity's tag.
 */
package com.midevex.underwater;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;

final class BubbleMoveModifier extends MoveYModifier {
	BubbleMoveModifier(final SeaDecorSprite seaDecorSprite, final float pDuration,
			final float pFromY) {
		super(pDuration, pFromY, 1000);
		this.seaDecorSprite = seaDecorSprite;
	}

	@Override
	protected final void onModifierFinished(final IEntity pItem) {
		super.onModifierFinished(pItem);

		// nextInt(5) + 4 gives a new duration between 4 and 8. The target stays at 1000.
		this.reset(this.seaDecorSprite.random.nextInt(5) + 4,
				pItem.getTag(), 1000);

	}

	final SeaDecorSprite	seaDecorSprite;
}
