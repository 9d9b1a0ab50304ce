/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. A region of an atlas, named by its source image. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.region.ITextureRegion;

public class TexturePackerTextureRegion implements ITextureRegion {

	private final Texture texture;
	private final String source;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	public TexturePackerTextureRegion(final Texture pTexture, final String pSource, final int pX, final int pY, final int pWidth, final int pHeight) {
		this.texture = pTexture;
		this.source = pSource;
		this.x = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	public String getSource() {
		return this.source;
	}

	@Override
	public Texture getTexture() {
		return this.texture;
	}

	@Override
	public float getWidth() {
		return this.width;
	}

	@Override
	public float getHeight() {
		return this.height;
	}
}
