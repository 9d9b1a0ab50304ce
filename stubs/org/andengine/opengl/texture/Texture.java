/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. An atlas image in the assets; nothing is uploaded, loading registers it with the manager. */
package org.andengine.opengl.texture;

public class Texture {

	private final TextureManager textureManager;
	private final String assetPath;

	public Texture(final TextureManager pTextureManager, final String pAssetPath) {
		this.textureManager = pTextureManager;
		this.assetPath = pAssetPath;
	}

	public String getAssetPath() {
		return this.assetPath;
	}

	public void load() {
		this.textureManager.loadTexture(this);
	}
}
