package org.andengine.input.touch.detector;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Stand-in for AndEngine's ContinuousHoldDetector: registered as an update handler, it reports
 * onHold every tenth of a second of game time while the pointer is held.
 */
public class ContinuousHoldDetector extends HoldDetector implements IUpdateHandler {
	private static final float TRIGGER_HOLD_INTERVAL_SECONDS = 0.1f;

	public ContinuousHoldDetector(final IHoldDetectorListener pHoldDetectorListener) {
		super(pHoldDetectorListener);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.isHolding()) {
			return;
		}
		final int triggersBefore = (int) (this.mHoldSeconds / TRIGGER_HOLD_INTERVAL_SECONDS);
		this.mHoldSeconds += pSecondsElapsed;
		if ((int) (this.mHoldSeconds / TRIGGER_HOLD_INTERVAL_SECONDS) > triggersBefore) {
			this.mHoldDetectorListener.onHold(this, this.getHoldTimeMilliseconds(), this.mPointerID, this.mHoldX, this.mHoldY);
		}
	}

	@Override
	public void reset() {
		this.mHoldSeconds = 0;
	}
}
