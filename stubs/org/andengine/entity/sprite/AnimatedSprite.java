package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnimatedSprite: shows one tile of its tiled region at a time.
 */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	/**
	 * Shows the frames in turn, one duration in milliseconds each; every frame must be a tile of
	 * the region. Frames after the first are only checked: the game shows single frames.
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("pFrameDurations must have the same length as pFrames.");
		}
		for (final int frame : pFrames) {
			if (frame < 0 || frame >= this.mTiledTextureRegion.getTileCount()) {
				throw new IllegalArgumentException("Tile " + frame + " is not in a region of " + this.mTiledTextureRegion.getTileCount() + " tiles.");
			}
		}
		this.mCurrentTileIndex = pFrames[0];
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}
}
