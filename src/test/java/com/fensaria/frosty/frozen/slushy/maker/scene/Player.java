package com.fensaria.frosty.frozen.slushy.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import com.fensaria.frosty.frozen.slushy.maker.Game;
import com.fensaria.frosty.frozen.slushy.maker.R;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays Game in Robolectric as a player does: game time passes on the main Looper, taps land on
 * the render view in view pixels, keys go through the activity.
 */
public class Player {
	/**
	 * setup runs create, start and resume and makes the activity visible, so the views are laid
	 * out and the engine runs.
	 */
	public final ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
	public final Game game = controller.get();

	public void play(final double pSeconds) {
		// Runs everything on the main Looper that falls due within the time. Seconds are truncated
		// to milliseconds, so 0.02 becomes 20 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	public Scene scene() {
		return game.getEngine().getScene();
	}

	/** Reaches the menu: the splash hands over after 4 s. */
	public Player toMenu() {
		// 4.1 s is just past the splash's 4 s handover.
		play(4.1);
		return this;
	}

	/** Reaches the cup scene: start on the menu, then half a second. */
	public Player toCups() {
		toMenu();
		tap(((MenuScene) scene()).start_btn);
		// 0.6 s is just past the half-second wait after start.
		play(0.6);
		return this;
	}

	/** Reaches the flavour scene with the given cup and lid. */
	public SelectFlavour toFlavour(final int pCup, final int pLid) {
		toCups();
		pickFromList(pCup);
		tap(SelectCupScene.getInstance().nextArrow);
		pickFromList(pLid);
		tap(SelectCupScene.getInstance().nextArrow);
		return (SelectFlavour) scene();
	}

	/** Taps an item of the cups and lids list, R.id.list. */
	public void pickFromList(final int pPosition) {
		final TwoWayView list = game.findViewById(R.id.list);
		// The view is null, and the position doubles as the id.
		list.performItemClick(null, pPosition, pPosition);
	}

	public void tap(final Sprite pSprite) {
		// Down and then up at the same point.
		touch(pSprite, MotionEvent.ACTION_DOWN);
		touch(pSprite, MotionEvent.ACTION_UP);
	}

	/** Touches the middle of the sprite. */
	public void touch(final Sprite pSprite, final int pAction) {
		final float[] at = pSprite.convertLocalToSceneCoordinates(pSprite.getWidth() / 2, pSprite.getHeight() / 2);
		touch(at[0], at[1], pAction);
	}

	/** Touches a point given in camera units. */
	public void touch(final float pX, final float pY, final int pAction) {
		final View view = game.findViewById(R.id.xmllayoutRenderSurfaceView);
		final long now = SystemClock.uptimeMillis();
		// Camera units are scaled to view pixels. On a 960 px wide view, x 240 becomes 480 px.
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 480f, pY * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() {
		// Only the key's down event is sent.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Back spins in the exit dialog over its overlay; its "no" hides it again. */
	public void backThenNo(final Sprite pOverlay, final Sprite pDialog, final Sprite pNo) {
		final Scene shown = scene();
		back();
		assertEquals(1, pOverlay.getScaleX(), 0);
		// 0.5 s lets the dialog finish spinning in.
		play(0.5);
		assertEquals(1, pDialog.getScaleX(), 0);
		tap(pNo);
		assertEquals(0, pOverlay.getScaleX(), 0);
		// "no" keeps the same scene and removes the overlay and "no" from its touch areas.
		assertSame(shown, scene());
		assertFalse(shown.getTouchAreas().contains(pOverlay) || shown.getTouchAreas().contains(pNo));
	}
}
