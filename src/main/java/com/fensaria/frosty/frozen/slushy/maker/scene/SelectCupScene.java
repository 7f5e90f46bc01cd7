/*
 * Builds the cup selection scene and keeps the most recently built one in a static field for
 * getInstance. createSelectCup resets count and valBtn, calls the activity's mCupsList(0), loads
 * both tiled regions, and only then builds the sprites from them. The next arrow starts at scale 0
 * and acts on count: at 1 it hides itself, calls mCupsList(1) and mLidsList(0) and sets valBtn to
 * 1; at 2, once a lid is chosen, it asks the scene manager for the flavor scene. The quit dialog
 * is attached to the activity's hud. appearDialog calls mCupsList(1) and mLidsList(1), and
 * noButton reverses one of these depending on valBtn.
 */
package com.fensaria.frosty.frozen.slushy.maker.scene;

import com.fensaria.frosty.frozen.slushy.maker.manager.ResourceManager;
import com.fensaria.frosty.frozen.slushy.maker.manager.SceneManager;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class SelectCupScene extends Scene {

	// Regions...
	TiledTextureRegion selectCupRegion;
	TiledTextureRegion dialogueRegion;

	// ....Sprites...
	AnimatedSprite Bg;
	public AnimatedSprite nextArrow, cup, selectedCupCover,
			selectedCupLid;
	// ... dialog Sprites .......
	AnimatedSprite transImg, dialog, yesButton, noButton;

	/**
	 * count picks the arrow's action (1 or 2); valBtn becomes 1 after the arrow's cup step and
	 * decides which list noButton restores.
	 */
	public int valBtn, count;
	public static SelectCupScene instance;

	public void createSelectCup() {
		// Front-to-back traversal lets the dialog's buttons, then its overlay, take a touch before
		// the next arrow beneath them.
		setOnAreaTouchTraversalFrontToBack();

		count = 0;
		valBtn = 0;

		// count was set to 0 just above, so this call runs on every build.
		if (count == 0) {
			ResMgr().activity.mCupsList(0);
		}

		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/dialogue/", "dialog.xml", new int[1], 5);
		selectCupRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/scene_SelectCup/", "select_cup_tp.xml", new int[1],
				29);
		// getInstance returns this scene from here on; it is null until the first createSelectCup.
		instance = this;
		Bg();

		nextArrow();
		selectedCup();
		all_Cups_Lids();
		dialog();
		ResourceManager.getInstance().activity.admobInterstitial();

	}

	public static SelectCupScene getInstance() {
		return instance;

	}

	private void Bg() {

		Bg = new AnimatedSprite(0, 0, 480,
				800, selectCupRegion,
				ResourceManager.getInstance().vbom);
		attachChild(Bg);
		Bg.animate(new long[] { 1 }, new int[] { 0 });

	}

	

	private void nextArrow() {
		nextArrow = new AnimatedSprite(386, 386, 68, 68, selectCupRegion,
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					if (count == 1) {
						// Hiding the arrow keeps it from firing the cup step twice.
						nextArrow.setScale(0);
						ResMgr().activity.mCupsList(1);
						ResMgr().activity.mLidsList(0);
						valBtn = 1;
					}

					// Count 2 moves on to flavor selection only once a lid is chosen.
					if (count == 2 && ResMgr().activity.lidChosen == true) {
						SceneManager.getInstance().createSelectFlavorScene();
						ResMgr().activity.mLidsList(1);
						// This clears the activity's own valBtn, a separate field from this
						// scene's valBtn.
						ResMgr().activity.valBtn = 0;
					}
					
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo",      
							   0) != 1)
					{
					// Rewinding before play makes each tap play the sound from its start.
					SoundClass.getInstance().next.seekTo(0);
					SoundClass.getInstance().next.play();
			
					}

				}

				return true;
			}
		};
		attachChild(nextArrow);
		nextArrow.setScale(0);
		// Registered while still at scale 0.
		registerTouchArea(nextArrow);
		nextArrow.animate(new long[] { 100 }, new int[] { 28 });

	}

	

	public void selectedCup() {
		// The cover and lid are children of the cup, so their positions are offsets from the cup's
		// corner.
		cup = new AnimatedSprite(118, 381, 252, 315, selectCupRegion,
				ResourceManager.getInstance().vbom);
		attachChild(cup);
		cup.animate(new long[] { 100 }, new int[] { 27 });

		selectedCupCover = new AnimatedSprite(0, -2, 252, 315, selectCupRegion,
				ResourceManager.getInstance().vbom);
		cup.attachChild(selectedCupCover);
		selectedCupCover.animate(new long[] { 100 }, new int[] { 14 });
	}

	private void all_Cups_Lids() {
		// Sits 100 px above the cup's top and stays at scale 0.
		selectedCupLid = new AnimatedSprite(-3, -100, 252, 158,
				selectCupRegion, ResourceManager.getInstance().vbom);
		cup.attachChild(selectedCupLid);
		selectedCupLid.setScale(0);
	}

	public void appearDialog() {

		// Touch areas are registered before the overlay is scaled up, the reverse of the order in
		// the menu scene's version.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);

		transImg.setScale(1.0f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1.0f), new RotationModifier(0.4f, 0,
						720)));
		ResMgr().activity.mCupsList(1);
		ResMgr().activity.mLidsList(1);
	}

	private void dialog() {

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

		// The overlay goes on the activity's hud rather than on this scene, while its touch areas
		// are still registered on this scene.
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0.0f);

		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion,
				ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0.0f);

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

					dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(0.4f, 1.0f, 0),
							new RotationModifier(0.4f, 720, 0)));

					transImg.setScale(0.0f);
					unregisterTouchArea(transImg);
					unregisterTouchArea(noButton);
					unregisterTouchArea(yesButton);
					// Shows again the list that appearDialog hid: the lids once the arrow has
					// moved on, else the cups.
					if (valBtn == 1) {
						ResMgr().activity.mLidsList(0);
					} else {
						ResMgr().activity.mCupsList(0);
					}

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

}
