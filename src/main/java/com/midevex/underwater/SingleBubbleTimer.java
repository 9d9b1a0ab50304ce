package com.midevex.underwater;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback that releases one pooled bubble per tick at the interval chosen by whoever
 * registered it.
 */
final class SingleBubbleTimer implements ITimerCallback {

	// Reference to the owning SeaDecorSprite
	final SeaDecorSprite seaDecorSprite;

	// Keeps the owning SeaDecorSprite
	SingleBubbleTimer(SeaDecorSprite seaDecorSprite) {
		this.seaDecorSprite = seaDecorSprite;
	}

	/**
	 * Random ranges: first argument 0..4, second 2..5. The interval is never changed here.
	 */
	@Override
	public final void onTimePassed(final TimerHandler pTimerHandler) {
		// Retrieving a bubble
		final BubbleSprite bubble = seaDecorSprite.bubblePool.obtainPoolItem();

		// Attach bubble if required
		if (!bubble.hasParent()) {
			seaDecorSprite.attachChild(bubble);
		}

		// Set the bubble position for this tick
		seaDecorSprite.setBubblePosition_8(bubble, seaDecorSprite.random.nextInt(5),
				seaDecorSprite.random.nextInt(4) + 2);

	}

}
