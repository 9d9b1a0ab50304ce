/*
 * A repeating timer callback for a SeaDecorSprite. Each tick takes two bubbles from the sprite's
 * pool, attaches any that have no parent, and starts each one at a random spot from 0 to 5 with a
 * duration from 4 to 8. It then resets its own interval, reading the scene's shared spawnCount
 * through the static UnderwaterMenuScene.instance.
 */
package com.midevex.underwater;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class BubbleSpawnCallback implements ITimerCallback { final SeaDecorSprite seaDecorSprite;

	BubbleSpawnCallback(SeaDecorSprite seaDecorSprite)
	{
		this.seaDecorSprite = seaDecorSprite;
	}

	@Override
	public final void onTimePassed(TimerHandler pTimerHandler) { BubbleSprite sprite1 = seaDecorSprite.bubblePool.obtainPoolItem();
		BubbleSprite sprite2 = seaDecorSprite.bubblePool.obtainPoolItem();
		if(!sprite1.hasParent()) seaDecorSprite.attachChild(sprite1);
		if(!sprite2.hasParent()) seaDecorSprite.attachChild(sprite2);
		seaDecorSprite.setBubblePosition(sprite1, seaDecorSprite.random.nextInt(6), 4 + seaDecorSprite.random.nextInt(5));
		seaDecorSprite.setBubblePosition(sprite2, seaDecorSprite.random.nextInt(6), 4 + seaDecorSprite.random.nextInt(5));
		// Outside 0 to 299 the interval is one second and nothing is counted. Inside that range,
		// "bubbles" values 0, 1 and 2 give 0.1, 0.3 and 0.8 seconds, any other value keeps the
		// current interval, and the tick is counted, so after 300 counted ticks spawning slows to
		// once a second.
		if((UnderwaterMenuScene.instance.spawnCount < 0) || (UnderwaterMenuScene.instance.spawnCount >= 300)) { pTimerHandler.setTimerSeconds(1f); } else {
		if(seaDecorSprite.prefs.getInt("bubbles", 0) == 2) pTimerHandler.setTimerSeconds(0.8f);
		else {
			if(seaDecorSprite.prefs.getInt("bubbles", 0) == 1) pTimerHandler.setTimerSeconds(0.3f);
			else {
				if(seaDecorSprite.prefs.getInt("bubbles", 0) == 0) pTimerHandler.setTimerSeconds(0.1f);
			}
		}
		UnderwaterMenuScene.instance.spawnCount++;
		}
	}
}
