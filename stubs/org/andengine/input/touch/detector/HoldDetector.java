package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's HoldDetector: follows one pointer from its down to its up and tells
 * its listener when the hold starts and ends. The hold time is game time, counted by subclasses.
 */
public class HoldDetector {
	private static final int INVALID_POINTER_ID = -1;

	protected final IHoldDetectorListener mHoldDetectorListener;
	protected int mPointerID = INVALID_POINTER_ID;
	protected float mHoldX;
	protected float mHoldY;
	protected float mHoldSeconds;

	public HoldDetector(final IHoldDetectorListener pHoldDetectorListener) {
		this.mHoldDetectorListener = pHoldDetectorListener;
	}

	public boolean isHolding() {
		return this.mPointerID != INVALID_POINTER_ID;
	}

	protected long getHoldTimeMilliseconds() {
		return (long) (this.mHoldSeconds * 1000);
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (pTouchEvent.isActionDown()) {
			if (this.isHolding()) {
				return false;
			}
			this.mPointerID = pTouchEvent.getPointerID();
			this.mHoldSeconds = 0;
			this.mHoldX = pTouchEvent.getX();
			this.mHoldY = pTouchEvent.getY();
			this.mHoldDetectorListener.onHoldStarted(this, this.mPointerID, this.mHoldX, this.mHoldY);
			return true;
		}
		if (pTouchEvent.getPointerID() != this.mPointerID) {
			return false;
		}
		// No distance check here; AndEngine's HoldDetector has a maximum distance the pointer may
		// move during a hold.
		this.mHoldX = pTouchEvent.getX();
		this.mHoldY = pTouchEvent.getY();
		if (pTouchEvent.isActionUp() || pTouchEvent.isActionCancel()) {
			final int pointerID = this.mPointerID;
			this.mPointerID = INVALID_POINTER_ID;
			this.mHoldDetectorListener.onHoldFinished(this, this.getHoldTimeMilliseconds(), pointerID, this.mHoldX, this.mHoldY);
		}
		return true;
	}

	public interface IHoldDetectorListener {
		void onHoldStarted(HoldDetector pHoldDetector, int pPointerID, float pHoldX, float pHoldY);

		void onHold(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, int pPointerID, float pHoldX, float pHoldY);

		void onHoldFinished(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, int pPointerID, float pHoldX, float pHoldY);
	}
}
