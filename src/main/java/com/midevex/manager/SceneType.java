/*
 * Scene kinds a BaseScene reports so SceneManager can record the active one.
 */
package com.midevex.manager;

public enum SceneType {
	SCENE_MENU, SCENE_LOADING
}
