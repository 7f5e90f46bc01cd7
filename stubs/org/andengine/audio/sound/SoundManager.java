package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioManager;

/**
 * Stand-in for AndEngine's SoundManager (no audio device here).
 */
public class SoundManager extends BaseAudioManager {
}
