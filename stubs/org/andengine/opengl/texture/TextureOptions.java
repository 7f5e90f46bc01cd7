package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureOptions: there is no GL here, so the options only name
 * themselves.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
