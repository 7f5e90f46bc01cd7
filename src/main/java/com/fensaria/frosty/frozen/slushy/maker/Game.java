/*
 * An AndEngine activity that runs the slushy-making game and lays Android views over its render
 * surface. The engine callbacks run in order: engine options and a 480x800 portrait camera, then
 * resources, sounds and the preferences file "Data", then in-app billing setup and the splash
 * scene. Runnables posted to the UI thread show or hide overlay pickers for cups, lids, fruits,
 * stickers and straws. Picker positions 0–5 are free; higher positions need a purchase flag kept
 * in the preferences under the category's SKU, and without it IabHelper starts a purchase flow. A
 * separate image view shows a saved picture, and each touch cuts a round bite out of it.
 */
package com.fensaria.frosty.frozen.slushy.maker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fensaria.frosty.frozen.slushy.maker.manager.ResourceManager;
import com.fensaria.frosty.frozen.slushy.maker.manager.SceneManager;
import com.fensaria.frosty.frozen.slushy.maker.scene.DecoratingScene;
import com.fensaria.frosty.frozen.slushy.maker.scene.SelectCupScene;
import com.fensaria.frosty.frozen.slushy.maker.scene.SoundClass;
import com.fensaria.frosty.frozen.slushy.maker.util.IabHelper;
import com.fensaria.frosty.frozen.slushy.maker.util.IabResult;
import com.fensaria.frosty.frozen.slushy.maker.util.Inventory;
import com.fensaria.frosty.frozen.slushy.maker.util.Purchase;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;
import org.lucasr.twowayview.TwoWayView;

/**
 * Registered as the touch listener of the eating image view by touch_reg, so onTouch receives that
 * view's events.
 */
public class Game extends BaseGameActivity implements OnTouchListener
{

	public Camera camera;

	public int screenWidth;

	public int screenHeight;

	public int valBtn;

	/**
	 * Index of the cup or lid last picked in the list, set only when the pick is free or already
	 * bought.
	 */
	public int cupValue, lidValue;

	/**
	 * Grid position of the last decoration click, stored before the purchase check, so a locked
	 * item's position is kept too.
	 */
	public int val;

	public boolean lidChosen;

	public HUD hud = new HUD();

	public Boolean isClose = false;

	private GridView itemGrid;

	public InterstitialAd adMobInterstitial;

	public SmoothCamera m_Camera;

	public ImageView img;

	RelativeLayout layout;

	Bitmap bit, bit2;

	public TwoWayView mCupListView;

	public TwoWayView mLidsListView;

	private SharedPreferences saveData;

	private Editor editData;

	/*
	 * In App Works
	 */
	public IabHelper mHelper;

	private String ITEM_NAME;

