package com.midevex.underwater;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback that releases one pooled bubble per tick at the interval chosen by whoever
 * registered it.
 */
final class SingleBubbleTimer implements ITimerCallback {

	// Reference to the owning SeaDecorSprite
	final SeaDecorSprite scene;

	// Keeps the owning scene
	SingleBubbleTimer(SeaDecorSprite scene) {
		this.scene = scene;
	}

	/**
	 * Random ranges: first argument 0..4, second 2..5. The interval is never changed here.
	 */
	@Override
	public final void onTimePassed(final TimerHandler pTimerHandler) {
		// Retrieving a bubble
		final BubbleSprite bubble = scene.bubblePool.obtainPoolItem();

		// Attach bubble if required
		if (!bubble.hasParent()) {
			scene.attachChild(bubble);
		}

		// Set the bubble position for this tick
		scene.setBubblePosition_8(bubble, scene.random.nextInt(5),
				scene.random.nextInt(4) + 2);

	}

}
