/*
 * A decorative scene sprite whose constructor picks a bubble effect from an integer type code,
 * which it also stores as its user-data string. Types 7 and 210 attach a fixed set of bubbles once
 * and give each one a move modifier. Types 610, 4, 6, 8 and 2 register a repeating timer whose
 * callback receives this sprite. Any other code starts no effect. Pooled bubbles come from the
 * BubblePool passed in, which several sprites may share.
 */
package com.midevex.underwater;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.midevex.manager.ResourceManager;

public final class SeaDecorSprite extends Sprite
{
	/**
	 * Maps each bubble set up by addMoveModifier to its BubbleMoveModifier; a second call for the
	 * same sprite replaces the entry.
	 */
	HashMap modifiersBySprite;
	HashMap spriteTags;
	BubblePool bubblePool;
	/**
	 * Default preferences, read by BubbleSpawnCallback for the "bubbles" rate setting.
	 */
	SharedPreferences prefs;
	int depth;
	
	/**
	 * Supplies the 4-to-8 durations here and the random spots chosen by timer callbacks.
	 */
	Random random;
	int sequence = 0;
	int pendingSpawns = 0;
	int phase = 0;
	int swayStep = 0;
	int moveSteps = 0;
	int modifierCount = 0;
	
	/**
	 * MainActivity.appContext must be set before construction because the preferences come from
	 * it. bPool is drawn from here only for type 7.
	 */
	public SeaDecorSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, BubblePool bPool, int _type)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext);
		bubblePool = bPool;
		random = new Random();
		modifiersBySprite = new HashMap();
		spriteTags = new HashMap();
		setUserData(_type+"");
		// Type 7 attaches seven pooled bubbles at fixed spots, each moving for a duration from 4
		// to 8.
		if(_type == 7) {
			for(int i = 0; i < 7; i++) {
				int tLength = 4 + random.nextInt(5);
				BubbleSprite sp = bubblePool.obtainPoolItem();
				// A pooled item may still be attached from earlier use, and attachChild rejects an
				// entity that already has a parent, so it attaches only parentless items.
				if(!sp.hasParent()) attachChild(sp);
				switch(i)
				{
					case 0: placeSprite(sp, 10, 70, 0.9f); break;
					case 1: placeSprite(sp, 45, 90, 1.2f); break;
					case 2: placeSprite(sp, 7, 60, 0.9f); break;
					case 3: placeSprite(sp, 45, 70, 0.95f); break;
					case 4: placeSprite(sp, 12, 65, 0.8f); break;
					case 5: placeSprite(sp, 75, 60, 1f); break;
					case 6: placeSprite(sp, 93, 63, 0.9f); break;
				}
				addMoveModifier(tLength, sp);
			}
			return;
		}
		if(_type == 610) {
			TimerHandler th = new TimerHandler(1, true, new BubbleSpawnCallback(this));
			registerUpdateHandler(th);
			return;
		}
		if(_type == 4) {
			TimerHandler th2 = new TimerHandler(0.8f, true, new BubbleTimerCallback(this));
			registerUpdateHandler(th2);
			return;
		}
		// Type 210 builds six new bubbles instead of pooling them. It passes getY rather than the
		// tag, but placeSprite has just made the two equal.
		if(_type == 210) {
			for(int i = 0; i < 6; i++) {
				int tLength = 4 + random.nextInt(5);
				BubbleSprite sp = new BubbleSprite(10, 30, ResourceManager.getInstance().bubbleRegion, pVertexBufferObjectManager);
				attachChild(sp);
				switch(i)
				{
					case 0: placeSprite(sp, 50, 120, 0.9f); break;
					case 1: placeSprite(sp, 45, 110, 1f); break;
					case 2: placeSprite(sp, 65, 110, 0.9f); break;
					case 3: placeSprite(sp, 75, 110, 0.8f); break;
					case 4: placeSprite(sp, 80, 95, 0.9f); break;
					case 5: placeSprite(sp, 65, 110, 1f); break;
				}
				BubbleMoveModifier bmm = new BubbleMoveModifier(this, tLength, sp.getY());
				sp.registerEntityModifier(bmm);
			}
			return;
		}
		if(_type == 6) {
			TimerHandler th3 = new TimerHandler(0.7f, true, new BubbleSpawnTimer(this));
			registerUpdateHandler(th3);
			return;
		}
		if(_type == 8) {
			TimerHandler th4 = new TimerHandler(0.3f, true, new SingleBubbleTimer(this));
			registerUpdateHandler(th4);
			return;
		}
		// Type 2 is the last check, so it needs no return. Codes such as -1, 5, 9 or 910 match no
		// branch and get no effect.
		if(_type == 2) {
			TimerHandler th5 = new TimerHandler(3f, true, new BubbleBurstTimer(this));
			registerUpdateHandler(th5);
		}
	}
	/**
	 * Starts a BubbleMoveModifier from the sprite's tag, which placeSprite set to the start y, and
	 * records the modifier against the sprite.
	 */
	final void addMoveModifier(int tLength, Sprite sp) {
		BubbleMoveModifier bm = new BubbleMoveModifier(this, tLength, sp.getTag());
		sp.registerEntityModifier(bm);
		modifiersBySprite.put(sp, bm);
	}
	/**
	 * Sets position and scale and copies y into the tag so a modifier can later read the start
	 * height. Coordinates are local to this parent sprite.
	 */
	static void placeSprite(Sprite sp, int _x, int _y, float scale) {
		sp.setPosition(_x, _y);
		sp.setScale(scale);
		sp.setTag(_y);
	}
	/**
	 * position must be 0 to 5; other values leave the sprite where it was, but the modifier is still
	 * registered.
	 */
	protected final void setBubblePosition(BubbleSprite sp, int position, int timeLength) {
		switch(position) {
			case 0: placeSprite(sp, 25, 78, 0.6f); break;
			case 1: placeSprite(sp, 50, 90, 1.1f); break;
			case 2: placeSprite(sp, 40, 100, 0.7f); break;
			case 3: placeSprite(sp, 65, 95, 0.9f); break;
			case 4: placeSprite(sp, 78, 78, 0.7f); break;
			case 5: placeSprite(sp, 65, 72, 0.6f); break;
		}
		BubbleRiseModifier bmm = new BubbleRiseModifier(this, timeLength, sp.getY());
		sp.registerEntityModifier(bmm);
	}
	/**
	 * Works like setBubblePosition with six other spots and a BubbleFloatModifier. A position
	 * outside 0 to 5 leaves the sprite where it is.
	 */
	protected final void setBubblePosition_4(BubbleSprite sp, int position, int timeLength) {
		switch(position) {
			case 0: placeSprite(sp, 20, 90, 0.9f); break;
			case 1: placeSprite(sp, 40, 100, 1.2f); break;
			case 2: placeSprite(sp, 70, 90, 0.8f); break;
			case 3: placeSprite(sp, 75, 85, 0.85f); break;
			case 4: placeSprite(sp, 60, 78, 0.8f); break;
			case 5: placeSprite(sp, 82, 75, 0.8f); break;
		}
		BubbleFloatModifier bmm = new BubbleFloatModifier(this, timeLength, sp.getY());
		sp.registerEntityModifier(bmm);
	}
	/**
	 * Only positions 0 to 4 are placed; they alternate between two points with different scales
	 * and are driven by a BubbleDriftModifier.
	 */
	protected final void setBubblePosition_8(BubbleSprite sp, int position, int timeLength) {
		switch(position) {
			case 0: placeSprite(sp, 7, 50, 0.7f); break;
			case 1: placeSprite(sp, 11, 65, 0.6f); break;
			case 2: placeSprite(sp, 7, 50, 0.9f); break;
			case 3: placeSprite(sp, 11, 65, 1f); break;
			case 4: placeSprite(sp, 7, 50, 0.7f); break;
		}
		BubbleDriftModifier bmm = new BubbleDriftModifier(this, timeLength, sp.getY());
		sp.registerEntityModifier(bmm);
	}
	/**
	 * Does not reposition the sprite; the BubbleRiseModifier starts from whatever y the sprite
	 * already has.
	 */
	protected final void startMoving_2(int tLength, Sprite sp) {
		BubbleRiseModifier bmm = new BubbleRiseModifier(this, tLength, sp.getY());
		sp.registerEntityModifier(bmm);
	}
}
