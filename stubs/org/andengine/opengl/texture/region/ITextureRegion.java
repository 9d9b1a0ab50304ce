/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. A rectangle of a texture. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
