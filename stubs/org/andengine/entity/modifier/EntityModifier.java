/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Runs over its duration, calls onManagedUpdate each step and onModifierFinished at the end;
 * a reset from either starts it again. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier {

	protected float duration;
	protected float secondsElapsed;
	private boolean finished;

	protected EntityModifier(final float pDuration) {
		this.duration = pDuration;
	}

	public boolean isFinished() {
		return this.finished;
	}

	protected void restart(final float pDuration) {
		this.duration = pDuration;
		this.secondsElapsed = 0;
		this.finished = false;
	}

	/** Share of the duration done, from 0 to 1. */
	protected float getProgress() {
		return this.duration <= 0 ? 1 : this.secondsElapsed / this.duration;
	}

	public final void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.finished) {
			return;
		}
		this.secondsElapsed = Math.min(this.secondsElapsed + pSecondsElapsed, this.duration);
		this.onManagedUpdate(pSecondsElapsed, pItem);
		if (this.secondsElapsed >= this.duration && !this.finished) {
			this.finished = true;
			this.onModifierFinished(pItem);
		}
	}

	protected abstract void onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	protected void onModifierFinished(final IEntity pItem) {
	}
}