	/**
	 * On success, an SKU that matches one of the five category strings is saved as purchased,
	 * which unlocks positions 6 and up of that picker. A matching SKU's grid or list click still
	 * has to be repeated by the user after the flow ends.
	 */
	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			if (result.isFailure())
			{
				Debug.i("Purchase has failed");
			}
			else
			{
				String sku = purchase.getSku();
				if (sku.equals(fruits) || sku.equals(stickers) || sku.equals(straws) || sku.equals(cups) || sku.equals(lids))
				{
					setPurchesd(sku, true);
				}
				// A purchase of ITEM_NAME is followed by an inventory query, and
				// mReceivedInventoryListener then consumes it.
				if (sku.equals(ITEM_NAME))
				{
					consumeItem();
				}
			}
		}
	};

	AdView adViewAdMobBanner;

	public RelativeLayout adViewAdMobBannerLayout;

	/**
	 * Called after consumeItem's query; on a successful query it consumes the purchase recorded
	 * for ITEM_NAME through mHelper.
	 */
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory)
		{
			if (!result.isFailure())
			{
				mHelper.consumeAsync(inventory.getPurchase(ITEM_NAME), mConsumeFinishedListener);
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{

		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{
			result.isSuccess();
		}
	};

	/**
	 * These strings are both the SKUs passed to launchPurchaseFlow and the preference keys read by
	 * getPurchased.
	 */
	public String fruits = "fruits";

	public String stickers = "stickers";

	public String straws = "straws";

	public String cups = "cups";

	public String lids = "lids";

	// Get Game Instance
	private static Game instance;

	public static Game getGameInstance()
	{
		return instance;
	}

	// ==========================================================
	// On Create Engine
	// ==========================================================
	@Override
	public EngineOptions onCreateEngineOptions()
	{
		// initializeVariable must run first because setEngineAndCamera sizes the camera from
		// screenWidth and screenHeight.
		initializeVariable();
		return setEngineAndCamera();
	}

	// ==========================================================
	// On Create Resources
	// ==========================================================
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception
	{
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		// Opens the preferences and editor before any code reads them; onResumeGame, onTouch and
		// getPurchased all rely on these fields being set.
		saveData();
		// Load Sounds
		SoundClass.getInstance().load_game_sound();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	// ==========================================================
	// Initialize the variables used in game
	// ==========================================================
	private void initializeVariable()
	{
		ResourceManager.getInstance().activity = this;
		// Logical resolution in camera units; getSize and the camera both work from these values,
		// not from the device's pixel size.
		screenWidth = 480;
		screenHeight = 800;
		valBtn = 0;
	}

	// ==========================================================
	// set Engine Options and Camera
	// ==========================================================
	private EngineOptions setEngineAndCamera()
	{

		// Camera covering 0..480 by 0..800, with a maximum scroll speed of 10 units per second on
		// each axis and a zoom change rate of 1.
		m_Camera = new SmoothCamera(0, 0, screenWidth, screenHeight, 10, 10, 1);
		// Full screen in fixed portrait; FillResolutionPolicy stretches the 480x800 view to fill
		// the whole surface without keeping its aspect ratio.
		EngineOptions options = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), m_Camera);

		options.getAudioOptions().setNeedsMusic(true);
		options.getAudioOptions().setNeedsSound(true);
		options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		options.getRenderOptions().setDithering(true);
		return options;
	}

	private void saveData()
	{
		saveData = getSharedPreferences("Data", 0);
		editData = saveData.edit();
		// Writes soundInfo back with its own value, or 0 if it was absent, so the key exists after
		// the first run.
		editData.putInt("soundInfo", saveData.getInt("soundInfo", 0));
		editData.commit();
	}

	public SharedPreferences getSharedPreferences()
	{
		return saveData;
	}

	public Editor getEditor()
	{
		return editData;
	}

	// ==========================================================
	// On Create Scene
	// ==========================================================
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception
	{
		// Billing is set up here, before any picker can call mHelper.launchPurchaseFlow; the HUD
		// is attached before the splash scene is created.
		loadInApp();
		m_Camera.setHUD(hud);
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	// ==========================================================
	// On Populate Scene
	// ==========================================================
	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception
	{

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	// ==========================================================
	// On Resume Game
	// ==========================================================
	@Override
	public synchronized void onResumeGame()
	{
		super.onResumeGame();
		// A stored musicInfo of 1 means music is off; any other value, including the default 0,
		// starts the looping theme on every resume.
		if (getSharedPreferences().getInt("musicInfo", 0) != 1)
		{
			getEngine().getSoundManager().setMasterVolume(0.99f);
			getEngine().getMusicManager().setMasterVolume(0.10f);
			SoundClass.getInstance().theme_music.setVolume(0.99f);
			SoundClass.getInstance().theme_music.play();
			SoundClass.getInstance().theme_music.setLooping(true);
		}
	}

	// ==========================================================
	// On Pause Game
	// ==========================================================
	@Override
	public synchronized void onPauseGame()
	{
		super.onPauseGame();
		// Each sound is checked before pausing, so only sounds that are playing are paused.
		if (SoundClass.getInstance().theme_music.isPlaying())
		{
			SoundClass.getInstance().theme_music.pause();
		}
		if (SoundClass.getInstance().camera_sound.isPlaying())
		{
			SoundClass.getInstance().camera_sound.pause();
		}
		if (SoundClass.getInstance().eat_sound.isPlaying())
		{
			SoundClass.getInstance().eat_sound.pause();
		}
		if (SoundClass.getInstance().waterSound.isPlaying())
		{
			SoundClass.getInstance().waterSound.pause();
		}
	}

	/**
	 * Empty on purpose: the system back action does nothing here, and onKeyDown handles the back
	 * key instead.
	 */
	@Override
	public void onBackPressed()
	{
	}

	// ==========================================================
	// KEY LISTENERS
	// ===========================================================
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		try
		{
			// The back key opens the confirm dialog of the current scene when it is the menu, cup,
			// flavor or decorating scene; on any other scene it does nothing.
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				if (SceneManager.getInstance().getCurrentScene() != null)
				{
					if (SceneMgr().getCurrentScene().equals(SceneMgr().getMenuInstance()))
					{
						SceneMgr().getMenuInstance().appearDialog();
					}
					else if (SceneMgr().getCurrentScene().equals(SceneMgr().getSelectCupInstance()))
					{
						SceneMgr().getSelectCupInstance().appearDialog();
					}
					else if (SceneMgr().getCurrentScene().equals(SceneMgr().getSelectFlavorInstance()))
					{
						SceneMgr().getSelectFlavorInstance().appearDialog();
					}
					else if (SceneMgr().getCurrentScene().equals(SceneMgr().getDecoratingInstance()))
					{
						SceneMgr().getDecoratingInstance().appearDialog();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.getMessage();
		}
		// Returns false even after opening a dialog, so the key is not reported as consumed.
		return false;
	}

	/*
	 * PERCENTAGE FUNCTION
	 */
	public float getSize(String dimension, float size)
	{
		// Converts a percentage to camera units: "w" uses the width, and any other string uses the
		// height. For example, getSize("w", 50) = 50 / 100 * 480 = 240 and getSize("h", 25) = 25 /
		// 100 * 800 = 200.
		if (dimension.equals("w"))
		{
			return size / 100 * screenWidth;
		}
		else
		{
			return size / 100 * screenHeight;
		}
	}

	@Override
	protected void onSetContentView()
	{
		// The XML layout holds both the render surface and the overlay views, and the banner
		// container must exist before loadAdMobLatest looks it up. The renderer is attached last.
		super.setContentView(R.layout.eatingxml);
		this.mRenderSurfaceView = findViewById(R.id.xmllayoutRenderSurfaceView);
		loadAdMobLatest();
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
	}

	public void show_eating_xml()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				layout = findViewById(R.id.layout);
				img = findViewById(R.id.imagetoeat);
				// Reads the picture saved under EatingFolder on external storage; the decoded
				// bitmap becomes the first state of the bites.
				bit = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/EatingFolder/image_to_eat.png");
				if (img.getVisibility() == View.INVISIBLE)
				{
					img.setVisibility(View.VISIBLE);
				}
				img.setImageBitmap(bit);
				touch_reg();
			}
		});
	}

	public void touch_reg()
	{

		// Once attached, every touch event on the image, whether down, move or up, takes another
		// bite.
		img.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// The touch's view coordinates are used as pixel coordinates in the bitmap.
		img.setImageBitmap(getBittenBitmap(bit, event.getX(), event.getY()));
		Debug.e("out" + screenHeight + "Y point" + event.getY());
		// The eating sound plays only inside the box x 90–390, y 169–300 and only while soundInfo
		// is not 1. A touch at (200, 250) plays it; a touch at (200, 100) only bites.
		if ((event.getY() > 169.0f && event.getY() < 300.0f) && (event.getX() > 90.0f && event.getX() < 390.0f))
		{
			Debug.e("in");
			if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
			{
				SoundClass.getInstance().eat_sound.seekTo(0);
				SoundClass.getInstance().eat_sound.play();
			}
		}
		// Returning true consumes the down event, so move events keep coming and the drag keeps
		// biting.
		return true;
	}

	// Punches a transparent circle of radius 30 at (x, y) out of the bitmap
	public Bitmap getBittenBitmap(Bitmap bitmap, float x, float y)
	{
		// The new bitmap takes its size from the field bit, not from the bitmap parameter; the two
		// are the same when called from onTouch.
		Bitmap result = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(false);

		// The circle is drawn in the default opaque paint on a transparent canvas, so only the
		// circle's pixels are opaque.
		canvas.drawCircle(x, y, 30.0f, paint);

		// SRC_OUT keeps the source only where the destination is transparent, so the image is
		// copied everywhere except inside the circle, which stays clear.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		// Storing the result makes bites add up: the next touch cuts into the already bitten
		// image.
		bit = result;
		return result;
	}

	public void invisible_img()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (img.getVisibility() == View.VISIBLE)
				{
					img.setVisibility(View.INVISIBLE);
				}
				// Removing the listener stops further bites and sounds while the image is hidden.
				img.setOnTouchListener(null);
			}
		});
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE, and
	 * applies it on the UI thread.
	 */
	public void setVisibleInvisibleToImageView(final int visibleOrNot)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				img.setVisibility(visibleOrNot);
			}
		});
	}

	private void loadAdMobLatest()
	{
		// This is Ad Mob Banner
		adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setBackgroundColor(Color.TRANSPARENT);
		adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
		// The banner loads right away; the interstitial below is only created here and loads later
		// through admobInterstitial.
		adViewAdMobBanner.setAdUnitId(getString(R.string.add_mob_id));
		RelativeLayout adViewAdMobBannerLayout = findViewById(R.id.lay_admob_banner);
		adViewAdMobBannerLayout.addView(adViewAdMobBanner);
		adViewAdMobBanner.loadAd(new AdRequest.Builder().build());

		// This is Ad Mob Interstitial
		adMobInterstitial = new InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.add_mob_intersial_id));

	}

	public void admobInterstitial()
	{
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				// A loaded interstitial is shown; otherwise a load is requested and show is called
				// straight after it.
				if (adMobInterstitial.isLoaded())
				{
					adMobInterstitial.show();
				}
				else
				{
					adMobInterstitial.loadAd(new AdRequest.Builder().build());
					adMobInterstitial.show();
				}
			}
		});
	}

	public void mCupsList(final int v)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// mCupsList and mLidsList both look up R.id.list, so they share one view, and the
				// last call replaces its click listener and adapter.
				mCupListView = findViewById(R.id.list);
				mCupListView.setItemMargin(10);
				mCupListView.setLongClickable(true);

				mCupListView.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View child, final int position, long id)
					{

						// The two checks split all positions: 0–5 are always selectable, and 6 and
						// up need the "cups" flag or else start purchase request 1004.
						if (position < 6)
						{
							cupValue = position;
							selectedCupInstance().nextArrow.setScale(1.0f);
							// Cup frames start at 14, so position 2 shows frame 16. count = 1
							// marks that a cup has been picked.
							selectedCupInstance().selectedCupCover.animate(new long[] { 100 }, new int[] { position + 14 });
							selectedCupInstance().count = 1;
						}
						if (position > 5)
						{
							if (getPurchased(cups))
							{
								cupValue = position;
								selectedCupInstance().nextArrow.setScale(1.0f);
								selectedCupInstance().selectedCupCover.animate(new long[] { 100 }, new int[] { position + 14 });
								selectedCupInstance().count = 1;
							}
							else
							{
								mHelper.launchPurchaseFlow(Game.this, cups, 1004, mPurchaseFinishedListener, "");
							}
						}
					}
				});

				mCupListView.setAdapter(new CupandLidsListAdapter(Game.this));
				// v = 0 shows the list, v = 1 hides it, and any other value leaves the visibility
				// as it was.
				if (v == 0)
				{
					mCupListView.setVisibility(View.VISIBLE);
				}
				if (v == 1)
				{
					mCupListView.setVisibility(View.GONE);
				}
			}
		});
	}

	public void mLidsList(final int v)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mLidsListView = findViewById(R.id.list);
				mLidsListView.setItemMargin(10);
				mLidsListView.setLongClickable(true);

				mLidsListView.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View child, final int position, long id)
					{
						if (position < 6)
						{
							lidValue = position;
							lidChosen = true;
							// count = 2 marks that a lid has been picked after the cup; lid frames
							// start at 1, so position 0 shows frame 1.
							selectedCupInstance().count = 2;
							selectedCupInstance().nextArrow.setScale(1.0f);
							selectedCupInstance().selectedCupLid.setScale(1.0f);
							selectedCupInstance().selectedCupLid.animate(new long[] { 100 }, new int[] { position + 1 });
						}
						if (position > 5)
						{
							if (getPurchased(lids))
							{
								lidValue = position;
								lidChosen = true;
								selectedCupInstance().count = 2;
								selectedCupInstance().nextArrow.setScale(1.0f);
								selectedCupInstance().selectedCupLid.setScale(1.0f);
								selectedCupInstance().selectedCupLid.animate(new long[] { 100 }, new int[] { position + 1 });
							}
							else
							{
								// Locked lids start purchase request 1005; the request codes
								// 1001–1005 are different for each category.
								mHelper.launchPurchaseFlow(Game.this, lids, 1005, mPurchaseFinishedListener, "");
							}
						}
					}
				});

				mLidsListView.setAdapter(new CupandLidsListAdapter(Game.this));
				if (v == 0)
				{
					mLidsListView.setVisibility(View.VISIBLE);
				}
				if (v == 1)
				{
					mLidsListView.setVisibility(View.GONE);
				}
			}
		});
	}

	public void mFruitsList(final int v)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Fruits, stickers and straws share the item_grid view, and each call replaces its
				// listener and adapter.
				itemGrid = findViewById(R.id.item_grid);
				itemGrid.setLongClickable(true);

				itemGrid.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View child, int position, long id)
					{
						val = position;
						if (position < 6)
						{
							DecorationInstance().SelectedFruit();
							DecorationInstance().next_arrow.setScale(1.0f);
						}
						if (position > 5)
						{
							if (getPurchased(fruits))
							{
								DecorationInstance().SelectedFruit();
								DecorationInstance().next_arrow.setScale(1.0f);
							}
							else
							{
								mHelper.launchPurchaseFlow(Game.this, fruits, 1001, mPurchaseFinishedListener, "");
							}
						}

						// The grid hides after every click, including one that only started a
						// purchase flow.
						itemGrid.setVisibility(View.GONE);
					}
				});
				itemGrid.setAdapter(new DecorationListAdapter(Game.this));
				if (v == 0)
				{
					itemGrid.setVisibility(View.VISIBLE);
				}
				if (v == 1)
				{
					itemGrid.setVisibility(View.GONE);
				}
			}
		});
	}

	public void mStickersList(final int v)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				itemGrid = findViewById(R.id.item_grid);
				itemGrid.setLongClickable(true);

				itemGrid.setOnItemClickListener(new OnItemClickListener()
				{

					@Override
					public void onItemClick(AdapterView<?> parent, View child, final int position, long id)
					{
						val = position;
						if (position < 6)
						{
							DecorationInstance().SelectedStickers();
							DecorationInstance().next_arrow.setScale(1.0f);
						}
						if (position > 5)
						{
							if (getPurchased(stickers))
							{
								DecorationInstance().SelectedStickers();
								DecorationInstance().next_arrow.setScale(1.0f);
							}
							else
							{
								mHelper.launchPurchaseFlow(Game.this, stickers, 1002, mPurchaseFinishedListener, "");
							}
						}
						itemGrid.setVisibility(View.GONE);
					}
				});
				itemGrid.setAdapter(new DecorationListAdapter(Game.this));
				if (v == 0)
				{
					itemGrid.setVisibility(View.VISIBLE);
				}
				if (v == 1)
				{
					itemGrid.setVisibility(View.GONE);
				}
			}
		});
	}

	public void mStrawsList(final int v)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				itemGrid = findViewById(R.id.item_grid);
				itemGrid.setLongClickable(true);

				itemGrid.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View child, final int position, long id)
					{
						val = position;

						if (position < 6)
						{
							// Straw frames start at 47 and use a 1 ms frame time, so position 3
							// shows frame 50 right away.
							DecorationInstance().straw.animate(new long[] { 1 }, new int[] { position + 47 });
							DecorationInstance().next_arrow.setScale(1.0f);
						}
						if (position > 5)
						{
							if (getPurchased(straws))
							{
								DecorationInstance().straw.animate(new long[] { 1 }, new int[] { position + 47 });
								DecorationInstance().next_arrow.setScale(1.0f);
							}
							else
							{
								mHelper.launchPurchaseFlow(Game.this, straws, 1003, mPurchaseFinishedListener, "");
							}
						}
						itemGrid.setVisibility(View.GONE);
					}
				});

				itemGrid.setAdapter(new DecorationListAdapter(Game.this));
				if (v == 0)
				{
					itemGrid.setVisibility(View.VISIBLE);
				}
				if (v == 1)
				{
					itemGrid.setVisibility(View.GONE);
				}
			}
		});
	}

	/*
	 * Load In App Methods
	 */
	public void loadInApp()
	{
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		// mHelper is created in onCreateScene, and the pickers and onActivityResult use it from
		// then on.
		mHelper = new IabHelper(Game.this, base64EncodedPublicKey);

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				result.isSuccess();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Results from the purchase flows go to IabHelper first; only requests it does not handle
		// go on to the default handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data))
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void consumeItem()
	{
		// Starts the async query whose listener consumes the ITEM_NAME purchase.
		mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}

	public void setPurchesd(String item_name, Boolean purchsed)
	{
		// commit writes to disk at once, so the unlock is saved before the picker checks it again.
		editData.putBoolean(item_name, purchsed);
		editData.commit();
	}

	public Boolean getPurchased(String item_name)
	{
		// An SKU that was never stored reads as false, so its picker items stay locked.
		return saveData.getBoolean(item_name, false);
	}

	/**
	 * Short accessors for the singletons that the pickers and key handler use; each call gets the
	 * current instance again and keeps no reference.
	 */
	private SceneManager SceneMgr()
	{
		return SceneManager.getInstance();
	}

	private SelectCupScene selectedCupInstance()
	{
		return SelectCupScene.getInstance();
	}

	private DecoratingScene DecorationInstance()
	{
		return DecoratingScene.getInstance();
	}
}
