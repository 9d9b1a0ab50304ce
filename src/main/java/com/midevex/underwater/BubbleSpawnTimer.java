package com.midevex.underwater;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback that releases two pooled bubbles per tick and retunes its own interval from the
 * spawn count and the "bubbles" preference.
 */
final class BubbleSpawnTimer implements ITimerCallback {

	// Reference to the owning SeaDecorSprite
	final SeaDecorSprite seaDecorSprite;

	// Keeps the owning SeaDecorSprite
	BubbleSpawnTimer(SeaDecorSprite seaDecorSprite) {
		this.seaDecorSprite = seaDecorSprite;
	}

	/**
	 * Random ranges: first argument 0..5, second 3..7. The interval set here applies to the
	 * following ticks, not the current one.
	 */
	@Override
	public final void onTimePassed(final TimerHandler pTimerHandler) {

		// Retrieving two sprites
		final BubbleSprite bubble = seaDecorSprite.bubblePool.obtainPoolItem();
		// Pooled items may already be attached from an earlier use, so attaching is skipped when a
		// parent exists; attaching twice would fail.
		final BubbleSprite bubble2 = seaDecorSprite.bubblePool
				.obtainPoolItem();

		// Attaching bubbles, if necessary
		if (!bubble.hasParent()) {
			seaDecorSprite.attachChild(bubble);
		}
		if (!bubble2.hasParent()) {
			seaDecorSprite.attachChild(bubble2);
		}

		// Set the bubble positions for this tick
		seaDecorSprite.setBubblePosition(bubble, seaDecorSprite.random.nextInt(6), seaDecorSprite.random.nextInt(5) + 3);
		seaDecorSprite.setBubblePosition(bubble2, seaDecorSprite.random.nextInt(6),
				seaDecorSprite.random.nextInt(5) + 3);

			// If Spawn count has reached 300 and still less than 600.
			if (UnderwaterMenuScene.instance.spawnCount >= 300 && UnderwaterMenuScene.instance.spawnCount < 600) {

				// If Bubbles preference is 2
				if (seaDecorSprite.prefs.getInt("bubbles", 0) == 2) {

					// Timer interval of 0.8 sec for new bubbles to rise
					pTimerHandler.setTimerSeconds(0.8F);
					
				// If Bubbles preference is 1
				} else if (seaDecorSprite.prefs.getInt("bubbles", 0) == 1) {

					// Timer interval of 0.3 sec for new bubbles to rise
					pTimerHandler.setTimerSeconds(0.3F);

				// If Bubbles preference is 0
				} else if (seaDecorSprite.prefs.getInt("bubbles", 0) == 0) {

					// Timer interval of 0.1 sec for new bubbles to rise
					pTimerHandler.setTimerSeconds(0.1F);
				}

				// Increment the spawn count
				UnderwaterMenuScene.instance.spawnCount++;
			} 
			// Else for SpawnCount less than 300 or 600 and more
			else {

				// Fixed interval
				pTimerHandler.setTimerSeconds(0.7F);
			}
	}
}
