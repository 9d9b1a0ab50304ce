/*
 * On each timer tick, takes two bubbles from the shared pool and attaches any that have no parent
 * to the decor sprite. It then places each bubble with random arguments (0 to 5 and 4 to 8).
 * Finally it sets the next tick's interval from a spawn counter on UnderwaterMenuScene.instance
 * and the stored "bubbles" value.
 */
package com.midevex.underwater;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class BubbleTimerCallback implements ITimerCallback {
	BubbleTimerCallback(final SeaDecorSprite seaDecorSprite) {
		this.seaDecorSprite = seaDecorSprite;
	}

	@Override
	public final void onTimePassed(final TimerHandler pTimerHandler) {

		final BubbleSprite bubble1 = this.seaDecorSprite.bubblePool.obtainPoolItem();
		final BubbleSprite bubble2 = this.seaDecorSprite.bubblePool.obtainPoolItem();

		// Pooled bubbles can come back still attached. Attaching them again is skipped because
		// AndEngine refuses an entity that already has a parent.
		if (!bubble1.hasParent())
		{
			this.seaDecorSprite.attachChild(bubble1);
		}
		if (!bubble2.hasParent())
		{
			this.seaDecorSprite.attachChild(bubble2);
		}
		this.seaDecorSprite.setBubblePosition(bubble1,
				this.seaDecorSprite.random.nextInt(6),
				this.seaDecorSprite.random
						.nextInt(5) + 4);
		this.seaDecorSprite.setBubblePosition(bubble2,
				this.seaDecorSprite.random
						.nextInt(6),
				this.seaDecorSprite.random
						.nextInt(5) + 4);
		// The interval follows the setting only while the counter is in 600..900 (2 gives 0.8 s, 1
		// gives 0.3 s, 0 gives 0.1 s), and only then is the counter advanced. Outside that range
		// the interval is 0.8 s and the counter is untouched.
		if (UnderwaterMenuScene.instance.spawnCount >= 600
				&& UnderwaterMenuScene.instance.spawnCount <= 900)
		{
			if (this.seaDecorSprite.prefs.getInt("bubbles", 0) == 2)
			{
				pTimerHandler.setTimerSeconds(0.8f);
			} else if (this.seaDecorSprite.prefs
					.getInt("bubbles", 0) == 1)
			{
				pTimerHandler.setTimerSeconds(0.3f);
			} else if (this.seaDecorSprite.prefs
					.getInt("bubbles", 0) == 0)
			{
				pTimerHandler.setTimerSeconds(0.1f);
			}
			UnderwaterMenuScene.instance.spawnCount++;
		} else
		{
			pTimerHandler.setTimerSeconds(0.8f);
		}

		// After the increment from 899 to 900, the counter wraps to 0.
		if (UnderwaterMenuScene.instance.spawnCount == 900)
		{
			UnderwaterMenuScene.instance.spawnCount = 0;
		}

	}

	final SeaDecorSprite	seaDecorSprite;
}
