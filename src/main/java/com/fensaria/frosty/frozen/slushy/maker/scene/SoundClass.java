/*
 * Holds the game's sound clips in one eagerly created instance that scenes reach through
 * getInstance. load_game_sound creates each clip from the mfx/ asset folder through the activity's
 * engine music manager, so ResourceManager's activity and engine must be in place first. Until it
 * runs, every clip field is null.
 */
package com.fensaria.frosty.frozen.slushy.maker.scene;

import com.fensaria.frosty.frozen.slushy.maker.manager.ResourceManager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.util.debug.Debug;

public class SoundClass{
	private static SoundClass instance = new SoundClass();
	public Music theme_music, next, click_option_sound,eat_sound ,waterSound;
	public Music camera_sound;

	
	public SoundClass() {

	}

	public static SoundClass getInstance() {
		return instance;
	}
	
	public ResourceManager getResourceManager()
	{
		return ResourceManager.getInstance();
	}


    public void load_game_sound() {
		MusicFactory.setAssetBasePath("mfx/");
		// One try covers every load. An IOException on one file is logged and leaves that clip and
		// all later ones null.
		try {
	
			theme_music = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "themeSound.mp3");
			// Only the theme loops, at 70% volume. The others play once per play call.
			theme_music.setLooping(true);
			theme_music.setVolume(0.7f);
			
			next = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "ting.ogg");
			
			click_option_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "click.mp3");
			camera_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(),getResourceManager().activity, "img_cap_sound.mp3");
			eat_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(),getResourceManager().activity, "eat.ogg");
			waterSound  = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(),getResourceManager().activity, "waterDrops.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
	}
}
