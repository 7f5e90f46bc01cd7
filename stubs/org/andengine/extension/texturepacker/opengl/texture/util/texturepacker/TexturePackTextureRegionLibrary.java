package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.util.SparseArray;

/**
 * Stand-in for the TexturePacker extension's TexturePackTextureRegionLibrary: a pack's regions by
 * id.
 */
public class TexturePackTextureRegionLibrary {
	private final SparseArray<TexturePackerTextureRegion> mTextureRegions = new SparseArray<TexturePackerTextureRegion>();

	public void put(final TexturePackerTextureRegion pTextureRegion) {
		this.mTextureRegions.put(pTextureRegion.getID(), pTextureRegion);
	}

	public TexturePackerTextureRegion get(final int pID) {
		return this.mTextureRegions.get(pID);
	}
}
