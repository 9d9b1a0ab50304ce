/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Moves the entity in a straight line over the duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {

	private float fromX;
	private float fromY;
	private float toX;
	private float toY;

	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY) {
		super(pDuration);
		this.fromX = pFromX;
		this.fromY = pFromY;
		this.toX = pToX;
		this.toY = pToY;
	}

	/** Note the order: x's span, then y's. */
	public void reset(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this.restart(pDuration);
		this.fromX = pFromX;
		this.toX = pToX;
		this.fromY = pFromY;
		this.toY = pToY;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float progress = this.getProgress();
		pItem.setPosition(this.fromX + (this.toX - this.fromX) * progress, this.fromY + (this.toY - this.fromY) * progress);
	}
}
