/*
 * Creates the menu scene at startup and tracks which scene the engine is showing; setScene changes
 * the engine's scene, the current scene and its type together.
 */
package com.midevex.manager;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.midevex.scene.BaseScene;
import com.midevex.underwater.MainActivity;
import com.midevex.underwater.UnderwaterMenuScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

public final class SceneManager {

	// ===========================================================
	// Fields
	// ===========================================================

	private static final SceneManager INSTANCE = new SceneManager();

	private SceneType sceneType = SceneType.SCENE_MENU;
	/**
	 * Copied once when this class initializes, so ResourceManager.prepareManager must already have
	 * run; a later change there is not seen here.
	 */
	private Engine engine = ResourceManager.getInstance().engine;

	public SharedPreferences preferences;

	private BaseScene menuScene;
	private BaseScene currentScene;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public final void createMenuScene(
			final OnCreateSceneCallback pOnCreateSceneCallback) {
		final ResourceManager resourcesManager = ResourceManager.getInstance();
		if (resourcesManager != null) {
			preferences = PreferenceManager
					.getDefaultSharedPreferences(MainActivity.appContext);
			// Defaults to false, so resources load unless the flag was stored as true.
			boolean fromActivity = preferences.getBoolean("fromActivity",
					false);
			if (!fromActivity) {
				resourcesManager.loadMenuResources();
			}
			// Built after the load step so the regions are already set when BaseScene's
			// constructor runs createScene.
			this.menuScene = new UnderwaterMenuScene();
			getInstance().setScene(menuScene);
			// The callback receives the same scene the engine was just given.
			pOnCreateSceneCallback.onCreateSceneFinished(menuScene);
		}
	}

	public final BaseScene getCurrentScene() {
		return currentScene;
	}

	public final void setScene(final BaseScene scene) {
		this.engine.setScene(scene);
		this.currentScene = scene;
		this.sceneType = scene.getSceneType();
	}
}
