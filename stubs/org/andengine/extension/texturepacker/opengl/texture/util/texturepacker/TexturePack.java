/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. An atlas: its texture and its regions. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.Texture;

public class TexturePack {

	private final Texture texture;
	private final TexturePackTextureRegionLibrary textureRegionLibrary;

	TexturePack(final Texture pTexture, final TexturePackTextureRegionLibrary pTextureRegionLibrary) {
		this.texture = pTexture;
		this.textureRegionLibrary = pTextureRegionLibrary;
	}

	public void loadTexture() {
		this.texture.load();
	}

	public Texture getTexture() {
		return this.texture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return this.textureRegionLibrary;
	}
}
