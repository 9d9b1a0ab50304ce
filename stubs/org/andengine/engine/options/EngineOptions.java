/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Plain holders of the options the project sets. */
package org.andengine.engine.options;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {

	private final boolean fullscreen;
	private final ScreenOrientation screenOrientation;
	private final FillResolutionPolicy resolutionPolicy;
	private final BoundCamera camera;
	private final AudioOptions audioOptions = new AudioOptions();
	private final RenderOptions renderOptions = new RenderOptions();
	/**
	 * Nothing in this stub reads the wake-lock option, whereas AndEngine's game activity takes a
	 * wake lock from it.
	 */
	private WakeLockOptions wakeLockOptions;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final FillResolutionPolicy pResolutionPolicy, final BoundCamera pCamera) {
		this.fullscreen = pFullscreen;
		this.screenOrientation = pScreenOrientation;
		this.resolutionPolicy = pResolutionPolicy;
		this.camera = pCamera;
	}

	public ScreenOrientation getScreenOrientation() {
		return this.screenOrientation;
	}

	public BoundCamera getCamera() {
		return this.camera;
	}

	public AudioOptions getAudioOptions() {
		return this.audioOptions;
	}

	public RenderOptions getRenderOptions() {
		return this.renderOptions;
	}

	public EngineOptions setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
		this.wakeLockOptions = pWakeLockOptions;
		return this;
	}

	public static class AudioOptions {

		/**
		 * Both flags are only stored here; AndEngine's engine builds its music and sound managers
		 * from them.
		 */
		private boolean needsMusic;
		private boolean needsSound;

		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
			this.needsMusic = pNeedsMusic;
			return this;
		}

		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			this.needsSound = pNeedsSound;
			return this;
		}
	}

	public static class RenderOptions {

		private final ConfigChooserOptions configChooserOptions = new ConfigChooserOptions();

		public ConfigChooserOptions getConfigChooserOptions() {
			return this.configChooserOptions;
		}
	}

	public static class ConfigChooserOptions {

		private boolean requestedMultiSampling;

		public ConfigChooserOptions setRequestedMultiSampling(final boolean pRequestedMultiSampling) {
			this.requestedMultiSampling = pRequestedMultiSampling;
			return this;
		}
	}
}
