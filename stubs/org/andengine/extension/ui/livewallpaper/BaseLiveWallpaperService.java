/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. A wallpaper service running the game's steps: the engine from onCreateEngineOptions in onCreate;
 * resources, scene and its population the first time a surface is created; visibility resumes and
 * pauses the game, which starts and stops the engine. */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface, IRendererListener {

	// named in full: inside a WallpaperService, Engine is WallpaperService.Engine
	public org.andengine.engine.Engine mEngine;
	private boolean gameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	@Override
	public void onDestroy() {
		this.mEngine.stop();
		super.onDestroy();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	@Override
	public synchronized void onSurfaceCreated() {
		if (this.gameCreated) {
			return;
		}
		this.gameCreated = true;
		this.onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				BaseLiveWallpaperService.this.onCreateScene(new OnCreateSceneCallback() {
					@Override
					public void onCreateSceneFinished(final Scene pScene) {
						BaseLiveWallpaperService.this.mEngine.setScene(pScene);
						BaseLiveWallpaperService.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
							@Override
							public void onPopulateSceneFinished() {
							}
						});
					}
				});
			}
		});
	}

	@Override
	public synchronized void onResumeGame() {
		this.mEngine.start();
	}

	@Override
	public synchronized void onPauseGame() {
		this.mEngine.stop();
	}

	/**
	 * This makes no GL context and draws nothing, unlike AndEngine's wallpaper engine, which
	 * renders the scene with OpenGL ES 2; here it only passes on surface and visibility events.
	 */
	public class BaseWallpaperGLEngine extends WallpaperService.Engine {

		private final IRendererListener rendererListener;

		public BaseWallpaperGLEngine(final IRendererListener pRendererListener) {
			this.rendererListener = pRendererListener;
		}

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			this.setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			this.rendererListener.onSurfaceCreated();
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible) {
				BaseLiveWallpaperService.this.onResumeGame();
			} else {
				BaseLiveWallpaperService.this.onPauseGame();
			}
		}
	}
}
