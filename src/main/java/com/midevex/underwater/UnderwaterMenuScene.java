/*
 * Builds the underwater live scene. It draws a background stretched to the screen, two trees,
 * layers of animated grass, and SeaDecorSprites whose type codes start their bubble effects, then
 * adds fish chosen from preferences. Layout branches on orientation: screens wider than tall use
 * one set of coordinates and all others a second set. Draw order comes from z indices that run
 * from -100 at the back to -31, with sortChildren after each one is set. The scene publishes
 * itself through the static instance so bubble callbacks can share spawnCount, and calling
 * detachFishes then loadFishes rebuilds the fish from current preferences.
 */
package com.midevex.underwater;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

import com.midevex.manager.SceneType;
import com.midevex.scene.BaseScene;

public final class UnderwaterMenuScene extends BaseScene
{
    /**
     * Copied from MainActivity in createScene and used only to choose landscape or portrait
     * coordinates and to size the background.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Holds every fish that loadFishes attaches so that detachFishes can remove them; it must
     * exist before loadFishes runs.
     */
    ArrayList<FishSprite> fishes;
    SharedPreferences prefs;
    /**
     * Number of fish per species, taken from the "fishes" preference. It starts at 0 and keeps its
     * old value when the preference is outside 0 to 2.
     */
    int fishCount;
    Random random;

    int pendingTicks = 0;
    int ticks = 0;
    /**
     * Set by createScene to the latest scene; BubbleSpawnCallback reads spawnCount through it.
     */
    public static UnderwaterMenuScene instance;
    /**
     * Counts fast-rate bubble ticks for the type 610 sprite. It starts at 0 and is only ever
     * incremented, so a scene that reaches 300 stays at one bubble pair per second.
     */
    public int spawnCount;

    @Override
    public final void createScene()
    {
        // The cast requires appContext to be a MainActivity at this point.
        screenWidth = ((MainActivity) MainActivity.appContext).sceneWidth;
        screenHeight = ((MainActivity) MainActivity.appContext).sceneHeight;
        // Set before the timed sprites are built, because the type 610 callback dereferences
        // instance on each tick.
        instance = this;

        prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext);

        random = new Random();

        // These are half of 960 by 540 when wider than tall, or of 540 by 960 otherwise; the
        // background sprite is stretched to screenWidth by screenHeight.
        int backgroundX = 0;
        int backgroundY = 0;
        if (screenWidth > screenHeight)
        {
            backgroundX = 480;
            backgroundY = 270;
        } else
        {
            backgroundX = 270;
            backgroundY = 480;
        }
        SpriteBackground bg = new SpriteBackground(new Sprite(backgroundX, backgroundY, screenWidth, screenHeight, resourceManager.backgroundRegion, vertexBufferObjectManager));
        setBackground(bg);

        // Each pool is passed to specific sprites below. rtBubblePool goes to most of them,
        // including the type 610 sprite.
        BubblePool rtBubblePool = new BubblePool(resourceManager.bubbleRegion);
        BubblePool leftBubblePool = new BubblePool(resourceManager.bubbleRegion);
        BubblePool rightBubblePool = new BubblePool(resourceManager.bubbleRegion);
        BubblePool bottomBubblePool = new BubblePool(resourceManager.bubbleRegion);
        BubblePool le2Pool = new BubblePool(resourceManager.bubbleRegion);
        BubblePool rb2Pool = new BubblePool(resourceManager.bubbleRegion);

        // Type -1 matches no constructor branch, so this tree has no bubbles; the constructor
        // position is replaced just below.
        SeaDecorSprite rtree = new SeaDecorSprite(600, 270, resourceManager.region1, vertexBufferObjectManager, rtBubblePool, -1);
        attachChild(rtree);

        float vX = 0;
        float vY = 0;
        if (screenWidth > screenHeight)
        {
            // Moves the tree left of 960, or 540 in portrait, by half its own width.
            vX = 960 - rtree.getWidth() / 2;
            vY = 350;
        } else
        {
            vX = 540 - rtree.getWidth() / 2;
            vY = 420;
        }
        rtree.setPosition((int) vX, (int) vY);
        // A z index of -100 puts both trees behind every other entity here; sortChildren reorders
        // the children so the new index takes effect.
        rtree.setZIndex(-100);
        sortChildren();
        // This replaces the "-1" type string the constructor stored as user data.
        rtree.setUserData("rightTree");

        SeaDecorSprite ltree = new SeaDecorSprite(600, 370, resourceManager.region3, vertexBufferObjectManager, rtBubblePool, -2);
        attachChild(ltree);

