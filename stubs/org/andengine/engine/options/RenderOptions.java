package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's RenderOptions: nothing is rendered here, the setting is only kept.
 */
public class RenderOptions {
	private boolean mDithering;

	public boolean isDithering() {
		return this.mDithering;
	}

	public RenderOptions setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
		return this;
	}
}
