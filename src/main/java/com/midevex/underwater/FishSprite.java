package com.midevex.underwater;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * Animated fish that swims across the screen. Its tag is the direction: 1 swims left to right, any
 * other value right to left.
 */
public final class FishSprite extends AnimatedSprite {

	public FishSprite(final float pX, final float pY,
			final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager, final int direction) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		// The tag must be set before the direction checks below, which read it.
		this.setTag(direction);
		// One in four fishes gets the full size, the others are smaller
		if (random.nextInt(4) == 1) {
			this.setScale(1);
		} else {
			this.setScale(random.nextFloat() * 0.5f + 0.3f);
		}
		// Random drawing order of the fish
		final int zIndex = random.nextInt(101) - 100;
		this.setZIndex(zIndex);
		UnderwaterMenuScene.instance.sortChildren();

		// Starts and ends are 200 beyond each side, so the fish enters and leaves off screen.
		if (screenWidth > screenHeight) { // For Landscape Mode
			if (this.getTag() == 1) {
				startX = -200f;
				endX = 1100f;
			} else {
				startX = 1100f;
				endX = -200f;
			}
		} else { // For portrait Mode
			if (this.getTag() == 1) {
				startX = -200f;
				endX = 740f;
			} else {
				startX = 740f;
				endX = -200f;
			}
		}

		if (screenWidth > screenHeight) { // For Landscape Mode
			// nextInt(451) + 50 gives 50..500 inclusive; in portrait, nextInt(601) + 200 gives
			// 200..800.
			startY = random.nextInt(500 - 49) + 50; // Between 50 and 500
			endY = random.nextInt(500 - 49) + 50; // Between 50 and 500
		} else { // For Portrait Mode
			startY = random.nextInt(800 - 199) + 200; // Between 200 and 800
			endY = random.nextInt(800 - 199) + 200; // Between 200 and 800
		}

		// The modifier's duration is 4..11 seconds, so a higher value moves the fish more slowly.
		speed = random.nextFloat() * 7 + 4.0f; // Random speed of the fish

		// Angle to rotate the fish
		double v = Math.atan2(endY - startY, endX - startX);
		if (this.getTag() == 1) {
			this.setRotation(-MathUtils.radToDeg((float) v));
		} else {
			// Adding 180 turns the sprite around for fish that swim right to left, so they face
			// the way they move.
			this.setRotation(-MathUtils.radToDeg((float) v) + 180);
		}

		this.registerEntityModifier(new FishMoveModifier(this, speed, startX,
				startY, endX, endY));
	}

	// Width and Height of the Screen
	int screenWidth = ((MainActivity) MainActivity.appContext).sceneWidth;
	/**
	 * Field initialisers run before the constructor body, so these values are ready when it reads
	 * them.
	 */
	int screenHeight = ((MainActivity) MainActivity.appContext).sceneHeight;
	// For generating Random values
	Random random = new Random();
	// Start and End coordinates on the X Axis
	float startX, endX;
	// Start and End coordinates on the Y Axis
	float startY, endY;
	// Speed for the Fish
	float speed;
	// Whether the speed-up for a pending restart has been applied
	boolean spedUp;

}