        // Half the tree's width from the left edge, at height 380 in both orientations.
        ltree.setPosition((int) (ltree.getWidth() / 2), 380);
        ltree.setZIndex(-100);
        sortChildren();
        ltree.setUserData("leftTree");

        int gX = 0;
        int gY = 0;
        if (screenWidth > screenHeight)
        {
            gX = 800;
            gY = 260;
        } else
        {
            gX = 420;
            gY = 330;
        }

        AnimatedSprite grass3 = new AnimatedSprite(gX, gY, resourceManager.grassTiles3, vertexBufferObjectManager);
        attachChild(grass3);
        // There are 22 frames at 80 ms each, a 1.76-second loop, and the same array drives every
        // grass sprite.
        long[] frameDuration = new long[]
        {
                80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80
        };
        grass3.animate(frameDuration, true);
        grass3.setZIndex(-95);
        sortChildren();
        grass3.setUserData("grass3");

        int s7X = 0;
        int s7Y = 0;
        if (screenWidth > screenHeight)
        {
            s7X = 800;
            s7Y = 150;
        } else
        {
            s7X = 450;
            s7Y = 205;
        }

        // Type 7 attaches seven pooled bubbles from rightBubblePool during construction. The scale
        // of 1.3 also enlarges those child bubbles.
        SeaDecorSprite seaStones7 = new SeaDecorSprite(s7X, s7Y, resourceManager.region7, vertexBufferObjectManager, rightBubblePool, 7);
        attachChild(seaStones7);
        seaStones7.setScale(1.3f);
        seaStones7.setZIndex(-93);
        sortChildren();
        seaStones7.setUserData("seaStones7");

        int s2X = 0;
        int s2Y = 0;
        if (screenWidth > screenHeight)
        {
            s2X = 840;
            s2Y = 120;
        } else
        {
            s2X = 480;
            s2Y = 175;
        }
        // Type 210 creates its own six bubbles rather than drawing from the pool. The scale of 0.7
        // shrinks them along with the stones.
        SeaDecorSprite seaStones2_1 = new SeaDecorSprite(s2X, s2Y, resourceManager.region2, vertexBufferObjectManager, rtBubblePool, 210);
        attachChild(seaStones2_1);
        seaStones2_1.setScale(0.7f);
        seaStones2_1.setZIndex(-90);
        sortChildren();
        seaStones2_1.setUserData("seaStones2_1");

        // grass2 and grass1 share the spot (200, 250); z -85 puts grass2 behind grass1 at -82.
        AnimatedSprite grass2 = new AnimatedSprite(200, 250, resourceManager.grassTiles2, vertexBufferObjectManager);
        attachChild(grass2);
        grass2.animate(frameDuration, true);
        grass2.setZIndex(-85);
        sortChildren();
        grass2.setUserData("grass2");

        AnimatedSprite grass1 = new AnimatedSprite(200, 250, resourceManager.grassTiles1, vertexBufferObjectManager);
        attachChild(grass1);
        grass1.animate(frameDuration, true);
        grass1.setZIndex(-82);
        sortChildren();
        grass1.setUserData("grass1");

        int gr2X = 0;

        if (screenWidth > screenHeight)
            gr2X = 450;
        else
            gr2X = 380;

        // grass2_1 and grass2_2 share a position and the z index -78.
        AnimatedSprite grass2_1 = new AnimatedSprite(gr2X, 150, resourceManager.grassTiles4, vertexBufferObjectManager);
        attachChild(grass2_1);
        grass2_1.animate(frameDuration, true);
        grass2_1.setZIndex(-78);
        sortChildren();
        grass2_1.setUserData("grass2_1");

        int gr2_2X = 0;
        if (screenWidth > screenHeight)
            gr2_2X = 450;
        else
            gr2_2X = 380;

        AnimatedSprite grass2_2 = new AnimatedSprite(gr2_2X, 150, resourceManager.grassTiles2, vertexBufferObjectManager);
        attachChild(grass2_2);
        grass2_2.animate(frameDuration, true);
        grass2_2.setZIndex(-78);
        sortChildren();
        grass2_2.setUserData("grass2_2");

        // Type 910 starts no bubble effect; the same holds for 5, 9, 10 and 920 below.
        SeaDecorSprite seaStones9_1 = new SeaDecorSprite(25, 100, resourceManager.region9, vertexBufferObjectManager, rtBubblePool, 910);
        attachChild(seaStones9_1);
        seaStones9_1.setZIndex(-55);
        sortChildren();
        seaStones9_1.setUserData("seaStones9_1");

