/*
 * A live-wallpaper GL engine. It forwards a copy of each touch, made with MotionEvent.obtain, to
 * the AndEngine engine. It sets the activity's restartPending flag on press and clears it on
 * release; other actions leave the flag unchanged.
 */
package com.midevex.underwater;

import android.view.MotionEvent;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.view.IRendererListener;

public final class WallpaperTouchEngine extends BaseLiveWallpaperService.BaseWallpaperGLEngine {
    final MainActivity activity;

    public WallpaperTouchEngine(MainActivity mainActivity, IRendererListener glSurfaceViewRenderer) {
        mainActivity.super(glSurfaceViewRenderer);
        activity = mainActivity;
    }

    @Override
    public final void onTouchEvent(MotionEvent ev) { activity.mEngine.onTouch(null, MotionEvent.obtain(ev)); switch(ev.getAction()) {
    	case MotionEvent.ACTION_DOWN: 
    		activity.restartPending = true;
    break;
    	case MotionEvent.ACTION_UP: 
    		activity.restartPending = false;
    	    break;
    }
    }
}
