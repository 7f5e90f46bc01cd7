package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's Music. There is no audio device here, so nothing is heard: the clip
 * keeps its playing, looping and volume state.
 */
public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1.0f;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void seekTo(final int pMilliseconds) {
		// Nothing is heard, so there is no position to move.
	}
}