        // Type 4 registers a 0.8-second repeating timer and is given its own pool, le2Pool.
        SeaDecorSprite seaStones4 = new SeaDecorSprite(70, 120, resourceManager.region4, vertexBufferObjectManager, le2Pool, 4);
        attachChild(seaStones4);
        seaStones4.setZIndex(-53);
        sortChildren();
        seaStones4.setUserData("seaStones4");

        AnimatedSprite grass5 = new AnimatedSprite(20, 165, resourceManager.grassTiles4, vertexBufferObjectManager);
        attachChild(grass5);
        grass5.animate(frameDuration, true);
        grass5.setZIndex(-50);
        sortChildren();
        seaStones4.setUserData("seaStones4");

        // seaStones5 gets no setUserData call here, so its user data stays "5".
        SeaDecorSprite seaStones5 = new SeaDecorSprite(50, 40, resourceManager.region5, vertexBufferObjectManager, rtBubblePool, 5);
        attachChild(seaStones5);
        seaStones5.setZIndex(-43);
        sortChildren();

        // Type 2 registers a 3-second repeating timer using rb2Pool.
        SeaDecorSprite seaStones2 = new SeaDecorSprite(150, 30, resourceManager.region2, vertexBufferObjectManager, rb2Pool, 2);
        attachChild(seaStones2);
        seaStones2.setZIndex(-40);
        sortChildren();

        SeaDecorSprite seaStones8;
        if (screenWidth > screenHeight)
            seaStones8 = new SeaDecorSprite(420, 30, resourceManager.region8, vertexBufferObjectManager, bottomBubblePool, 8);
        else
            seaStones8 = new SeaDecorSprite(350, 30, resourceManager.region8, vertexBufferObjectManager, bottomBubblePool, 8);
        attachChild(seaStones8);
        // Although it is attached later, z -60 puts it behind grass6 at -57 and every stone from
        // -55 up.
        seaStones8.setZIndex(-60);
        sortChildren();

        int gr5X = 0;
        if (screenWidth > screenHeight)
            gr5X = 590;
        else
            gr5X = 560;
        AnimatedSprite grass6 = new AnimatedSprite(gr5X, 170, resourceManager.grassTiles1, vertexBufferObjectManager);
        attachChild(grass6);
        grass6.animate(frameDuration, true);
        grass6.setZIndex(-57);
        sortChildren();

        SeaDecorSprite seaStones9;
        if (screenWidth > screenHeight)
            seaStones9 = new SeaDecorSprite(650, 57, resourceManager.region9, vertexBufferObjectManager, rtBubblePool, 9);
        else
            seaStones9 = new SeaDecorSprite(520, 57, resourceManager.region9, vertexBufferObjectManager, rtBubblePool, 9);
        attachChild(seaStones9);
        // This ties with seaStones9_1 at -55.
        seaStones9.setZIndex(-55);
        sortChildren();

        SeaDecorSprite seaStones10;
        if (screenWidth > screenHeight)
            seaStones10 = new SeaDecorSprite(550, 45, resourceManager.region10, vertexBufferObjectManager, rtBubblePool, 10);
        else
            seaStones10 = new SeaDecorSprite(420, 45, resourceManager.region10, vertexBufferObjectManager, rtBubblePool, 10);
        attachChild(seaStones10);
        seaStones10.setZIndex(-52);
        sortChildren();

        // Type 6 registers a 0.7-second repeating timer and draws from leftBubblePool.
        SeaDecorSprite seaStones6 = new SeaDecorSprite(500, 25, resourceManager.region6, vertexBufferObjectManager, leftBubblePool, 6);
        attachChild(seaStones6);
        seaStones6.setZIndex(-50);
        sortChildren();

        SeaDecorSprite seaStones9_2 = new SeaDecorSprite(190, 145, resourceManager.region9, vertexBufferObjectManager, rtBubblePool, 920);
        attachChild(seaStones9_2);
        seaStones9_2.setZIndex(-47);
        sortChildren();

        // Type 610 is the one sprite here driven by BubbleSpawnCallback, and so the one that
        // advances spawnCount.
        SeaDecorSprite seaStones6_1 = new SeaDecorSprite(230, 140, resourceManager.region6, vertexBufferObjectManager, rtBubblePool, 610);
        attachChild(seaStones6_1);
        seaStones6_1.setZIndex(-44);
        sortChildren();

