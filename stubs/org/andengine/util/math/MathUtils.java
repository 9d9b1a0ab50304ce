/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. */
package org.andengine.util.math;

public final class MathUtils {

	private MathUtils() {
	}

	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}
}
