/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
