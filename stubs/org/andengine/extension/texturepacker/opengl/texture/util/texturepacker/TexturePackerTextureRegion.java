/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. A region of an atlas. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.region.ITextureRegion;

public class TexturePackerTextureRegion implements ITextureRegion {

	private final int width;
	private final int height;

	TexturePackerTextureRegion(final int pWidth, final int pHeight) {
		this.width = pWidth;
		this.height = pHeight;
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
