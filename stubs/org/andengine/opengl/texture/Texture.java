package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's Texture: there is no GL here, so it only knows the texture manager it
 * loads into.
 */
public class Texture {
	private final TextureManager mTextureManager;

	public Texture(final TextureManager pTextureManager) {
		this.mTextureManager = pTextureManager;
	}

	public void load() {
		this.mTextureManager.loadTexture(this);
	}
}
