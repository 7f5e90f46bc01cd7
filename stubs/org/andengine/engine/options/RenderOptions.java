package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's RenderOptions: nothing is rendered here, so the settings are not kept.
 */
public class RenderOptions {
	public RenderOptions setDithering(final boolean pDithering) {
		return this;
	}
}
