package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Stand-in for the TexturePacker extension's TexturePackerTextureRegion: a region with its id in
 * the pack.
 */
public class TexturePackerTextureRegion extends TextureRegion {
	private final int mID;

	public TexturePackerTextureRegion(final Texture pTexture, final int pID, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
		this.mID = pID;
	}

	public int getID() {
		return this.mID;
	}
}
