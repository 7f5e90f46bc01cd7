/*
 * Builds the game through Player and checks its launch setup: a fixed portrait 480 by 800 camera,
 * music and sound enabled, soundInfo saved as 0, the theme playing and an AdView as the banner
 * layout's first child. It then advances the main Looper's clock. The splash must still be current
 * at 3.9 s, and the menu must be current at 5 s, checked by both the scene class and
 * SceneManager's type.
 */
package com.fensaria.frosty.frozen.slushy.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.fensaria.frosty.frozen.slushy.maker.manager.SceneManager;
import com.fensaria.frosty.frozen.slushy.maker.manager.SceneManager.SceneType;
import com.fensaria.frosty.frozen.slushy.maker.scene.MenuScene;
import com.fensaria.frosty.frozen.slushy.maker.scene.Player;
import com.fensaria.frosty.frozen.slushy.maker.scene.SoundClass;
import com.fensaria.frosty.frozen.slushy.maker.scene.SplashScene;
import com.google.android.gms.ads.AdView;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Launch, and the README's start command: the game starts on the splash and shows the menu after
 * 4 s of game time.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void startsOnTheSplashThenShowsTheMenu() {
		final Player player = new Player();
		final EngineOptions options = player.game.getEngine().getEngineOptions();
		assertEquals(ScreenOrientation.PORTRAIT_FIXED, options.getScreenOrientation());
		// A delta of 0 demands exact camera sizes, and Player.touch divides by this same 480 by
		// 800 space to turn camera units into view pixels.
		assertEquals(480, options.getCamera().getWidth(), 0);
		assertEquals(800, options.getCamera().getHeight(), 0);
		assertTrue(options.getAudioOptions().needsMusic() && options.getAudioOptions().needsSound());
		// The default of -1 tells a missing key apart from a stored 0.
		assertEquals(0, player.game.getSharedPreferences("Data", 0).getInt("soundInfo", -1));
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
		final RelativeLayout banner = player.game.findViewById(R.id.lay_admob_banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);

		System.out.println("Game shows " + player.scene().getClass().getSimpleName());
		assertTrue(player.scene() instanceof SplashScene);
		assertEquals(SceneType.SCENE_SPLASH, SceneManager.getInstance().getCurSceneType());
		// 3.9 s stays just under the 4 s hand-over, and the further 1.1 s passes it with margin.
		player.play(3.9);
		assertTrue(player.scene() instanceof SplashScene);
		player.play(1.1);
		System.out.println("After 5 s of game time, Game shows " + player.scene().getClass().getSimpleName());
		assertTrue(player.scene() instanceof MenuScene);
		assertEquals(SceneType.SCENE_MENU, SceneManager.getInstance().getCurSceneType());
	}
}
