/*
 * Drives the menu through Player once the splash has passed. The tests cover the start button, the
 * settings panel and its sound and music toggles, the more-games link, the exit dialog on back,
 * and pausing and resuming the activity. The toggles are saved as soundInfo and musicInfo in the
 * Data preferences. A sprite's scale or visibility, the scene's touch areas and SoundClass's
 * playing states stand for what the player sees and hears.
 */
package com.fensaria.frosty.frozen.slushy.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.fensaria.frosty.frozen.slushy.maker.R;

import org.andengine.engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu: start, settings, more games and the back key's dialog, and pausing and resuming.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {
	/**
	 * The web page that the more-games button opens when no app takes the market link.
	 */
	private static final String WEB_STORE = "https://play.google.com/store/apps/developer?id=Sample+Game+Studio";

	private static int savedSetting(final Player pPlayer, final String pKey) {
		// A default of -1 marks a key that was never saved.
		return pPlayer.game.getSharedPreferences("Data", 0).getInt(pKey, -1);
	}

	@Test
	public void startPlaysNextThenShowsTheCupsOnceHalfASecondLater() {
		final Player player = new Player().toMenu();
		final MenuScene menu = (MenuScene) player.scene();
		player.tap(menu.start_btn);
		// The next sound plays at once on the tap, while the scene changes later.
		assertTrue(SoundClass.getInstance().next.isPlaying());
		player.play(0.2);
		player.tap(menu.start_btn);
		player.play(0.2);
		assertSame(menu, player.scene());
		player.play(0.2);
		final SelectCupScene cups = (SelectCupScene) player.scene();
		assertEquals(View.VISIBLE, player.game.findViewById(R.id.list).getVisibility());
		// The repeated tap must not schedule a second switch: the cup scene shown at 0.6 s is
		// still the same instance a second later.
		player.play(1);
		assertSame(cups, player.scene());
	}

	@Test
	public void settingsTogglesSaveSoundInfoAndSwitchTheTheme() {
		final Player player = new Player().toMenu();
		final MenuScene menu = (MenuScene) player.scene();
		player.tap(menu.btn_setting);
		// Scale 1 means the settings panel is open.
		assertEquals(1, menu.setting_bg.getScaleX(), 0);
		// Start lies under the open panel and does nothing, so the menu is still current after a
		// full second.
		player.tap(menu.start_btn);
		player.play(1);
		assertSame(menu, player.scene());

		// Sound is the effects' setting, music the theme's: each toggle leaves the other as it is.
		player.tap(menu.sound_on);
		// Tapping sound_on stores 1 and swaps it for sound_off, while the theme keeps playing.
		assertEquals(1, savedSetting(player, "soundInfo"));
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
		assertTrue(menu.sound_off.isVisible() && !menu.sound_on.isVisible());
		assertTrue(menu.music_on.isVisible() && !menu.music_off.isVisible());
		player.tap(menu.music_on);
		assertEquals(1, savedSetting(player, "musicInfo"));
		assertEquals(1, savedSetting(player, "soundInfo"));
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
		assertTrue(menu.music_off.isVisible() && !menu.music_on.isVisible());
		assertTrue(menu.sound_off.isVisible());
		// A hidden toggle takes no touches.
		assertFalse(menu.getTouchAreas().contains(menu.sound_on) || menu.getTouchAreas().contains(menu.music_on));
		player.tap(menu.music_off);
		// Turning the music back on stores 2, so for both keys 1 means off and 2 means on, while
		// launch saves soundInfo as 0.
		assertEquals(2, savedSetting(player, "musicInfo"));
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
		assertTrue(menu.music_on.isVisible() && !menu.music_off.isVisible());

		player.tap(menu.btn_close);
		assertEquals(0, menu.setting_bg.getScaleX(), 0);
		player.tap(menu.start_btn);
		// With soundInfo at 1, start makes no sound but still leads to the cups.
		assertFalse("sound is off", SoundClass.getInstance().next.isPlaying());
		player.play(0.6);
		assertTrue(player.scene() instanceof SelectCupScene);
	}

	@Test
	public void theSavedSoundInfoPicksTheTogglesShownWhenTheMenuIsBuilt() {
		for (final int saved : new int[] { 0, 1, 2 }) {
			final Player player = new Player();
			// Seeded before toMenu, so the menu reads these values when it is built.
			player.game.getEditor().putInt("soundInfo", saved).putInt("musicInfo", saved).commit();
			final MenuScene menu = (MenuScene) player.toMenu().scene();
			// "off" is attached after "on", so where both are visible it shows on top.
			final boolean on = saved != 1;
			assertEquals("soundInfo " + saved, !on, menu.sound_off.isVisible());
			assertEquals("soundInfo " + saved, !on, menu.music_off.isVisible());
			assertTrue(menu.sound_on.isVisible() && menu.music_on.isVisible());
			// The shown toggle is the one a tap on the open panel reaches.
			player.tap(menu.btn_setting);
			player.tap(menu.sound_on);
			// Tapping the shown toggle flips the state: from on it stores 1, and from off it
			// stores 2.
			assertEquals("soundInfo " + saved, on ? 1 : 2, savedSetting(player, "soundInfo"));
			player.tap(menu.music_on);
			assertEquals("musicInfo " + saved, on ? 1 : 2, savedSetting(player, "musicInfo"));
		}
	}

	@Test
	public void moreGamesOpensTheStoreAppOrElseTheWebStore() {
		final Player player = new Player().toMenu();
		final MenuScene menu = (MenuScene) player.scene();
		player.tap(menu.btn_more);
		// By default Robolectric records a started intent without checking that any activity
		// resolves it, so the first tap records the market link.
		final Intent store = shadowOf(player.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://developer?id=Sample+Game+Studio", store.getDataString());

		// No store app: only a browser takes the web page.
		shadowOf(player.game.getApplication()).checkActivities(true);
		final ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(player.game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE)), browser);
		player.tap(menu.btn_more);
		assertEquals(WEB_STORE, shadowOf(player.game).getNextStartedActivity().getDataString());
	}

	@Test
	public void backSpinsTheExitDialogInAndNoClosesIt() {
		final Player player = new Player().toMenu();
		final MenuScene menu = (MenuScene) player.scene();
		player.back();
		assertEquals(1, menu.transImg.getScaleX(), 0);
		player.play(0.2);
		// At 0.2 s the dialog is still growing, and by 0.5 s it is at full scale.
		assertTrue(menu.dialog.getScaleX() < 1);
		player.play(0.3);
		assertEquals(1, menu.dialog.getScaleX(), 0);
		// The overlay takes taps while the dialog is open (start lies under "yes": not tapped).
		player.tap(menu.btn_setting);
		assertEquals(0, menu.setting_bg.getScaleX(), 0);

		player.tap(menu.noButton);
		assertEquals(0, menu.transImg.getScaleX(), 0);
		// No removes the overlay and its own button from the touch areas, so start works again.
		assertFalse(menu.getTouchAreas().contains(menu.transImg) || menu.getTouchAreas().contains(menu.noButton));
		player.tap(menu.start_btn);
		player.play(0.6);
		assertTrue(player.scene() instanceof SelectCupScene);
	}

	@Test
	public void pauseStopsTheSoundsAndResumePlaysTheThemeWhenTheMusicIsOn() {
		final Player player = new Player().toMenu();
		final MenuScene menu = (MenuScene) player.scene();
		final SoundClass sounds = SoundClass.getInstance();
		sounds.waterSound.play();
		sounds.eat_sound.play();
		// Pause and resume go through the activity controller, as the system would call them.
		player.controller.pause();
		final Engine engine = player.game.getEngine();
		assertFalse(engine.isRunning());
		assertFalse(sounds.theme_music.isPlaying() || sounds.waterSound.isPlaying() || sounds.eat_sound.isPlaying());
		player.controller.resume();
		assertTrue(engine.isRunning());
		// Resume restarts the theme, set to loop, even though it was already playing before the
		// pause.
		assertTrue(sounds.theme_music.isPlaying() && sounds.theme_music.isLooping());
		assertEquals(0.99f, sounds.theme_music.getVolume(), 0);
		assertEquals(0.10f, engine.getMusicManager().getMasterVolume(), 0);
		assertEquals(0.99f, engine.getSoundManager().getMasterVolume(), 0);

		player.tap(menu.btn_setting);
		// music_on turns the music off, so the next resume leaves the theme silent.
		player.tap(menu.music_on);
		player.controller.pause();
		player.controller.resume();
		assertFalse("music is off", sounds.theme_music.isPlaying());
	}
}
