/*
 * Builds the flavour-choosing step: a flavour panel, a machine with a handle, the cup and lid
 * picked on the cup scene, a hidden next arrow and a hidden quit dialog, most of them on the
 * activity's HUD. Tapping a flavour slides the panel off, puts that flavour's frames in the
 * machine, cup and stream, and arms the handle. Holding the handle feeds a ContinuousHoldDetector.
 * Its callbacks grow the cup filling until it passes 0.9 scale, then disarm the handle and show
 * the arrow that opens the decorating scene. create_SelectFlavor must run before getInstance or
 * any touch.
 */
package com.fensaria.frosty.frozen.slushy.maker.scene;

import com.fensaria.frosty.frozen.slushy.maker.manager.ResourceManager;
import com.fensaria.frosty.frozen.slushy.maker.manager.SceneManager;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ContinuousHoldDetector;
import org.andengine.input.touch.detector.HoldDetector;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class SelectFlavour extends Scene implements HoldDetector.IHoldDetectorListener {
	/**
	 * These sprites are built by the setup methods, so none exists until create_SelectFlavor runs.
	 * The ones that callbacks touch later (handle, machine, cup and the three flavour sprites)
	 * must already be set when those callbacks fire.
	 */
	AnimatedSprite machine, handle, flavor_1_btn, flavor_2_btn, flavor_3_btn, flavor_4_btn, flavor_5_btn, flavor_6_btn,
			Bg, SelectedFlavorINCup, cup, selectedLid, selectedCupCover, item_holder, selectedFlavorInMachine,
			noButton, yesButton, transImg, dialog, flavorDroppingAnimatedSprite, next_arrow;
	/**
	 * Receives the handle's touches. Because init registers it as an update handler, it calls back
	 * onHoldStarted, onHold and onHoldFinished on this scene.
	 */
	private ContinuousHoldDetector holdDetector;
	/**
	 * Set in create_SelectFlavor(), so getInstance() returns null until that method has run.
	 */
	static SelectFlavour instance;
	TiledTextureRegion selectFlavorRegion, dialogueRegion;
	public SelectCupScene selectCup;
	/**
	 * Both are set by the flavour taps: value holds the machine frame passed in, 26 to 31, and
	 * count_flavor holds the number each button assigns.
	 */
	int count_flavor, value;
	protected static int drinkCounter;

	public void create_SelectFlavor() {
		// Touch areas are offered front to back, so a sprite drawn over another gets the touch
		// first. Every handler here returns true, which ends the traversal.
		this.setOnAreaTouchTraversalFrontToBack();
		// Both regions must be loaded before the builders below, because every sprite takes its
		// frames from one of them.
		selectFlavorRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_SelectFlavor/", "selectFlavour_tp.xml",new int[] { 0 }, 32);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml",new int[] { 0 }, 5);
		
		instance = this;
		// This must return a built scene, because SelectedCupAndLid reads its region.
		selectCup = SelectCupScene.getInstance();
		// The detector is set up before any sprite. Build order also sets HUD draw order: arrow,
		// machine, cup, flavour panel, then the dialog on top.
		init();
		Bg();
		MachineSprites();
		SelectedCupAndLid();
		all_Flavor();
		dialog();
		ResourceManager.getInstance().activity.admobInterstitial();
	}

	public static SelectFlavour getInstance() {
		return instance;
	}

	private void Bg() {
		Bg = new AnimatedSprite(0, 0, 480, 800, selectFlavorRegion,
				ResourceManager.getInstance().vbom);
		this.attachChild(Bg);
		// A single frame with a 1 ms duration shows frame 0 as a still image.
		Bg.animate(new long[] { 1 }, new int[] { 0 });
		
		// Arrow that leaves this step. It stays at scale 0 until onHold finds the cup full.
		next_arrow = new AnimatedSprite(386, 386, 68, 68, selectFlavorRegion, ResMgr().vbom){
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown()) {
							// Builds the next scene, then hides the machine, cup and arrow, which
							// sit on the shared HUD rather than in this scene.
							SceneManager.getInstance().createDecoratingScene();
							machine.setScale(0f);
							cup.setScale(0f);
							this.setScale(0);
							// Sound plays unless the soundInfo preference is 1. A missing key
							// reads as 0, so sound is on by default. seekTo(0) restarts a clip
							// that has played before.
							if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
								SoundClass.getInstance().next.seekTo(0);
								SoundClass.getInstance().next.play();
							}
						}
						return true;
					}
		};
		// The arrow is attached to the HUD but registered as a touch area of this scene.
		ResMgr().activity.hud.attachChild(next_arrow);
		next_arrow.setScale(0f);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[] { 100 },new int[] { 25 });

	}


	private void init() {
		holdDetector = new ContinuousHoldDetector(this);
		// The detector only measures hold time on engine updates, so it must be registered as an
		// update handler.
		registerUpdateHandler(holdDetector);

	}

	private void SelectedCupAndLid() {
		// Cup body near the bottom of the screen. The cover and lid are its children, so scaling
		// the cup to 0 in the arrow's tap hides them too.
		cup = new AnimatedSprite(118, 451, 252, 315,
				selectCup.selectCupRegion,
				ResourceManager.getInstance().vbom);
		ResMgr().activity.hud.attachChild(cup);
		cup.animate(new long[] { 100 }, new int[] { 27 });

		selectedCupCover = new AnimatedSprite(0, 0, 252, 315,selectCup.selectCupRegion,ResourceManager.getInstance().vbom);
		cup.attachChild(selectedCupCover);
		// The cover frame is offset by cupValue and the lid frame by lidValue, so cupValue 0 gives
		// cover frame 14 and lidValue 0 lid frame 1.
		selectedCupCover.animate(new long[] { 100 },new int[] { 14 + ResMgr().activity.cupValue });

		// In the cup's own coordinates the lid sits 100 px above the cup's top edge.
		selectedLid = new AnimatedSprite(0, -100, 252, 158, selectCup.selectCupRegion,ResourceManager.getInstance().vbom);
		cup.attachChild(selectedLid);
		selectedLid.animate(new long[] { 100 }, new int[] { 1 + ResMgr().activity.lidValue });

	}

	private void all_Flavor() {
		// Panel that is the parent of all six flavour buttons, so sliding it moves them together.
		item_holder = new AnimatedSprite(53, 100, 374, 594,
				selectFlavorRegion, ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(item_holder);
		item_holder.animate(new long[] { 100 }, new int[] { 23 });

		flavor_1_btn = new AnimatedSprite(20, 110, 162, 119,
				selectFlavorRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// The handle is armed only after a tap, because onHold reads the sprites that
					// selectedFlavorInMachine creates.
					registerTouchArea(handle);
					// Frames 26 to 31 are the six machine flavours. selectedFlavorInMachine()
					// derives the cup and dropping frames from this value.
					selectedFlavorInMachine(26);
					count_flavor = 1;


					// Slides the panel from its current x to 1000 over one second, past the 480 px
					// screen width.
					item_holder.registerEntityModifier(new MoveXModifier(1,item_holder.getX(), 1000));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
	

				}
				return true;
			}

		};
		item_holder.attachChild(flavor_1_btn);
		registerTouchArea(flavor_1_btn);
		flavor_1_btn.animate(new long[] { 1 }, new int[] { 2 });
		// Endless pulse: half a second from scale 1 down to 0.9, then half a second back.
		flavor_1_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));

		// Same pattern as flavor_1_btn. Only the position, the frame, the machine frame passed on
		// and the count_flavor number differ.
		flavor_2_btn = new AnimatedSprite(190, 110, 162, 119,selectFlavorRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					registerTouchArea(handle);
					selectedFlavorInMachine(27);
					count_flavor = 2;

					item_holder.registerEntityModifier(new MoveXModifier(1,item_holder.getX(), 1000));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
	

				}
				return true;
			}

		};
		item_holder.attachChild(flavor_2_btn);
		registerTouchArea(flavor_2_btn);
		flavor_2_btn.animate(new long[] { 1 }, new int[] { 3 });
		flavor_2_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));
		flavor_3_btn = new AnimatedSprite(20, 280, 162, 119, selectFlavorRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					registerTouchArea(handle);
					selectedFlavorInMachine(28);
					count_flavor = 3;

					item_holder.registerEntityModifier(new MoveXModifier(1,item_holder.getX(), 1000));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
	

				}
				return true;
			}

		};
		item_holder.attachChild(flavor_3_btn);
		registerTouchArea(flavor_3_btn);
		flavor_3_btn.animate(new long[] { 1 }, new int[] { 4 });
		flavor_3_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));
		flavor_4_btn = new AnimatedSprite(190, 280, 162, 119,selectFlavorRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					registerTouchArea(handle);
					selectedFlavorInMachine(29);
					count_flavor = 4;

					item_holder.registerEntityModifier(new MoveXModifier(1,item_holder.getX(), 1000));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
	

				}
				return true;
			}

		};
		item_holder.attachChild(flavor_4_btn);
		registerTouchArea(flavor_4_btn);
		flavor_4_btn.animate(new long[] { 1 }, new int[] { 5 });
		flavor_4_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));
		flavor_5_btn = new AnimatedSprite(20, 450, 162, 119,selectFlavorRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					registerTouchArea(handle);
					selectedFlavorInMachine(30);
					count_flavor = 3;

					item_holder.registerEntityModifier(new MoveXModifier(1,item_holder.getX(), 1000));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
	

				}
				return true;
			}

		};
		item_holder.attachChild(flavor_5_btn);
		registerTouchArea(flavor_5_btn);
		flavor_5_btn.animate(new long[] { 1 }, new int[] { 6 });
		flavor_5_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));

		flavor_6_btn = new AnimatedSprite(190, 450, 162, 119,selectFlavorRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					registerTouchArea(handle);
					selectedFlavorInMachine(31);
					count_flavor = 4;
					item_holder.registerEntityModifier(new MoveXModifier(1,item_holder.getX(), 1000));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
	

				}
				return true;
			}

		};
		item_holder.attachChild(flavor_6_btn);
		registerTouchArea(flavor_6_btn);
		flavor_6_btn.animate(new long[] { 1 }, new int[] { 7 });
		flavor_6_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));

	}

	private void MachineSprites() {
		machine = new AnimatedSprite(136, 0, 224, 477,
				selectFlavorRegion, ResMgr().vbom);
		ResMgr().activity.hud.attachChild(machine);
		machine.animate(new long[] { 100 }, new int[] { 24 });

		// Handle at machine-local (28, 150). It becomes a touch area only after a flavour tap.
		handle = new AnimatedSprite(28, 150, 169, 161,
				selectFlavorRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Every action goes to the detector, down, move and up alike, so it can both start
				// and finish holds.
				holdDetector.onTouchEvent(pSceneTouchEvent);
				if (pSceneTouchEvent.isActionDown()) {

				}

				return true;
			}
		};
		machine.attachChild(handle);
		handle.animate(new long[] { 100 }, new int[] { 20 });
	}

	private void selectedFlavorInMachine(int val) {
		// Every call creates and attaches new sprites. A second choice while the panel slides
		// away detaches the first one's, and drops the handle's extra registration from its tap.
		if (selectedFlavorInMachine != null) {
			selectedFlavorInMachine.detachSelf();
			SelectedFlavorINCup.detachSelf();
			flavorDroppingAnimatedSprite.detachSelf();
			unregisterTouchArea(handle);
		}
		// Worked frames: val 26 gives machine frame 26, cup frame 14 and stream frame 8, while val
		// 31 gives 31, 19 and 13.
		value = val;
		selectedFlavorInMachine = new AnimatedSprite(136, 0, 224, 477,
				selectFlavorRegion, ResMgr().vbom);
		this.attachChild(selectedFlavorInMachine);
		selectedFlavorInMachine.animate(new long[] { 100 }, new int[] { val });

		SelectedFlavorINCup = new AnimatedSprite(118, 351, 252, 404,
				selectFlavorRegion, ResMgr().vbom);
		this.attachChild(SelectedFlavorINCup);
		SelectedFlavorINCup.animate(new long[] { 100 },
				new int[] { val - 12 });
		// Collapses the new filling from scale 1 to 0 in a thousandth of a second, so the cup
		// starts empty and onHold grows it from 0.
		SelectedFlavorINCup.registerEntityModifier(new ScaleModifier(0.001f,1f, 0f));

		flavorDroppingAnimatedSprite = new AnimatedSprite(-20, 350, 252, 404,
				selectFlavorRegion, ResourceManager.getInstance().vbom);
		// The stream is a child of the machine, so it moves and hides with it. It stays invisible
		// until onHold.
		machine.attachChild(flavorDroppingAnimatedSprite);
		flavorDroppingAnimatedSprite.animate(new long[] { 100 },new int[] { val - 18 });
		flavorDroppingAnimatedSprite.setVisible(false);

	}

	/**
	 * Shows the quit dialog. The backdrop appears at once, the box spins in with two turns over
	 * 0.4 s, and the three areas become touchable. clearEntityModifiers drops any spin-out still
	 * running from the no button.
	 */
	public void appearDialog() {
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);

	}

	private void dialog() {
		// Full-screen backdrop. Its handler returns true on every touch, so while it is registered
		// it takes taps meant for the areas behind it.
		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

				}

				return true;
			}
		};
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		// The box and its buttons are children of the backdrop, so scaling the backdrop to 0 hides
		// them all.
		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion,ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Ends the whole process at once.
					System.exit(0);
				}

				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });
		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Spins the dialog out, but the backdrop vanishes at once. appearDialog
					// registers the touch areas again.
					dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 0), new RotationModifier(0.4f, 720, 0)));
					transImg.setScale(0);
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

	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

	/**
	 * Nothing happens at hold start. Pouring begins in onHold.
	 */
	@Override
	public void onHoldStarted(HoldDetector pHoldDetector, int pPointerID,
			float pHoldX, float pHoldY) {

	}

	@Override
	public void onHold(HoldDetector pHoldDetector, long pHoldTimeMilliseconds,
			int pPointerID, float pHoldX, float pHoldY) {
		// The detector calls onHold repeatedly while the hold lasts, so the water clip restarts on
		// each call.
		if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
			SoundClass.getInstance().waterSound.seekTo(0);
			SoundClass.getInstance().waterSound.play();
		}
	

		handle.animate(new long[] { 1 }, new int[] { 22 });
		flavorDroppingAnimatedSprite.setVisible(true);
		// Grow the cup filling step by step while the handle is held
		if (SelectedFlavorINCup.getScaleX() < 0.84f) {
			// Each call adds a 0.4 s step of +0.1 from the current scale. Pivot Y 385, near the
			// base of the 404 px sprite, keeps the filling rising from the bottom. For example, at
			// 0.83 the step targets 0.93, and the first call after it passes 0.9 ends pouring.
			SelectedFlavorINCup.registerEntityModifier(new ScaleModifier(0.4f,
					SelectedFlavorINCup.getScaleX(),
					(SelectedFlavorINCup.getScaleX() + 0.1f)));
			SelectedFlavorINCup.setScaleCenterY(385);

		}
		// Cup is full: stop pouring and show the next arrow
		if (SelectedFlavorINCup.getScaleX() > 0.9f) {
			// Disarms the handle so no new hold can start, snaps the filling to full scale and
			// hides the flavour in the machine.
			unregisterTouchArea(handle);
			next_arrow.setScale(1f);
			flavorDroppingAnimatedSprite.setVisible(false);
			selectedFlavorInMachine.setVisible(false);
			handle.animate(new long[] { 1 }, new int[] { 20 });
			// The water clip is paused here and in onHoldFinished whatever the soundInfo setting.
			SoundClass.getInstance().waterSound.pause();
			SelectedFlavorINCup.setScale(1);
			next_arrow.setScale(1);
			next_arrow.setVisible(true);

		}

	}

	@Override
	public void onHoldFinished(HoldDetector pHoldDetector,
			long pHoldTimeMilliseconds, int pPointerID, float pHoldX,
			float pHoldY) {
		// Letting go early stops the stream and the sound and resets the handle frame. The filling
		// is kept, so the next hold continues from its current scale.
		flavorDroppingAnimatedSprite.setVisible(false);
		SoundClass.getInstance().waterSound.pause();
		handle.animate(new long[] { 1 }, new int[] { 20 });

	}

}
