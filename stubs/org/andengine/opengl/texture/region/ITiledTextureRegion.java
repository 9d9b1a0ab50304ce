/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. A region made of tiles, one per animation frame. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();

	ITextureRegion getTextureRegion(int pTileIndex);
}
