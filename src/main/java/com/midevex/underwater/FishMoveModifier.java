package com.midevex.underwater;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.math.MathUtils;

/**
 * Moves a fish along its path and picks a new random path each time one finishes.
 */
final class FishMoveModifier extends MoveModifier {

	// Reference to the moved FishSprite
	final FishSprite sprite;

	FishMoveModifier(FishSprite sprite, final float duration,
			final float fromX, final float fromY, final float toX,
			final float toY) {
		super(duration, fromX, fromY, toX, toY);
		this.sprite = sprite;
	}

	// Will be called on every update cycle
	@Override
	protected final void onManagedUpdate(final float pSecondsElapsed,
			final IEntity entity) {

		super.onManagedUpdate(pSecondsElapsed, entity);

		// When the "isChecked" preference is on, a pending restart shortens the remaining trip
		// once. The spedUp flag stops it repeating until the restart clears.
		if (((MainActivity) MainActivity.appContext).preferences.getBoolean(
				"isChecked", true)) {
			// Check whether a restart is pending
			if (((MainActivity) MainActivity.appContext).restartPending
					&& !sprite.spedUp) { // Speed up once
				sprite.spedUp = true;
				// The new duration is 0.5..2.5 seconds from the current position, so the fish
				// leaves quickly.
				sprite.speed = sprite.random.nextFloat() * 2 + 0.5f;

				// The argument order here is fromX, toX, fromY, toY, matching the reset call in
				// onModifierFinished.
				reset(sprite.speed, entity.getX(), sprite.endX, entity.getY(),
						sprite.endY);
			} else if (!((MainActivity) MainActivity.appContext).restartPending) {
				sprite.spedUp = false;
			}
		}
	}

	// Will be called, when Modifier is finished
	@Override
	protected final void onModifierFinished(final IEntity entity) {

		// The same ranges as the FishSprite constructor are used, so every trip stays within the
		// same bounds.
		if (sprite.screenWidth > sprite.screenHeight) { // For Landscape Mode
			if (sprite.getTag() == 1) {
				sprite.startX = -200f;
				sprite.endX = 1100f;
			} else {
				sprite.startX = 1100f;
				sprite.endX = -200f;
			}
		} else { // For portrait Mode
			if (sprite.getTag() == 1) {
				sprite.startX = -200f;
				sprite.endX = 740f;
			} else {
				sprite.startX = 740f;
				sprite.endX = -200f;
			}
		}

		if (sprite.screenWidth > sprite.screenHeight) { // For Landscape Mode
			sprite.startY = sprite.random.nextInt(500 - 49) + 50; // Between 50
																	// and 500
			sprite.endY = sprite.random.nextInt(500 - 49) + 50; // Between 50 and
																// 500
		} else { // For Portrait Mode
			sprite.startY = sprite.random.nextInt(800 - 199) + 200; // Between
																	// 200 and
																	// 800
			sprite.endY = sprite.random.nextInt(800 - 199) + 200; // Between 200
																	// and 800
		}

		// During a pending restart the new trips last 2..5 seconds instead of 4..11.
		if (((MainActivity) MainActivity.appContext).restartPending
				&& ((MainActivity) MainActivity.appContext).preferences
						.getBoolean("isChecked", true)) { // If a restart is pending
			sprite.speed = sprite.random.nextFloat() * 3 + 2.0f;
		} else {
			sprite.speed = sprite.random.nextFloat() * 7 + 4.0f; // Random speed
																	// of the
																	// Model
		}

		double v = Math.atan2(sprite.endY - sprite.startY,
				sprite.endX - sprite.startX); // Calculating the angle to rotate
												// the model
		reset(sprite.speed, sprite.startX, sprite.endX, sprite.startY,
				sprite.endY); // Reset the object modifier

		if (sprite.getTag() == 1) {
			entity.setRotation(-MathUtils.radToDeg((float) v)); // Rotate the
																// Model
		} else {
			entity.setRotation(-MathUtils.radToDeg((float) v) + 180); // Rotate
																		// the
																		// Model
		}

		if (sprite.random.nextInt(4) == 1) {
			entity.setScale(1);
		} else {
			entity.setScale(sprite.random.nextFloat() * 0.5f + 0.3f);
		}

		// A new z order from -100 to 0 is chosen per trip, and the scene is re-sorted to apply it.
		final int zIndex = sprite.random.nextInt(101) - 100;
		sprite.setZIndex(zIndex);
		UnderwaterMenuScene.instance.sortChildren();
	}

}
