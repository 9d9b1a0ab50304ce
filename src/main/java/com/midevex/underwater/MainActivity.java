/*
 * Runs the underwater scene as an AndEngine live wallpaper. onCreateEngineOptions sets up
 * preferences, the resource manager and a camera sized to the current orientation.
 * onCreateResources then hands that camera and the engine to ResourceManager. onCreateScene has
 * SceneManager build the menu scene and keeps the scene callback. Any shared preference change
 * sets reloadPending, and the next onResumeGame reloads the fishes and rebuilds the menu scene
 * with that callback.
 */
package com.midevex.underwater;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;

public class MainActivity extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener
{

	/**
	 * Set to this service in onCreateEngineOptions; null before that.
	 */
	public static Context			appContext;
	private OnCreateSceneCallback	sceneCallback;
	public SharedPreferences		preferences;
	public SharedPreferences.Editor	preferencesEditor;

	ResourceManager					gameResources;
	public int						sceneHeight;
	public int						sceneWidth;

	public boolean					restartPending	= false;
	private boolean					reloadPending;
	private BoundCamera				camera;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// Only the stored scene size changes here. The camera and the fixed engine orientation
		// keep what onCreateEngineOptions chose.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			sceneWidth = 960;
			sceneHeight = 540;
		} else
		{
			sceneWidth = 540;
			sceneHeight = 960;
		}

	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new WallpaperTouchEngine(this, this);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		sceneHeight = 960;
		sceneWidth = 540;
		appContext = this;

		EngineOptions options;

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();
		// Registers this service, until it is destroyed, so that changes made in SettingsPage mark
		// the scene for a reload.
		preferences.registerOnSharedPreferenceChangeListener(this);

		gameResources = new ResourceManager();

		// The two branches differ only in size and fixed orientation: portrait gets 540 x 960 and
		// any other orientation gets 960 x 540. The camera is bounded to the same size and the
		// fill policy stretches it to the surface.
		if (this.getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_PORTRAIT)
		{
			sceneWidth = 540;
			sceneHeight = 960;
			camera = new BoundCamera(0, 0, sceneWidth, sceneHeight);
			options = new EngineOptions(true,
					ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
					camera);
			options.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
			options.getRenderOptions().getConfigChooserOptions()
					.setRequestedMultiSampling(true);
			options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		} else
		{
			sceneWidth = 960;
			sceneHeight = 540;
			camera = new BoundCamera(0, 0, sceneWidth, sceneHeight);
			options = new EngineOptions(true,
					ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
					camera);
			options.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
			options.getRenderOptions().getConfigChooserOptions()
					.setRequestedMultiSampling(true);
			options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		}

		return options;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {

		// Needs the camera built in onCreateEngineOptions, which AndEngine calls before this.
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());

		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {

		// The change listener is already registered at this point. If the stored value was
		// different, this write also sets reloadPending.
		preferencesEditor.putBoolean("fromActivity", false);
		preferencesEditor.commit();

		// Kept so onResumeGame can rebuild the menu scene later with the same callback.
		sceneCallback = pOnCreateSceneCallback;

		SceneManager.getInstance().createMenuScene(sceneCallback);

	}

	@Override
	public void onDestroy() {

		// Lets the current scene run its back-key handling before the listener is removed and the
		// service is torn down.
		SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		preferences.unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// The flag is cleared before the rebuild, so a preference change made during the rebuild
		// schedules another one for the next resume.
		if (reloadPending)
		{
			reloadPending = false;
			UnderwaterMenuScene.instance.detachFishes();
			UnderwaterMenuScene.instance.loadFishes();
			SceneManager.getInstance().createMenuScene(sceneCallback);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Every key, including an empty one, schedules a reload for the next onResumeGame.
		reloadPending = true;
		if (!key.equalsIgnoreCase(""))
		{
			key.equalsIgnoreCase("galleryImage");
		}

	}
}
