/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. The view fills the surface; nothing is rendered here, so it holds nothing. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
