/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. The regions of one atlas by source name. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {

	private final Map<String, TexturePackerTextureRegion> regionsBySource = new HashMap<String, TexturePackerTextureRegion>();

	void put(final String pSource, final TexturePackerTextureRegion pRegion) {
		this.regionsBySource.put(pSource, pRegion);
	}

	/** Null when the atlas has no region of that name. */
	public TexturePackerTextureRegion get(final String pSource) {
		return this.regionsBySource.get(pSource);
	}
}
