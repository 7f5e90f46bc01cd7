/*
 * Plays the decorating scene through Player. Each test first pours cup 0, lid 0 and flavour 1 to
 * reach the scene, then drives the item grid, the next arrow, share, eat, home or the back-key
 * dialog. It asserts on sprites, views, written files and started intents. A scale of 0 marks a
 * hidden sprite, and the grid's visibility shows whether a pick is open. Purchases go through
 * IabHelper's static test switch, which the After method turns off so it cannot carry into later
 * tests.
 */
package com.fensaria.frosty.frozen.slushy.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.fensaria.frosty.frozen.slushy.maker.R;
import com.fensaria.frosty.frozen.slushy.maker.util.IabHelper;

import java.io.File;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The decorating scene, played from Game: fruits, stickers and straws, then share, eat and home,
 * and the back key's dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DecoratingSceneTest {
	private final Player player = new Player();
	private final GridView grid = player.game.findViewById(R.id.item_grid);

	@After
	public void unpaid() {
		IabHelper.setPaysForTests(false);
	}

	/** Cup 0, lid 0, flavour 1, the handle held until the cup is full, then decorating. */
	private DecoratingScene decorate() {
		final SelectFlavour flavour = player.toFlavour(0, 0);
		player.tap(flavour.flavor_1_btn);
		// Six seconds of holding fill the cup; the arrow check below confirms the cup was full
		// before moving on.
		player.touch(flavour.handle, MotionEvent.ACTION_DOWN);
		player.play(6);
		player.touch(flavour.handle, MotionEvent.ACTION_UP);
		assertEquals(1, flavour.next_arrow.getScaleX(), 0);
		player.tap(flavour.next_arrow);
		return (DecoratingScene) player.scene();
	}

	/** Opens the grid with the button and picks the item; returns the sprite added last, if any. */
	private AnimatedSprite pick(final DecoratingScene pScene, final AnimatedSprite pButton, final int pPosition) {
		// A pick that adds a sprite appends it at this index, so the count taken before the tap
		// tells whether anything was added.
		final int children = pScene.getChildCount();
		player.tap(pButton);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(19, grid.getCount());
		// The next arrow is hidden while the grid is open.
		assertEquals(0, pScene.next_arrow.getScaleX(), 0);
		grid.performItemClick(null, pPosition, pPosition);
		assertEquals(View.GONE, grid.getVisibility());
		// A locked item adds nothing, and the helper then returns null.
		return pScene.getChildCount() == children ? null : (AnimatedSprite) pScene.getChildByIndex(children);
	}

	/** Adds fruit 0 and taps the next arrow. */
	private DecoratingScene decorated() {
		final DecoratingScene scene = decorate();
		pick(scene, scene.btn_fruit, 0);
		player.tap(scene.next_arrow);
		return scene;
	}

	private static void assertCentre(final AnimatedSprite pSprite, final float pX, final float pY) {
		// Takes the centre in scene coordinates, so a moved sprite is checked where it shows, with
		// half a unit of tolerance for float error.
		final float[] centre = pSprite.convertLocalToSceneCoordinates(pSprite.getWidth() / 2, pSprite.getHeight() / 2);
		assertEquals(pX, centre[0], 0.5f);
		assertEquals(pY, centre[1], 0.5f);
	}

	@Test
	public void fruitGridAddsAFreeFruitNearTheCupButNotALockedOne() {
		final DecoratingScene scene = decorate();
		// Position 6 is locked while unpaid, so nothing is added and the arrow stays hidden.
		assertNull(pick(scene, scene.btn_fruit, 6));
		assertEquals(0, scene.next_arrow.getScaleX(), 0);
		final AnimatedSprite fruit = pick(scene, scene.btn_fruit, 2);
		assertEquals(6, fruit.getCurrentTileIndex());
		assertCentre(fruit, 239, 521.5f);
		// One added item is enough to show the next arrow.
		assertEquals(1, scene.next_arrow.getScaleX(), 0);
	}

	@Test
	public void aStickerIsAddedAndFollowsTheFinger() {
		final DecoratingScene scene = decorate();
		final AnimatedSprite sticker = pick(scene, scene.btn_stickers, 3);
		assertEquals(27, sticker.getCurrentTileIndex());
		assertEquals(1, scene.next_arrow.getScaleX(), 0);
		// Sticker 18 is locked, so this pick adds nothing and the first sticker is the one dragged
		// below.
		assertNull(pick(scene, scene.btn_stickers, 18));
		// The moves go to camera points rather than to the sprite, so only the last move decides
		// where it ends: 80, 700.
		player.touch(sticker, MotionEvent.ACTION_DOWN);
		player.touch(330, 300, MotionEvent.ACTION_MOVE);
		player.touch(80, 700, MotionEvent.ACTION_MOVE);
		player.touch(80, 700, MotionEvent.ACTION_UP);
		assertCentre(sticker, 80, 700);
	}

	@Test
	public void strawGridSetsTheStrawFrameAndItsLockedStrawsNeedTheStrawsPurchase() {
		final DecoratingScene scene = decorate();
		assertEquals(47, scene.straw.getCurrentTileIndex());
		pick(scene, scene.btn_straws, 3);
		// A straw pick changes the tile of the one straw sprite instead of adding a sprite;
		// position 3 gives tile 50.
		assertEquals(50, scene.straw.getCurrentTileIndex());
		pick(scene, scene.btn_straws, 7);
		// While unpaid, locked position 7 leaves the straw unchanged.
		assertEquals(50, scene.straw.getCurrentTileIndex());
		IabHelper.setPaysForTests(true);
		// With payments allowed, this pick records the straws purchase, and the following pick of
		// 7 then sets tile 54.
		pick(scene, scene.btn_straws, 7);
		assertTrue(player.game.getPurchased("straws"));
		pick(scene, scene.btn_straws, 7);
		assertEquals(54, scene.straw.getCurrentTileIndex());
	}

	@Test
	public void nextHidesTheBannerAndShowsHomeEatAndShare() {
		final DecoratingScene scene = decorated();
		// After next, the banner and the arrow are hidden, and the home, eat and share buttons are
		// attached to the scene.
		assertEquals(0, scene.banner.getScaleX(), 0);
		assertEquals(0, scene.next_arrow.getScaleX(), 0);
		for (final AnimatedSprite button : new AnimatedSprite[] { scene.homeBtn, scene.eatBtn, scene.shareBtn }) {
			assertSame(scene, button.getParent());
		}
		// Once decorating is over, the fruit button no longer opens the grid.
		player.tap(scene.btn_fruit);
		assertEquals(View.GONE, grid.getVisibility());
	}

	@Test
	public void shareWritesTheScreenshotThenOffersItToShare() {
		final DecoratingScene scene = decorated();
		final File file = new File(Environment.getExternalStorageDirectory(), "Demo Studio/Frosty Frozen Slushy Maker.png");
		player.tap(scene.shareBtn);
		// 20 ms is enough to write the screenshot but not to start an activity; 0.2 s more brings
		// the chooser with a send intent for that file.
		player.play(0.02);
		assertTrue(file.isFile());
		assertNull(shadowOf(player.game).getNextStartedActivity());
		player.play(0.2);
		final Intent chooser = shadowOf(player.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Picture Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void eatShowsTheCaptureAndTouchesBiteIt() {
		final DecoratingScene scene = decorated();
		player.tap(scene.eatBtn);
		player.play(0.25);
		// Eat writes the capture to this path before showing it in R.id.imagetoeat.
		final Bitmap capture = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/EatingFolder/image_to_eat.png");
		final int width = player.game.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, capture.getWidth());
		// The capture is full width and two thirds of the screen height: a screen 800 px high
		// gives (int)(800 / 1.5f) = 533.
		assertEquals((int) (player.game.getResources().getDisplayMetrics().heightPixels / 1.5f), capture.getHeight());
		assertEquals("Start Eating", ShadowToast.getTextOfLatestToast());
		for (final Sprite item : scene.eating_item_ArrayList) {
			assertFalse(item.isVisible());
		}
		final ImageView image = player.game.findViewById(R.id.imagetoeat);
		assertEquals(View.VISIBLE, image.getVisibility());
		// The first bite leaves the eat sound stopped and the second starts it.
		bite(image, 50, 100);
		assertFalse(SoundClass.getInstance().eat_sound.isPlaying());
		bite(image, 200, 250);
		assertTrue(SoundClass.getInstance().eat_sound.isPlaying());
		final Bitmap eaten = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// Both bitten points become fully transparent, while 130, 170 between them keeps alpha
		// 255, so each bite clears only an area around its point.
		assertEquals(0, Color.alpha(eaten.getPixel(50, 100)));
		assertEquals(0, Color.alpha(eaten.getPixel(200, 250)));
		assertEquals(255, Color.alpha(eaten.getPixel(130, 170)));
		// Back while eating hides the image again.
		player.back();
		assertEquals(View.INVISIBLE, image.getVisibility());
	}

	/**
	 * The touch goes straight to the ImageView in its own pixels, without Player's camera-unit
	 * conversion.
	 */
	private static void bite(final View pView, final float pX, final float pY) {
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pX, pY, 0);
		pView.dispatchTouchEvent(event);
		// obtain hands out a pooled event, so it is returned once dispatched.
		event.recycle();
	}

	@Test
	public void homeClearsTheHudAndShowsANewMenu() {
		final DecoratingScene scene = decorated();
		player.tap(scene.homeBtn);
		// Home switches the scene after a short delay; after 20 ms the HUD is empty and a menu is
		// current.
		player.play(0.02);
		assertEquals(0, player.game.hud.getChildCount());
		assertTrue(player.scene() instanceof MenuScene);
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(View.INVISIBLE, player.game.findViewById(R.id.imagetoeat).getVisibility());
	}

	@Test
	public void backSpinsInTheDialogOverTheGridAndYesGoesHome() {
		final DecoratingScene scene = decorate();
		player.tap(scene.btn_fruit);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Back first closes the open grid and shows the overlay at once, and the dialog reaches
		// full scale within 0.4 s.
		player.back();
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(1, scene.transImg.getScaleX(), 0);
		player.play(0.4);
		assertEquals(1, scene.dialog.getScaleX(), 0);
		player.tap(scene.yesButton);
		player.play(0.02);
		assertEquals(0, player.game.hud.getChildCount());
		assertTrue(player.scene() instanceof MenuScene);
	}
}
