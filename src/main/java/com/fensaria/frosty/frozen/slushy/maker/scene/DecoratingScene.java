/*
 * Builds and runs the decorating screen: a cup holding the chosen flavor, cover, lid and straw, a
 * banner of three category buttons, a next arrow and a hidden yes/no dialog kept on the activity
 * HUD. createDecorating must run first, because it sets the static instance, loads both texture
 * atlases and then builds background, banner, arrow and dialog in that order, and later handlers
 * use sprites built earlier. Public SelectedFruit and SelectedStickers add draggable items, which
 * are tracked with the flavor sprite. The next arrow brings in home, eat and share buttons, and
 * eat and share save screen captures to external storage before leaving the screen or sharing the
 * image.
 */
package com.fensaria.frosty.frozen.slushy.maker.scene;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.fensaria.frosty.frozen.slushy.maker.manager.ResourceManager;
import com.fensaria.frosty.frozen.slushy.maker.manager.SceneManager;

import java.io.File;
import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class DecoratingScene extends Scene
{
	/**
	 * Set by createDecorating, so getInstance returns null until that has run.
	 */
	public static DecoratingScene instance;
	TiledTextureRegion  decorationRegion, dialogueRegion;
	AnimatedSprite dialog, homeBtn, eatBtn, shareBtn, transImg, yesButton, noButton, banner, bg, cup, selectedFlavor, SelectedFlavorINCup, selectedCup, selectedCupCover, selectedLid, btn_fruit, 
	btn_stickers,btn_straws;
	/**
	 * Holds the flavor sprite and every added fruit or sticker; once the eating capture is saved,
	 * all of them are hidden.
	 */
	ArrayList<Sprite> eating_item_ArrayList = new ArrayList<Sprite>();
	SelectCupScene cupSelectionScene;
	SelectFlavour flavorSelectionScene;
	public AnimatedSprite next_arrow, straw;
	/**
	 * Set to 0, 1 or 2 by the fruit, sticker and straw buttons to record the last category chosen.
	 */
	public int counter;
	
	/**
	 * Must be called before any other method here, since they all rely on the regions and sprites
	 * it creates.
	 */
	public void createDecorating()
	{	
		instance =  this;
		// Binding on action down keeps move events going to the sprite that took the down event,
		// which lets the fruit and sticker drags follow the finger. Front-to-back traversal gives
		// the most recently registered area the first chance at a touch.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		// Frame indices used below, such as 71 for the banner and 74 for share, index into this
		// decoration atlas.
		decorationRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_Decoration/", "Decorating_tp.xml", new int[1], 75);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/","dialog.xml",new int[1], 5);
		cupSelectionScene = SelectCupScene.getInstance();
		flavorSelectionScene = SelectFlavour.getInstance();
		Bg();
		MainBtns();
		NextArrow();
		dialog();
		ResourceManager.getInstance().activity.admobInterstitial();
	}	

	public static DecoratingScene getInstance()
	{
		return instance;
	}
	
	private void Bg() 
	{
		bg = new AnimatedSprite(0,0.f,480f,800f,decorationRegion,ResourceManager.getInstance().vbom);
		attachChild(bg);
		bg.animate(new long[]{100,},new int[]{0,});
		
		// The straw, flavor, cover and lid are children of the cup, so their coordinates are
		// relative to it and they move with it. Later children draw over earlier ones, so the lid
		// ends up on top.
		cup = new AnimatedSprite(118f, 411f, 252f, 315f,cupSelectionScene.selectCupRegion,ResourceManager.getInstance().vbom);
		attachChild(cup);
		cup.animate(new long[]{100,}, new int[]{27});

		straw = new AnimatedSprite(10, -240f, 158f, 363f,decorationRegion, ResMgr().vbom);	  
		cup.attachChild(straw);
		// The straw frame is offset from the activity's val, for example val 2 shows frame 49.
		straw.animate(new long[]{1,}, new int[] {ResMgr().activity.val+47});	

		SelectedFlavorINCup = new AnimatedSprite(0, -100f, 252f, 404f,flavorSelectionScene.selectFlavorRegion,ResMgr().vbom); 
		cup.attachChild(SelectedFlavorINCup);  
		// The flavor frame is the flavor scene's value minus 12, so value 15 shows frame 3 of the
		// flavor atlas.
		SelectedFlavorINCup.animate(new long[]{100,}, new int[]{flavorSelectionScene.value-12});
		eating_item_ArrayList.add(SelectedFlavorINCup);

		selectedCupCover = new AnimatedSprite(0, 0.f, 252f, 315f,cupSelectionScene.selectCupRegion,ResourceManager.getInstance().vbom);
		cup.attachChild(selectedCupCover);
		// The cover uses frame cupValue+14 and the lid frame lidValue+1 of the cup atlas.
		selectedCupCover.animate(new long[]{100,}, new int[]{ResMgr().activity.cupValue+14});

		selectedLid = new AnimatedSprite(0, -100f, 252f, 158f,cupSelectionScene.selectCupRegion,ResourceManager.getInstance().vbom);
		cup.attachChild(selectedLid);
		selectedLid.animate(new long[]{100,}, new int[]{ResMgr().activity.lidValue+1});
	}

	private void NextArrow() 
	{
		// Created at scale 0 and shown by setting its scale again. Its touch area is registered at
		// once.
		next_arrow = new AnimatedSprite(386.f, 386.f, 68f, 68f, decorationRegion, ResMgr().vbom)
		{
			public boolean onAreaTouched(TouchEvent e, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// On touch down it builds the home, eat and share buttons, then hides the arrow
				// and the banner (with its three child buttons) by scaling them to zero.
				if(e.isActionDown())
				{
					HomeAndEatBtns();
					next_arrow.setScale(0.f);
					ResMgr().activity.mFruitsList(1);
					banner.setScale(0.f);
					
					// Sound plays unless the stored soundInfo is 1, so a missing preference
					// (default 0) leaves sound on.
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
					{
						// seekTo(0) restarts the clip, so a quick second tap plays it again from
						// the beginning.
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}
				}
				return true;
			}

		};
		attachChild(next_arrow); 
		next_arrow.setScale(0.f);
		registerTouchArea(next_arrow); 
		next_arrow.animate(new long[]{1},new int[]{23});
	}	

	private void MainBtns() 
	{
		// The category buttons are children of the banner, so scaling the banner to zero also
		// hides them.
		banner = new AnimatedSprite(0.f,0.f,480f,120f,decorationRegion,ResourceManager.getInstance().vbom);
		attachChild(banner);
		banner.animate(new long[]{100,},new int[]{71});

		btn_fruit = new AnimatedSprite(50, 15f, 96,96f,decorationRegion,ResourceManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(e.isActionDown())
				{
					// Each category button opens its list in the activity, hides the next arrow
					// and records its category in counter.
					ResMgr().activity.mFruitsList(0);
					next_arrow.setScale(0.f);
					counter = 0;
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
					{
						SoundClass.getInstance().next.play();
					}				
				}
				return true;
			}
		};
		banner.attachChild(btn_fruit);
		registerTouchArea(btn_fruit);
		btn_fruit.animate(new long[]{100,},new int[]{1});

		btn_stickers = new AnimatedSprite(180f, 15f, 96, 96f,decorationRegion,ResourceManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(e.isActionDown())
				{
					ResMgr().activity.mStickersList(0);
					next_arrow.setScale(0.f);
					counter = 1;
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
					{
						SoundClass.getInstance().next.play();
					}				
				}
				return true;
			}
		};
		banner.attachChild(btn_stickers);
		registerTouchArea(btn_stickers);
		btn_stickers.animate(new long[]{100,},new int[]{2});

		btn_straws = new AnimatedSprite(310, 15f, 96, 96f, decorationRegion, ResourceManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(e.isActionDown())
				{
					ResMgr().activity.mStrawsList(0);
					next_arrow.setScale(0.f);
					counter = 2;
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
					{
						SoundClass.getInstance().next.play();
					}				
				}
				return true;
			}
		};
		banner.attachChild(btn_straws);
		registerTouchArea(btn_straws);
		btn_straws.animate(new long[]{100,},new int[]{3});
	}
	
	/**
	 * Each call adds one more draggable sprite at (180, 460) showing frame val+4; for example val
	 * 3 gives frame 7.
	 */
	public void SelectedFruit()
	{
		AnimatedSprite selectedFruit = new AnimatedSprite(180, 460f, 118,123,decorationRegion,ResMgr().vbom)
		{
			public boolean onAreaTouched(TouchEvent e, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(e.isActionMove())
				{
					// Centers the sprite on the finger. The scene is its parent, so the
					// scene-space touch point can be used directly as its position.
					setPosition(e.getX()-this.getWidth()/2,e.getY()-this.getHeight()/2);
				}
				return true;
			}
		};
		attachChild(selectedFruit);
		registerTouchArea(selectedFruit);
		selectedFruit.animate(new long[]{1,},new int[]{ResMgr().activity.val+4});
		eating_item_ArrayList.add(selectedFruit);
	}
	
	public void SelectedStickers()
	{
		AnimatedSprite selectedSticker = new AnimatedSprite(180, 460f, 118,123,decorationRegion,ResMgr().vbom)
		{
			public boolean onAreaTouched(TouchEvent e, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(e.isActionMove())
				{
					setPosition(e.getX()-this.getWidth()/2,e.getY()-this.getHeight()/2);
				}
				return true;
			}
		};
		attachChild(selectedSticker);
		registerTouchArea(selectedSticker);
		// Stickers use the same layout as fruits but frame val+24, so val 3 gives frame 27.
		selectedSticker.animate(new long[]{1,},new int[]{ResMgr().activity.val+24});
		eating_item_ArrayList.add(selectedSticker);
	}

	private void HomeAndEatBtns() 
	{
		homeBtn = new AnimatedSprite(370, 45.f, 68, 68, decorationRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				if(e.isActionDown())
				{
					// The HUD is cleared through runOnUpdateThread, which also removes the dialog
					// overlay and any capture entity attached there.
					ResMgr().engine.runOnUpdateThread(new Runnable()
					{
						public void run() 
						{
							ResMgr().activity.hud.detachChildren();	
						}
					});
					
					if(ResMgr().activity.img != null)
					{
						ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
					}
					
					SceneManager.getInstance().createMenuScene();
					ResMgr().activity.mFruitsList(1);
				}
				return true;
			}
		};

		attachChild(homeBtn);
		homeBtn.animate(new long[]{100,},new int[]{73});
		registerTouchArea(homeBtn);

		eatBtn = new AnimatedSprite(55, 115.f, 356, 56, decorationRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				if(e.isActionDown())
				{
					// Waits 0.2 s, then captures. The timer unregisters itself so it fires only
					// once per tap.
					registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() 
					{
						public void onTimePassed(final TimerHandler pTimerHandler) 
						{
							unregisterUpdateHandler(pTimerHandler);
							capture_image_Eating();
							ResourceManager.getInstance().activity.toastOnUIThread("Start Eating");
							// Moving the three buttons to (1000, 1000) takes them off the 480x800
							// layout while the eating view is shown.
							eatBtn.setPosition(1000, 1000);
							homeBtn.setPosition(1000, 1000);
							shareBtn.setPosition(1000, 1000);
						}
					}));
				}
				return true;
			}
		};

		attachChild(eatBtn);
		eatBtn.animate(new long[]{100,},new int[]{72});
		registerTouchArea(eatBtn);	
		// Pulses the eat button from scale 1 to 0.8 and back, one second each way, for as long as
		// it exists.
		eatBtn.registerEntityModifier(new LoopEntityModifier
				(new SequenceEntityModifier
						(
								new ScaleModifier(1,1,.8f),
								new ScaleModifier(1,.8f,1) 
								)));

		shareBtn = new AnimatedSprite(290,45.f,68,68,decorationRegion,ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(e.isActionDown())
				{
					capture_image();

					// Sharing waits 0.2 s after starting the capture, then sends the same Demo
					// Studio PNG path that capture_image writes to.
					registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() 
					{
						public void onTimePassed(final TimerHandler pTimerHandler) 
						{
							unregisterUpdateHandler(pTimerHandler);

							File picture = new File(Environment.getExternalStorageDirectory()+"/Demo Studio/"+"Frosty Frozen Slushy Maker.png");
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(picture));
							sendIntent.setType("image/png");
							ResourceManager.getInstance().activity.startActivity(Intent.createChooser(sendIntent,"Picture Share"));
						}
					}));
				}
				return true;
			}
		};
		attachChild(shareBtn);
		shareBtn.animate(new long[]{100,},new int[]{74});
		registerTouchArea(shareBtn);
	}
	
	/**
	 * Saves a full display-size capture to a fixed file name, so each share overwrites the
	 * previous image. mkdir creates only the last folder level.
	 */
	public void capture_image()
	{
		DisplayMetrics dm=new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight=dm.heightPixels;
		int screenWidth=dm.widthPixels;	
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);
		ScreenCapture snapShot=new ScreenCapture();

		File pictureFolder = new File(Environment.getExternalStorageDirectory()+"/Demo Studio");
		if(!pictureFolder.exists())
		{
			pictureFolder.mkdir();
		}

		// The capture entity is attached to the scene, and a new one is added on each call.
		attachChild(snapShot);
		snapShot.capture(0,0,screenWidth, screenHeight,pictureFolder.getAbsolutePath()+"/"+"Frosty Frozen Slushy Maker."+"png", new ScreenCapture.IScreenCaptureCallback()
		{
			@Override
			public void onScreenCaptured(final String pFilePath) 
			{}

			@Override
			public void onScreenCaptureFailed(final String pFilePath,
					final Exception pException)
			{
				ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
			}
		});
	}
	
	/**
	 * Only the top two-thirds is kept: the height is divided by 1.5, so a 1920-pixel display gives
	 * 1280 rows.
	 */
	private void capture_image_Eating()
	{
		DisplayMetrics dm=new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight=(int) (dm.heightPixels/1.5f);
		int screenWidth=dm.widthPixels;	
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);
		ScreenCapture snapShot=new ScreenCapture();

		File eatingFolder = new File(Environment.getExternalStorageDirectory()+"/EatingFolder");
		if(!eatingFolder.exists())
		{
			eatingFolder.mkdir();
		}

		ResMgr().activity.hud.attachChild(snapShot);
		snapShot.capture(0,0,screenWidth, screenHeight,eatingFolder.getAbsolutePath()+"/"+"image_to_eat.png", new ScreenCapture.IScreenCaptureCallback()
		{
			@Override
			public void onScreenCaptured(final String pFilePath) 
			{
				// the captured image replaces the decorated items on screen
				for(int i =0;i<eating_item_ArrayList.size();i++)
				{
					eating_item_ArrayList.get(i).setVisible(false);

				}
				ResourceManager.getInstance().activity.show_eating_xml();
			}

			@Override
			public void onScreenCaptureFailed(final String pFilePath,
					final Exception pException)
			{
				ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
			}
		});
	}
	
	/**
	 * The dialog's touch areas are registered only here, so it cannot be touched until it is
	 * shown. Clearing modifiers first keeps repeated calls from stacking animations, and the
	 * dialog then scales from 0 to 1 while turning 720 degrees (two turns) in 0.4 s.
	 */
	public void appearDialog()
	{
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier
				(
						new ScaleModifier(.4f, 0, 1),
						new RotationModifier(.4f, 0, 720)
						));
		setOnAreaTouchTraversalFrontToBack();
		ResMgr().activity.mFruitsList(1);
		ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
	}

	private void dialog()
	{
		// A full-screen overlay that returns true for every touch. Once registered, it is checked
		// before areas registered earlier and stops touches from reaching them.
		transImg = new AnimatedSprite(0f,0f,480f,800f,dialogueRegion,ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float pTouchAreaLocalX,	float pTouchAreaLocalY) {
				if(e.isActionDown())
				{
					return true;
				}
				return true;
			}
		};
		ResourceManager.getInstance().activity.hud.attachChild(transImg);
		transImg.animate(new long[]{1},new int[]{4});
		transImg.setScale(0);

		// A child of the overlay, so hiding the overlay hides the dialog too. It starts at scale 0
		// until appearDialog animates it.
		dialog = new AnimatedSprite(10, 300.f, 460, 317, dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[]{1,},new int[]{1});
		dialog.setScale(0);

		yesButton = new AnimatedSprite(55, 155.f, 174, 81, dialogueRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				// Yes clears the HUD, hides the activity's image view if there is one and opens
				// the menu scene.
				if(e.isActionDown())
				{
					ResMgr().engine.runOnUpdateThread(new Runnable() 
					{
						public void run() 
						{
							ResMgr().activity.hud.detachChildren();	
						}
					});
					
					if(ResMgr().activity.img != null)
					{
						ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
					}
					
					SceneManager.getInstance().createMenuScene();
				}
				return true;
			}
		};

		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1,},new int[]{3});

		noButton = new AnimatedSprite(235, 155.f, 174, 81, dialogueRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(e.isActionDown())
				{
					// No ends the whole process immediately.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1,},new int[]{0});
	}

	/**
	 * Shorthand for the shared ResourceManager singleton.
	 */
	private ResourceManager ResMgr() 
	{
		return ResourceManager.getInstance();
	}

}
