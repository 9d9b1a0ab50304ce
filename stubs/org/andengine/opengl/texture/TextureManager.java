/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Keeps the textures that were loaded. */
package org.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {

	private final Set<Texture> loadedTextures = new LinkedHashSet<Texture>();

	public synchronized void loadTexture(final Texture pTexture) {
		this.loadedTextures.add(pTexture);
	}

	public synchronized Set<Texture> getLoadedTextures() {
		return new LinkedHashSet<Texture>(this.loadedTextures);
	}
}
