package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Stand-in for AndEngine's Camera: its size in camera units, and the HUD drawn over the scene.
 */
public class Camera {
	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;

	/**
	 * pX and pY are ignored; AndEngine's Camera keeps them as the camera's origin.
	 */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}
}
