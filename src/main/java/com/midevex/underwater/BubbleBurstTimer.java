package com.midevex.underwater;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback that releases a burst of six bubbles at fixed positions and scales on every tick.
 */
final class BubbleBurstTimer implements ITimerCallback {

	// Reference to the owning SeaDecorSprite
	final SeaDecorSprite seaDecorSprite;

	// Keeps the owning SeaDecorSprite
	BubbleBurstTimer(SeaDecorSprite seaDecorSprite) {
		this.seaDecorSprite = seaDecorSprite;
	}

	/**
	 * Called on each tick of its TimerHandler, so every tick adds six more bubbles to the stone.
	 */
	@Override
	public final void onTimePassed(final TimerHandler pTimerHandler) {
		// Each bubble gets its own duration of 4..8, from nextInt(5) + 4.
		int duration = 0;
		BubbleSprite bubble = null;

		// Six bubbles released together
		for (int i = 0; i < 6; i++) {

			// Random duration
			duration = seaDecorSprite.random.nextInt(5) + 4;
			// A reused bubble may still be attached from earlier use. AndEngine refuses to attach
			// an entity that already has a parent, hence the check below.
			bubble = seaDecorSprite.bubblePool.obtainPoolItem();

			// Attach the bubble, if necessary
			if (!bubble.hasParent()) {
				seaDecorSprite.attachChild(bubble);
			}

			// Put the bubble behind the other children
			bubble.setZIndex(-100);
			// Sorting runs once per bubble so each new bubble is drawn at z -100 behind the other
			// children; six sorts happen per burst.
			seaDecorSprite.sortChildren();

			// According to the current iteration number
			switch (i) {

			// Set the bubble position and scale
			case 0:
				// Each of the six cases sets a fixed position and scale for its bubble; every
				// index 0..5 is covered, so no bubble keeps the position from its previous use.
				seaDecorSprite.placeSprite(bubble, 55, 120, 0.9F);
				break;
			case 1:
				seaDecorSprite.placeSprite(bubble, 40, 110, 1.0F);
				break;
			case 2:
				seaDecorSprite.placeSprite(bubble, 58, 106, 0.9F);
				break;
			case 3:
				seaDecorSprite.placeSprite(bubble, 80, 115, 0.8F);
				break;
			case 4:
				seaDecorSprite.placeSprite(bubble, 76, 105, 0.9F);
				break;
			case 5:
				seaDecorSprite.placeSprite(bubble, 88, 96, 1.0F);
				break;
			}

			// Start moving the bubble
			seaDecorSprite.startMoving_2(duration, bubble);
		}

	}

}
