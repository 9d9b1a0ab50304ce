/*
 * Starts the live wallpaper the way a host would and checks the AndEngine scene it builds. The
 * first tests cover the camera and orientation, the loaded atlases and tile frame counts, and the
 * layout of the background, trees, stones and grass. Fish count and colours come from
 * SharedPreferences and are re-read by detaching and reloading the fish. Fish motion, bubble
 * emission, pooling and spawn-rate windows are traced by advancing the main looper clock, while
 * touch, resume, orientation and destroy are driven through the engine and service callbacks. The
 * scene is read through the static UnderwaterMenuScene.instance, which points at a new scene after
 * a reload.
 */
package com.midevex.underwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.midevex.manager.ResourceManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The wallpaper as its host runs it: service created, onCreateEngine, surface created, visible. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private ServiceController<MainActivity> controller;
	private MainActivity service;
	private WallpaperService.Engine engine;

	/**
	 * Callbacks run in the host's order: create the service, make the engine, create it, create
	 * its surface, make it visible. The scene is then fetched from the static instance.
	 */
	private UnderwaterMenuScene start() {
		controller = Robolectric.buildService(MainActivity.class).create();
		service = controller.get();
		engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		return UnderwaterMenuScene.instance;
	}

	/**
	 * Moves the main looper's simulated clock; the tests use it to let fish move and timers fire.
	 */
	private static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Finds a direct child by its user data string, which is how stones and trees are told apart
	 * here. It throws instead of returning null, so a missing tag fails with its name.
	 */
	private static SeaDecorSprite child(Entity parent, String userData) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity child = (Entity) parent.getChildByIndex(i);
			if (userData.equals(child.getUserData())) {
				return (SeaDecorSprite) child;
			}
		}
		throw new AssertionError("no child " + userData);
	}

	/**
	 * Counts only direct BubbleSprite children that are visible; invisible ones are not counted.
	 */
	private static int visibleBubbles(Entity stone) {
		int count = 0;
		for (int i = 0; i < stone.getChildCount(); i++) {
			IEntity child = stone.getChildByIndex(i);
			if (child instanceof BubbleSprite && ((BubbleSprite) child).isVisible()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * A set, so the result shows which tile regions appear, not how many fish use each one.
	 */
	private static Set<Object> fishRegions(UnderwaterMenuScene scene) {
		Set<Object> regions = new HashSet<Object>();
		for (FishSprite fish : scene.fishes) {
			regions.add(fish.getTextureRegion());
		}
		return regions;
	}

	/**
	 * Detaching first removes the old fish from the scene before loadFishes adds new ones from the
	 * current preferences.
	 */
	private static void reloadFishes(UnderwaterMenuScene scene) {
		scene.detachFishes();
		scene.loadFishes();
	}

	@Test
	public void startsInPortraitWithEveryAtlasAndTheScene() {
		UnderwaterMenuScene scene = start();
		EngineOptions options = service.mEngine.getEngineOptions();
		assertEquals(ScreenOrientation.PORTRAIT_FIXED, options.getScreenOrientation());
		assertEquals(540, options.getCamera().getWidth(), 0);
		assertEquals(960, options.getCamera().getHeight(), 0);
		assertSame(scene, service.mEngine.getScene());
		assertTrue(service.mEngine.isRunning());

		Set<String> atlases = new HashSet<String>();
		for (Texture texture : service.getTextureManager().getLoadedTextures()) {
			atlases.add(texture.getAssetPath());
		}
		// Eleven distinct asset paths across all loaded textures.
		assertEquals(11, atlases.size());
		ResourceManager resources = ResourceManager.getInstance();
		ITiledTextureRegion[] tiles = { resources.fishesTiles, resources.fishes2Tiles, resources.fishes3Tiles, resources.fishes4Tiles,
				resources.fishes5Tiles, resources.fishes6Tiles, resources.grassTiles1, resources.grassTiles2, resources.grassTiles3,
				resources.grassTiles4 };
		// Frame counts per tile set, in the order of the array above: fish sets of 13 except the
		// third with 12, then four grass sets of 22.
		int[] frames = { 13, 13, 12, 13, 13, 13, 22, 22, 22, 22 };
		for (int i = 0; i < tiles.length; i++) {
			assertEquals(frames[i], tiles[i].getTileCount());
			for (int f = 0; f < frames[i]; f++) {
				assertTrue("tile " + i + " frame " + f, tiles[i].getTextureRegion(f) != null);
			}
		}
		for (Object region : Arrays.asList(resources.backgroundRegion, resources.region1, resources.region2, resources.region3,
				resources.region4, resources.region5, resources.region6, resources.region7, resources.region8, resources.region9,
				resources.region10, resources.bubbleRegion)) {
			assertTrue(region != null);
		}

		Sprite background = scene.getBackground().getSprite();
		assertSame(resources.backgroundRegion, background.getTextureRegion());
		// The sprite's position is its centre here: 270 and 480 are half of 540 and half of 960.
		assertEquals(270, background.getX(), 0);
		assertEquals(480, background.getY(), 0);
		assertEquals(540, background.getWidth(), 0);
		SeaDecorSprite rightTree = child(scene, "rightTree");
		// The right tree's centre sits half its width in from the right edge, so its right side
		// touches the edge.
		assertEquals(540 - rightTree.getWidth() / 2, rightTree.getX(), 0);
		assertSame(resources.region3, child(scene, "leftTree").getTextureRegion());

		int stones = 0;
		int grass = 0;
		// One step lets every grass sprite reach frame 1.
		run(100);
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity entity = scene.getChildByIndex(i);
			if (entity instanceof SeaDecorSprite) {
				stones++;
			} else if (entity instanceof AnimatedSprite && !(entity instanceof FishSprite)) {
				grass++;
				assertEquals(1, ((AnimatedSprite) entity).getCurrentTileIndex());
			}
		}
		assertEquals(14, stones); // twelve stones and the two trees
		assertEquals(8, grass);
	}

	@Test
	@Config(qualifiers = "land")
	public void startsInLandscapeWithTheWideScene() {
		UnderwaterMenuScene scene = start();
		EngineOptions options = service.mEngine.getEngineOptions();
		assertEquals(ScreenOrientation.LANDSCAPE_FIXED, options.getScreenOrientation());
		assertEquals(960, options.getCamera().getWidth(), 0);
		assertEquals(540, options.getCamera().getHeight(), 0);
		Sprite background = scene.getBackground().getSprite();
		assertEquals(480, background.getX(), 0);
		assertEquals(960, background.getWidth(), 0);
		SeaDecorSprite rightTree = child(scene, "rightTree");
		assertEquals(960 - rightTree.getWidth() / 2, rightTree.getX(), 0);
	}

	@Test
	public void fishCountFollowsTheFishesSetting() {
		UnderwaterMenuScene scene = start();
		assertEquals(30, scene.fishes.size()); // nothing stored: High, all six regions
		prefs.edit().putInt("fishes", 1).commit();
		reloadFishes(scene);
		// Across six regions, High gives 5 fish each (30), Medium 3 each (18) and Low 1 each (6).
		assertEquals(18, scene.fishes.size());
		prefs.edit().putInt("fishes", 2).commit();
		reloadFishes(scene);
		assertEquals(6, scene.fishes.size());
		prefs.edit().putInt("fishes", 7).commit(); // unknown level keeps the last count
		reloadFishes(scene);
		assertEquals(6, scene.fishes.size());
		// The scene's other children are 22 sprites, 14 decor sprites and 8 grass, so exactly the
		// 6 current fish remain above that.
		assertEquals(6, scene.getChildCount() - 22); // detached fish leave the scene
	}

	@Test
	public void fishColoursFollowTheFlags() {
		UnderwaterMenuScene scene = start();
		ResourceManager r = ResourceManager.getInstance();
		assertEquals(new HashSet<Object>(Arrays.asList(r.fishesTiles, r.fishes2Tiles, r.fishes3Tiles, r.fishes4Tiles,
				r.fishes5Tiles, r.fishes6Tiles)), fishRegions(scene));
		// Each round enables one colour with the all flag off. Blue maps to the third and fourth
		// regions, red to the first two, grey to the last two; at High that is 5 fish per region,
		// 10 in total.
		String[] flags = { "blue_fish_check1", "red_fish_check2", "grey_fish_check3" };
		Object[][] regions = { { r.fishes3Tiles, r.fishes4Tiles }, { r.fishesTiles, r.fishes2Tiles }, { r.fishes5Tiles, r.fishes6Tiles } };
		for (int i = 0; i < flags.length; i++) {
			SharedPreferences.Editor editor = prefs.edit().putBoolean("all_fishes_check4", false);
			for (String flag : flags) {
				editor.putBoolean(flag, flag.equals(flags[i]));
			}
			editor.commit();
			reloadFishes(scene);
			assertEquals(new HashSet<Object>(Arrays.asList(regions[i])), fishRegions(scene));
			assertEquals(10, scene.fishes.size());
		}
		// After the loop only grey is on; clearing it leaves no colour and no fish.
		prefs.edit().putBoolean("grey_fish_check3", false).commit();
		reloadFishes(scene);
		assertTrue(scene.fishes.isEmpty());
	}

	@Test
	public void fishSwimOnRandomPathsAndTakeANewOneOnArrival() {
		UnderwaterMenuScene scene = start();
		int fishCount = scene.fishes.size();
		float[] lastX = new float[fishCount];
		boolean[] turned = new boolean[fishCount];
		// 120 steps of 100 ms, 12 s of engine time.
		for (int step = 0; step < 120; step++) {
			run(100);
			for (int i = 0; i < fishCount; i++) {
				FishSprite fish = scene.fishes.get(i);
				// The bounds allow for paths that start or end off screen: x from -200 to 740 on a
				// scene 540 wide, y from 200 to 800.
				assertTrue(fish.getX() >= -200 && fish.getX() <= 740);
				assertTrue(fish.getY() >= 200 && fish.getY() <= 800);
				assertTrue(fish.speed >= 4 && fish.speed < 11);
				// on the line of its current path, facing along it (on arrival it waits one frame at the end)
				float slope = (fish.endY - fish.startY) / (fish.endX - fish.startX);
				if (fish.getX() != fish.endX) {
					assertEquals(fish.startY + (fish.getX() - fish.startX) * slope, fish.getY(), 0.5f);
				}
				// The path angle is negated; fish with tag 1 take it as is, others add 180
				// degrees.
				double angle = -Math.toDegrees(Math.atan2(fish.endY - fish.startY, fish.endX - fish.startX));
				assertEquals(fish.getTag() == 1 ? angle : angle + 180, fish.getRotation(), 0.01);
				// A jump of more than 500 px between two steps counts as the fish having taken a
				// new path.
				if (step > 0 && Math.abs(fish.getX() - lastX[i]) > 500) {
					turned[i] = true; // arrived, and started again from its side
				}
				lastX[i] = fish.getX();
			}
		}
		for (int i = 0; i < fishCount; i++) {
			assertTrue("fish " + i + " never arrived", turned[i]);
		}
	}

	@Test
	public void stonesEmitBubblesAsTheirTypeSays() {
		UnderwaterMenuScene scene = start();
		// 1970 ms stops just before 2 s, so each count below is what that stone's timer has shown
		// by then.
		run(1970);
		assertEquals(7, visibleBubbles(child(scene, "seaStones7")));
		assertEquals(6, visibleBubbles(child(scene, "seaStones2_1")));
		assertEquals(20, visibleBubbles(child(scene, "610"))); // first tick at 1 s, then every 0.1 s
		assertEquals(4, visibleBubbles(child(scene, "6")));
		assertEquals(4, visibleBubbles(child(scene, "seaStones4")));
		assertEquals(6, visibleBubbles(child(scene, "8")));
		// Stone 2 shows nothing by 1970 ms and six bubbles by 3470 ms.
		assertEquals(0, visibleBubbles(child(scene, "2")));
		run(1500);
		assertEquals(6, visibleBubbles(child(scene, "2")));

		// the looping bubbles of 7 and 210 rise to 1000 and start again from their own height
		BubbleSprite looping = (BubbleSprite) child(scene, "seaStones7").getChildByIndex(0);
		float lastY = looping.getY();
		boolean restarted = false;
		for (int step = 0; step < 100; step++) {
			run(100);
			// y increases as the bubble rises towards 1000, so any drop means it started again.
			restarted |= looping.getY() < lastY;
			lastY = looping.getY();
		}
		assertTrue(restarted);
		// The looping stones keep the same counts after ten more seconds, as their bubbles are
		// reused rather than added.
		assertEquals(7, visibleBubbles(child(scene, "seaStones7")));
		assertEquals(6, visibleBubbles(child(scene, "seaStones2_1")));
	}

	@Test
	public void spawnRateFollowsTheBubblesSettingInsideEachSpawnCountWindow() {
		UnderwaterMenuScene scene = start();
		SeaDecorSprite stone610 = child(scene, "610");
		SeaDecorSprite stone6 = child(scene, "6");
		SeaDecorSprite stone4 = child(scene, "seaStones4");
		// A stand-alone repeating 1 s TimerHandler with no callback; the callbacks under test set
		// its interval, and it is used only to read that value.
		TimerHandler timer = new TimerHandler(1, true, null);
		// Expected interval per bubbles level: 0 High 0.1 s, 1 Medium 0.3 s, 2 Low 0.8 s.
		float[] seconds = { 0.1f, 0.3f, 0.8f };
		for (int level = 0; level < 3; level++) {
			prefs.edit().putInt("bubbles", level).commit();
			// Each callback class is tried at its own spawnCount: BubbleSpawnCallback at 0,
			// BubbleSpawnTimer at 300, BubbleTimerCallback at 600. At those counts the interval
			// follows the level, and the last two add one to the count.
			scene.spawnCount = 0;
			new BubbleSpawnCallback(stone610).onTimePassed(timer);
			assertEquals(seconds[level], timer.getTimerSeconds(), 0);
			scene.spawnCount = 300;
			new BubbleSpawnTimer(stone6).onTimePassed(timer);
			assertEquals(seconds[level], timer.getTimerSeconds(), 0);
			assertEquals(301, scene.spawnCount);
			scene.spawnCount = 600;
			new BubbleTimerCallback(stone4).onTimePassed(timer);
			assertEquals(seconds[level], timer.getTimerSeconds(), 0);
			assertEquals(601, scene.spawnCount);
		}
		// outside its window each falls back to its own fixed rate and leaves the count alone
		scene.spawnCount = 300;
		new BubbleSpawnCallback(stone610).onTimePassed(timer);
		assertEquals(1f, timer.getTimerSeconds(), 0);
		scene.spawnCount = 600;
		new BubbleSpawnTimer(stone6).onTimePassed(timer);
		assertEquals(0.7f, timer.getTimerSeconds(), 0);
		scene.spawnCount = 0;
		new BubbleTimerCallback(stone4).onTimePassed(timer);
		assertEquals(0.8f, timer.getTimerSeconds(), 0);
		assertEquals(0, scene.spawnCount);
		// the 900th spawn starts the cycle again
		scene.spawnCount = 899;
		new BubbleTimerCallback(stone4).onTimePassed(timer);
		// 899 plus one reaches 900, which wraps the count back to 0.
		assertEquals(0, scene.spawnCount);
	}

	@Test
	public void risenBubblesGoBackToTheirPoolAndAreReused() {
		UnderwaterMenuScene scene = start();
		SeaDecorSprite single = child(scene, "8");
		SeaDecorSprite burst = child(scene, "2");
		// 30 s of looper time, enough for about 100 single spawns and 10 bursts.
		run(30000);
		// 100 single bubbles (2 to 5 s each, one every 0.3 s) and 10 bursts of six (4 to 8 s each, every 3 s)
		assertTrue(single.getChildCount() <= 18);
		assertTrue(burst.getChildCount() <= 18);
		for (int i = 0; i < single.getChildCount(); i++) {
			BubbleSprite bubble = (BubbleSprite) single.getChildByIndex(i);
			// A visible bubble is updated and a hidden one is ignored by updates, so the two flags
			// always agree.
			assertEquals(bubble.isVisible(), !bubble.isIgnoreUpdate());
		}
	}

	@Test
	public void touchSpeedsTheFishUpOnlyWhileDownAndOnlyWhenTouchIsOn() {
		UnderwaterMenuScene scene = start();
		run(100);
		// The down event only sets a pending flag; the fish change on the next engine step.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		assertTrue(service.restartPending);
		run(20);
		float[] speeds = new float[scene.fishes.size()];
		for (int i = 0; i < speeds.length; i++) {
			FishSprite fish = scene.fishes.get(i);
			assertTrue(fish.spedUp);
			// While sped up, the speed field lies in [0.5, 2.5), outside the normal [4, 11) range
			// checked earlier.
			assertTrue(fish.speed >= 0.5f && fish.speed < 2.5f);
			speeds[i] = fish.speed;
		}
		// A held touch applies once: later steps leave the values as they were.
		run(200);
		for (int i = 0; i < speeds.length; i++) {
			assertEquals(speeds[i], scene.fishes.get(i).speed, 0); // once only
		}
		// The up event clears the pending flag, and the next step ends the speed-up for every
		// fish.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
		assertFalse(service.restartPending);
		run(20);
		for (FishSprite fish : scene.fishes) {
			assertFalse(fish.spedUp);
		}

		// isChecked false turns touch off, so a new down event changes neither flag nor speed.
		prefs.edit().putBoolean("isChecked", false).commit();
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		run(20);
		for (int i = 0; i < speeds.length; i++) {
			assertFalse(scene.fishes.get(i).spedUp);
			assertEquals(speeds[i], scene.fishes.get(i).speed, 0);
		}
	}

	@Test
	public void settingChangeReloadsOnResumeOrientationSwapsAndDestroyStops() {
		UnderwaterMenuScene first = start();
		run(100);
		// The running scene does not pick up a stored change on its own.
		prefs.edit().putInt("fishes", 2).commit();
		assertEquals(30, first.fishes.size()); // nothing until the next resume
		// Hiding stops the engine; showing it again after a setting change builds a new scene
		// instance.
		engine.onVisibilityChanged(false);
		assertFalse(service.mEngine.isRunning());
		engine.onVisibilityChanged(true);
		UnderwaterMenuScene second = UnderwaterMenuScene.instance;
		assertNotSame(first, second);
		assertSame(second, service.mEngine.getScene());
		assertEquals(6, second.fishes.size());
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertSame(second, UnderwaterMenuScene.instance); // no change, no reload

		// A copy of the current configuration with only the orientation changed; the service swaps
		// its scene size to 960x540 and back to 540x960.
		Configuration config = new Configuration(service.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		service.onConfigurationChanged(config);
		assertEquals(960, service.sceneWidth);
		assertEquals(540, service.sceneHeight);
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		service.onConfigurationChanged(config);
		assertEquals(540, service.sceneWidth);
		assertEquals(960, service.sceneHeight);

		// Destroying the service stops the engine.
		controller.destroy();
		assertFalse(service.mEngine.isRunning());
	}
}
