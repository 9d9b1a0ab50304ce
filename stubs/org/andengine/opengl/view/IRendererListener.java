/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Told when a wallpaper engine's surface is created. */
package org.andengine.opengl.view;

public interface IRendererListener {

	void onSurfaceCreated();
}
