/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Tiles given as regions of one texture; its size is the first tile's.
 * Nothing is drawn, so only the tiles are kept. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITextureRegion[] textureRegions;

	public TiledTextureRegion(final Texture pTexture, final ITextureRegion... pTextureRegions) {
		this.textureRegions = pTextureRegions;
	}

	@Override
	public float getWidth() {
		// AndEngine takes the current tile's size here; this stub always uses tile 0.
		return this.textureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return this.textureRegions[0].getHeight();
	}

	@Override
	public int getTileCount() {
		return this.textureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.textureRegions[pTileIndex];
	}
}
