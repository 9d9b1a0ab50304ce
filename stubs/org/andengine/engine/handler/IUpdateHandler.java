/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Something an entity runs on each update pass. */
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);
}
