package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Scene: a root entity with touch areas. A touch is offered to the areas
 * first-registered first, or last-registered first after setOnAreaTouchTraversalFrontToBack();
 * the first area that contains the point and returns true from onAreaTouched takes it. With area
 * binding on, the area that took a down also gets the later moves and the up.
 */
public class Scene extends Entity {
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private boolean mOnAreaTouchTraversalFrontToBack;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	/**
	 * One bound area serves every pointer here, unlike AndEngine, which binds a touch area per
	 * pointer ID.
	 */
	private Sprite mBoundTouchArea;

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final Sprite pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public ArrayList<Sprite> getTouchAreas() {
		return this.mTouchAreas;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalFrontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	/**
	 * No scene touch listener is ever set here, so there is nothing to bind.
	 */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if (this.mBoundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
			final Sprite bound = this.mBoundTouchArea;
			if (pSceneTouchEvent.isActionMove() && !this.mTouchAreaBindingOnActionMoveEnabled) {
				return false;
			}
			if (!pSceneTouchEvent.isActionMove()) {
				this.mBoundTouchArea = null;
			}
			final float[] local = bound.convertSceneToLocalCoordinates(x, y);
			return bound.onAreaTouched(pSceneTouchEvent, local == null ? 0 : local[0], local == null ? 0 : local[1]);
		}
		final ArrayList<Sprite> touchAreas = new ArrayList<Sprite>(this.mTouchAreas);
		if (this.mOnAreaTouchTraversalFrontToBack) {
			Collections.reverse(touchAreas);
		}
		for (final Sprite touchArea : touchAreas) {
			if (touchArea.contains(x, y)) {
				final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					if (pSceneTouchEvent.isActionDown() && this.mTouchAreaBindingOnActionDownEnabled) {
						this.mBoundTouchArea = touchArea;
					}
					return true;
				}
			}
		}
		return false;
	}
}
