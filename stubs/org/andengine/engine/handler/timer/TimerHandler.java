/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Calls its callback each time its seconds have passed; once only unless it auto-resets. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

	private float timerSeconds;
	private float secondsPassed;
	private boolean fired;
	private final boolean autoReset;
	private final ITimerCallback timerCallback;

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		this.timerSeconds = pTimerSeconds;
		this.autoReset = pAutoReset;
		this.timerCallback = pTimerCallback;
	}

	public float getTimerSeconds() {
		return this.timerSeconds;
	}

	public void setTimerSeconds(final float pTimerSeconds) {
		this.timerSeconds = pTimerSeconds;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.fired && !this.autoReset) {
			return;
		}
		this.secondsPassed += pSecondsElapsed;
		if (this.secondsPassed >= this.timerSeconds) {
			// Fires at most once per update, unlike AndEngine, which loops while whole periods
			// remain.
			if (this.autoReset) {
				this.secondsPassed -= this.timerSeconds;
			} else {
				this.fired = true;
			}
			this.timerCallback.onTimePassed(this);
		}
	}
}
