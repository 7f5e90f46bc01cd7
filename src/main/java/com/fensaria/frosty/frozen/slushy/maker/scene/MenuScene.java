/*
 * Builds the main menu from two tiled regions: a background, a pulsing start button, a settings
 * panel with sound and music toggles, a store button, and a quit-confirmation dialog.
 * createMenuScene must run first, since Bg() and dialog() build every sprite from the regions it
 * loads. The start button plays a sound unless muted, then after half a second asks the scene
 * manager for the cup selection scene. Panels open and close by scaling between 1 and 0 rather
 * than by detaching, and each change is paired with registering or unregistering touch areas. The
 * toggles store their choice in shared preferences under soundInfo and musicInfo; appearDialog
 * shows the dialog on request.
 */
package com.fensaria.frosty.frozen.slushy.maker.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.fensaria.frosty.frozen.slushy.maker.manager.ResourceManager;
import com.fensaria.frosty.frozen.slushy.maker.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuScene extends Scene {
	// Regions...
	TiledTextureRegion menuRegion;
	TiledTextureRegion dialogueRegion;

	// ....Sprites...
	AnimatedSprite Bg, start_btn, setting_bg, sound_off, sound_on, music_off,
			music_on, btn_close, btn_more, transImg, dialog, yesButton,
			noButton, btn_setting;

	/**
	 * Regions are loaded before Bg() and dialog() build sprites from them; dialog() runs last, so
	 * its overlay is attached, and drawn, above the menu.
	 */
	public void createMenuScene() {
		ResMgr().activity.admobInterstitial();
		// Touch areas are tested topmost first, and every handler here returns true, so an open
		// overlay or panel takes a tap before the buttons beneath it.
		setOnAreaTouchTraversalFrontToBack();
		dialogueRegion = ResMgr().getAnimatedRegion("gfx/dialogue/",
				"dialog.xml", new int[1], 5);
		menuRegion = ResMgr().getAnimatedRegion("gfx/scene_MenuScene/",
				"menuScene_tp.xml", new int[1], 9);

		Bg();
		dialog();
	}

	private void Bg() {
		Bg = new AnimatedSprite(0, 0, 480,
				800, menuRegion, ResMgr().vbom);
		attachChild(Bg);

		// A one-frame animate call (1 ms, one index) pins the sprite to a single tile; every
		// sprite in this file uses this pattern.
		Bg.animate(new long[] { 1 }, new int[] { 0 });
		start_btn = new AnimatedSprite(158, 440, 150, 150, menuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (pEvent.isActionDown()) {
					// Unregistering on the first down stops further taps from scheduling more
					// timers, and more scene switches, during the half-second wait.
					unregisterTouchArea(start_btn);
					
					
					// The sound plays for soundInfo 0 (never set) or 2 and is skipped only for 1,
					// the value written when sound is switched off.
					if (ResMgr().activity.getSharedPreferences().getInt("soundInfo",      
							   0) != 1)
					{
						SoundClass.getInstance().next.play();
					}
					
					// Switch to the cup selection after a short delay
					registerUpdateHandler(new TimerHandler(0.5f,
							 new ITimerCallback() {
							  @Override
							  public void onTimePassed(TimerHandler pTimerHandler){
							   // The timer removes itself before switching, so it fires once.
							   unregisterUpdateHandler(pTimerHandler);
							   SceneMgr().createSelectCupScene();
							   
							  }
							 }));

				}
				return true;
			}
		};
		attachChild(start_btn);
		registerTouchArea(start_btn);

		start_btn.animate(new long[] { 1 }, new int[] { 5 });
		
		// Endless pulse: 1 s growing from scale 1 to 1.1, then 1 s back to 1.
		start_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1f, 1f, 1.1f), new ScaleModifier(1f, 1.1f, 1f))));

		// The panel's own handler does nothing but return true, so a tap on the open panel is
		// consumed instead of reaching the start, settings or store buttons behind it.
		setting_bg = new AnimatedSprite(0, 250.0f, 480, 303, menuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (pEvent.isActionDown()) {

				}
				return true;
			}
		};
		attachChild(setting_bg);
		registerTouchArea(setting_bg);
		setting_bg.animate(new long[] { 1 }, new int[] { 6 });
		// Starts closed; scale 0 also hides its attached toggles and close button, since children
		// scale with their parent.
		setting_bg.setScale(0.0f);

		// Child of the panel, so 240,85 is measured from the panel's corner, not the screen.
		sound_on = new AnimatedSprite(240f, 85, 116, 60, menuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (pEvent.isActionDown()) {
					// Writing 1 (off) mutes the sound effects; the theme is the music toggles'.
					ResMgr().activity.getEditor().putInt("soundInfo", 1);
					ResMgr().activity.getEditor().commit();
					// Both sprites of a pair sit at the same spot, so only the visible one is
					// registered; swapping registration and visibility together keeps taps on the
					// shown toggle.
					registerTouchArea(sound_off);
					unregisterTouchArea(sound_on);
					sound_off.setVisible(true);
					sound_on.setVisible(false);
				}
				return true;
			}
		};
		setting_bg.attachChild(sound_on);
		sound_on.animate(new long[] { 1 }, new int[] { 8 });

		sound_off = new AnimatedSprite(240f, 85, 116, 60, menuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (pEvent.isActionDown()) {
					// Writes 2, which the check below reads as on, the same as the unset default
					// 0.
					ResMgr().activity.getEditor().putInt("soundInfo", 2);
					ResMgr().activity.getEditor().commit();
					registerTouchArea(sound_on);
					unregisterTouchArea(sound_off);
					sound_on.setVisible(true);
					sound_off.setVisible(false);
				}

				return true;
			}
		};
		// sound_off starts hidden and unregistered; the check below registers the toggle shown.
		setting_bg.attachChild(sound_off);
		sound_off.animate(new long[] { 1 }, new int[] { 7 });
		sound_off.setVisible(false);

		// Reads the stored flag: 0 or 2 shows and registers sound_on, any other value sound_off.
		if (ResMgr().activity.getSharedPreferences().getInt("soundInfo", 0) == 0
				|| ResMgr().activity.getSharedPreferences().getInt("soundInfo", 0) == 2) {
			sound_on.setVisible(true);
			registerTouchArea(sound_on);
			
		} else {
			sound_off.setVisible(true);
			registerTouchArea(sound_off);
		}
		// The music toggles write their own musicInfo key and pause or play the theme.
		music_on = new AnimatedSprite(240f, 145, 116, 60, menuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (pEvent.isActionDown()) {
					ResMgr().activity.getEditor().putInt("musicInfo", 1);
					ResMgr().activity.getEditor().commit();
					// Besides storing the flag, the music toggles act on the theme at once: this
					// one pauses it, music_off plays it.
					SoundClass.getInstance().theme_music.pause();
					registerTouchArea(music_off);
					unregisterTouchArea(music_on);
					music_off.setVisible(true);
					music_on.setVisible(false);
				}
				return true;
			}
		};
		setting_bg.attachChild(music_on);
		music_on.animate(new long[] { 1 }, new int[] { 8 });

		music_off = new AnimatedSprite(240f, 145, 116, 60, menuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (pEvent.isActionDown()) {
					ResMgr().activity.getEditor().putInt("musicInfo", 2);
					ResMgr().activity.getEditor().commit();
					SoundClass.getInstance().theme_music.play();
					registerTouchArea(music_on);
					unregisterTouchArea(music_off);
					music_on.setVisible(true);
					music_off.setVisible(false);
				}

				return true;
			}
		};
		setting_bg.attachChild(music_off);
		music_off.animate(new long[] { 1 }, new int[] { 7 });
		music_off.setVisible(false);

		// Same choice as for sound, made from the musicInfo flag.
		if (ResMgr().activity.getSharedPreferences().getInt("musicInfo", 0) == 0
				|| ResMgr().activity.getSharedPreferences().getInt("musicInfo", 0) == 2) {
			music_on.setVisible(true);
			registerTouchArea(music_on);
		} else {
			music_off.setVisible(true);
			registerTouchArea(music_off);
		}

		// Positioned relative to the panel, in its top-right area at 372,15.
		btn_close = new AnimatedSprite(372, 15, 48, 48, menuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (pEvent.isActionDown()) {
					// Closing undoes what btn_setting did: the panel scales back to 0 and the
					// start button takes taps again.
					setting_bg.setScale(0.0f);
					registerTouchArea(start_btn);
				}
				return true;
			}
		};
		setting_bg.attachChild(btn_close);
		registerTouchArea(btn_close);
		btn_close.animate(new long[] { 1 }, new int[] { 1 });

		btn_setting = new AnimatedSprite(298, 40.0f, 78, 78, menuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (pEvent.isActionDown()) {
					// Start is unregistered while the panel is open, so a tap there cannot leave
					// for the cup scene behind the settings; btn_close registers it again.
					unregisterTouchArea(start_btn);
					setting_bg.setScale(1.0f);

				}
				return true;
			}
		};
		attachChild(btn_setting);
		registerTouchArea(btn_setting);
		btn_setting.animate(new long[] { 1 }, new int[] { 4 });

		btn_more = new AnimatedSprite(58, 40.0f, 78, 78, menuRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (pEvent.isActionDown()) {
					
					
						// Open the store page, falling back to the web store
						try {
							// An ActivityNotFoundException here means no installed app handles the
							// market URI, which sends control to the web address below.
							ResMgr().activity.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://developer?id=Sample+Game+Studio")));
						} catch (ActivityNotFoundException anfe) {
							ResMgr().activity.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Game+Studio")));
						}
					
				}
				return true;
			}
		};
		attachChild(btn_more);
		registerTouchArea(btn_more);
		btn_more.animate(new long[] { 1 }, new int[] { 3 });
	}

	/**
	 * Opens the quit dialog: the overlay appears at full size at once, while the panel grows from
	 * 0 to 1 and turns 720 degrees, two full spins, over 0.4 s.
	 */
	public void appearDialog() {

		
		transImg.setScale(1.0f);
		// Clearing first stops a closing animation started by noButton that may still be running,
		// so the two modifiers do not drive the scale at the same time.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1.0f), new RotationModifier(0.4f, 0,
						720)));
		
		// Registers again the three areas that noButton removed; they stay unregistered until the
		// first call.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);

	}

	private void dialog() {

		// Full-screen overlay whose handler only returns true, so while it is registered, taps
		// outside the panel are consumed instead of reaching the menu.
		transImg = new AnimatedSprite(0, 0, 480,
				800, dialogueRegion, ResMgr().vbom) {

			@Override

			public boolean onAreaTouched(TouchEvent pEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				

				if (pEvent.isActionDown()) {
					
				}

				return true;
			}

		};
		attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0.0f);
		// Child of the overlay, so scaling the overlay to 0 hides the panel and both buttons with
		// it.
		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion,
				ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0.0f);

		// Positions here are relative to the dialog panel.
		yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent,
					float touchAreaLocalX, float touchAreaLocalY) {

				if (sceneTouchEvent.isActionDown()) {

					// Confirming quit ends the whole process at once.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					// Spins the panel out over 0.4 s, but the parent overlay is scaled to 0 right
					// after, so the panel disappears at once; appearDialog registers the touch
					// areas again.
					dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(0.4f, 1.0f, 0), new RotationModifier(
									0.4f, 720, 0)));

					transImg.setScale(0.0f);
					unregisterTouchArea(transImg);
					unregisterTouchArea(noButton);
					unregisterTouchArea(yesButton);

				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });

	}

	/**
	 * Shorthand for the resource manager singleton; each call fetches it again.
	 */
	private ResourceManager ResMgr() {

		return ResourceManager.getInstance();

	}

	private SceneManager SceneMgr() {
		return SceneManager.getInstance();
	}

}
