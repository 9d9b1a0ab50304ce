/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Renders nothing: while started it steps its scene at a fixed frame rate on the main looper. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	public static final long FRAME_MILLIS = 20;

	private final EngineOptions engineOptions;
	private final TextureManager textureManager = new TextureManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (Engine.this.scene != null) {
				// Each frame passes a fixed 0.02 seconds on the main looper, unlike AndEngine,
				// which updates on its own thread with measured elapsed time.
				Engine.this.scene.onUpdate(FRAME_MILLIS / 1000f);
			}
			Engine.this.handler.postDelayed(this, FRAME_MILLIS);
		}
	};
	private Scene scene;
	private boolean running;

	public Engine(final EngineOptions pEngineOptions) {
		this.engineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.engineOptions;
	}

	public TextureManager getTextureManager() {
		return this.textureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.vertexBufferObjectManager;
	}

	public Scene getScene() {
		return this.scene;
	}

	public void setScene(final Scene pScene) {
		this.scene = pScene;
	}

	public boolean isRunning() {
		return this.running;
	}

	public void start() {
		if (!this.running) {
			this.running = true;
			this.handler.postDelayed(this.frame, FRAME_MILLIS);
		}
	}

	public void stop() {
		this.running = false;
		this.handler.removeCallbacks(this.frame);
	}

	/** The scene has no touch areas: the event is taken and nothing in the scene handles it. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		pMotionEvent.recycle();
		return false;
	}
}
