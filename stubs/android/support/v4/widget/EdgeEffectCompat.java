package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Stand-in for the support-v4 class of the same name (not served by any registry here): only the
 * members TwoWayView 0.1.4 calls, handing on to the framework.
 */
public class EdgeEffectCompat {
	private final EdgeEffect mEdgeEffect;

	public EdgeEffectCompat(Context context) {
		mEdgeEffect = new EdgeEffect(context);
	}

	public void setSize(int width, int height) {
		mEdgeEffect.setSize(width, height);
	}

	public boolean isFinished() {
		return mEdgeEffect.isFinished();
	}

	public void finish() {
		mEdgeEffect.finish();
	}

	/** Returns true: the host should invalidate (as support-v4 does). */
	public boolean onPull(float deltaDistance) {
		mEdgeEffect.onPull(deltaDistance);
		return true;
	}

	/** Returns true if the effect has finished (as support-v4 does). */
	public boolean onRelease() {
		mEdgeEffect.onRelease();
		return mEdgeEffect.isFinished();
	}

	/** Returns true: the host should invalidate (as support-v4 does). */
	public boolean onAbsorb(int velocity) {
		mEdgeEffect.onAbsorb(velocity);
		return true;
	}

	public boolean draw(Canvas canvas) {
		return mEdgeEffect.draw(canvas);
	}
}
