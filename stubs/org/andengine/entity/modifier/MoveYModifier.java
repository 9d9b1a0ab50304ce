/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Moves the entity vertically over the duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends EntityModifier {

	private float fromY;
	private float toY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration);
		this.fromY = pFromY;
		this.toY = pToY;
	}

	public void reset(final float pDuration, final float pFromY, final float pToY) {
		this.restart(pDuration);
		this.fromY = pFromY;
		this.toY = pToY;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		pItem.setPosition(pItem.getX(), this.fromY + (this.toY - this.fromY) * this.getProgress());
	}
}
