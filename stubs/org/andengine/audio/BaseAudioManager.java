package org.andengine.audio;

/**
 * Stand-in for AndEngine's audio manager base (no audio device here): keeps the master volume.
 */
public class BaseAudioManager {
	private float mMasterVolume = 1.0f;

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		// Only stored; AndEngine also passes the change on to every managed sound or music.
		this.mMasterVolume = pMasterVolume;
	}
}
