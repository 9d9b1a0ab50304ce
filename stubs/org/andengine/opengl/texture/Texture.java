/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. An atlas image in the assets; nothing is uploaded, loading registers it with the manager. */
package org.andengine.opengl.texture;

public class Texture {

	private final TextureManager textureManager;
	private final String assetPath;
	private final int width;
	private final int height;

	public Texture(final TextureManager pTextureManager, final String pAssetPath, final int pWidth, final int pHeight) {
		this.textureManager = pTextureManager;
		this.assetPath = pAssetPath;
		this.width = pWidth;
		this.height = pHeight;
	}

	public String getAssetPath() {
		return this.assetPath;
	}

	public void load() {
		this.textureManager.loadTexture(this);
	}
}
