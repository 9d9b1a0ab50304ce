/*
 * Base for scenes that copy the shared engine objects from ResourceManager and then build
 * themselves; subclasses supply creation, back-key handling and their scene type.
 */
package com.midevex.scene;

import com.midevex.manager.ResourceManager;
import com.midevex.manager.SceneType;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	
	protected ResourceManager resourceManager;
	protected Engine engine;
	protected BaseLiveWallpaperService liveWallpaperService;
	protected VertexBufferObjectManager vertexBufferObjectManager;
	protected BoundCamera camera;
	
	public abstract void createScene();
	
	public abstract void onBackKeyPressed();
	
	public abstract SceneType getSceneType();

	public BaseScene() {
		this.resourceManager = ResourceManager.getInstance();
		this.engine = resourceManager.engine;
		// Assigning the activity here requires MainActivity to be a BaseLiveWallpaperService.
		this.liveWallpaperService = resourceManager.activity;
		this.vertexBufferObjectManager = resourceManager.vertexBufferObjectManager;
		this.camera = resourceManager.camera;
		
		// Runs the subclass's createScene inside this constructor, before subclass field
		// initializers run, so only the fields set above are ready.
		createScene();
	}
}