        // At -31 grass7 is the front-most decor. Fish attached later keep the default z index 0
        // and sit at the end of the child list, so they draw over it.
        AnimatedSprite grass7 = new AnimatedSprite(220, 30, resourceManager.grassTiles3, vertexBufferObjectManager);
        attachChild(grass7);
        grass7.animate(frameDuration, true);
        grass7.setZIndex(-31);
        sortChildren();

        // Must be created before loadFishes adds to it.
        fishes = new ArrayList<FishSprite>();
        loadFishes();

    }

    /**
     * Removes each tracked fish from the scene and empties the list, so a following loadFishes
     * does not double the school.
     */
    public final void detachFishes()
    {

        for (int a = 0; a < fishes.size(); a++)
            detachChild(fishes.get(a));
        fishes.clear();
    }

    @Override
    public final void onBackKeyPressed()
    {
        // The back key is ignored in this scene.
        return;
    }

    @Override
    public final SceneType getSceneType()
    {
        return SceneType.SCENE_MENU;
    }

    /**
     * Each enabled colour group adds two species of fishCount fish each. With all fish shown and
     * "fishes" at 0 that makes 3 × 2 × 5 = 30 fish; at 2 it makes 6.
     */
    public final void loadFishes()
    {
        // Values 0, 1 and 2 map to 5, 3 and 1 fish. Any other value leaves fishCount as it was,
        // which is 0 on the first call, so no fish are added.
        if (prefs.getInt("fishes", 0) == 0)
            fishCount = 5;
        else if (prefs.getInt("fishes", 0) == 1)
            fishCount = 3;
        else if (prefs.getInt("fishes", 0) == 2)
            fishCount = 1;
        boolean showBlue = prefs.getBoolean("blue_fish_check1", false);
        boolean showRed = prefs.getBoolean("red_fish_check2", false);
        boolean showGrey = prefs.getBoolean("grey_fish_check3", false);
        // This defaults to true, so with nothing saved every group shows; while it is true the
        // three single-colour flags change nothing.
        boolean showAll = prefs.getBoolean("all_fishes_check4", true);
        if (showRed || showAll)
        {
            for (int i = 0; i < fishCount; i++)
            {
                // All fish start at (0, 0). Within each group the two species pass 1 and 2 as the
                // last FishSprite argument.
                FishSprite fish1 = new FishSprite(0, 0, resourceManager.fishesTiles, vertexBufferObjectManager, 1);
                attachChild(fish1);
                // 13 frames at 150 ms make a 1.95-second loop for the red group.
                long[] frameDuration = new long[]
                {
                        150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150
                };
                fish1.animate(frameDuration, true);
                fishes.add(fish1);
            }
            for (int i = 0; i < fishCount; i++)
            {
                FishSprite fish2 = new FishSprite(0, 0, resourceManager.fishes2Tiles, vertexBufferObjectManager, 2);
                attachChild(fish2);
                long[] frameDuration = new long[]
                {
                        150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150
                };
                fish2.animate(frameDuration, true);
                fishes.add(fish2);
            }

        }
        if (showBlue || showAll)
        {
            for (int i = 0; i < fishCount; i++)
            {
                FishSprite fish3 = new FishSprite(0, 0, resourceManager.fishes3Tiles, vertexBufferObjectManager, 1);
                attachChild(fish3);
                // The blue and grey groups use 12 frames at 120 ms, a 1.44-second loop.
                long[] frameDuration = new long[]
                {
                        120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120
                };
                fish3.animate(frameDuration, true);
                fishes.add(fish3);

            }
            for (int i = 0; i < fishCount; i++)
            {
                FishSprite fish4 = new FishSprite(0, 0, resourceManager.fishes4Tiles, vertexBufferObjectManager, 2);
                attachChild(fish4);
                long[] frameDuration = new long[]
                {
                        120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120
                };
                fish4.animate(frameDuration, true);
                fishes.add(fish4);

            }
        }
        if (showGrey || showAll)
        {
            for (int i = 0; i < fishCount; i++)
            {
                FishSprite fish5 = new FishSprite(0, 0, resourceManager.fishes5Tiles, vertexBufferObjectManager, 1);
                attachChild(fish5);
                long[] frameDuration1 = new long[]
                {
                        120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120
                };
                fish5.animate(frameDuration1, true);
                fishes.add(fish5);

            }
            for (int i = 0; i < fishCount; i++)
            {
                FishSprite fish6 = new FishSprite(0, 0, resourceManager.fishes6Tiles, vertexBufferObjectManager, 2);
                attachChild(fish6);
                long[] frameDuration1 = new long[]
                {
                        120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120
                };
                fish6.animate(frameDuration1, true);
                fishes.add(fish6);

            }
        }
    }
}
