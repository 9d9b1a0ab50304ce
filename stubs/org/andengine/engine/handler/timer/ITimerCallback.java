/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
