/*
 * Plays the flavour scene reached with cup 2 and lid 5. Picking a flavour places its sprites, and
 * holding the machine handle pours with sound until the cup is full. Releasing stops both the pour
 * and the sound. The next arrow appears only once the cup is full and leads to the decorating
 * scene. The other tests show the handle idle before a flavour is picked, and the exit dialog.
 */
package com.fensaria.frosty.frozen.slushy.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The flavour scene: pouring a flavour into the cup, and the back key's dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectFlavourTest {
	@Test
	public void aFlavourThenHoldingTheHandleFillsTheCup() {
		final Player player = new Player();
		final SelectFlavour flavour = player.toFlavour(2, 5);
		// The cup and lid chosen earlier carry over as tiles 16 and 6.
		assertEquals(16, flavour.selectedCupCover.getCurrentTileIndex());
		assertEquals(6, flavour.selectedLid.getCurrentTileIndex());

		player.tap(flavour.flavor_1_btn);
		final AnimatedSprite first = flavour.selectedFlavorInMachine;
		// A second flavour while the panel slides away takes the first one's place.
		player.play(0.2);
		player.tap(flavour.flavor_3_btn);
		assertEquals(28, flavour.selectedFlavorInMachine.getCurrentTileIndex());
		// The first flavour's sprite is detached, not left under the new one.
		assertNull(first.getParent());
		player.play(1.1);
		// By 1.3 s after the first tap, the item holder rests at x 1000.
		assertEquals(1000, flavour.item_holder.getX(), 0);

		player.touch(flavour.handle, MotionEvent.ACTION_DOWN);
		player.play(1);
		assertTrue(flavour.flavorDroppingAnimatedSprite.isVisible());
		assertTrue(SoundClass.getInstance().waterSound.isPlaying());
		assertEquals(22, flavour.handle.getCurrentTileIndex());
		// After one second of holding, the cup is only partly filled: its scale lies between 0 and
		// 0.9.
		final float partly = flavour.SelectedFlavorINCup.getScaleX();
		assertTrue(partly > 0 && partly < 0.9f);
		player.touch(flavour.handle, MotionEvent.ACTION_UP);
		assertFalse(flavour.flavorDroppingAnimatedSprite.isVisible());
		assertFalse(SoundClass.getInstance().waterSound.isPlaying());
		player.play(1);
		// A partly filled cup keeps the next arrow hidden even after release.
		assertEquals(0, flavour.next_arrow.getScaleX(), 0);

		player.touch(flavour.handle, MotionEvent.ACTION_DOWN);
		// Six more seconds of holding fill the cup to scale 1, which removes the handle's touch
		// area.
		player.play(6);
		player.touch(flavour.handle, MotionEvent.ACTION_UP);
		assertEquals(1, flavour.SelectedFlavorINCup.getScaleX(), 0);
		assertEquals(1, flavour.next_arrow.getScaleX(), 0);
		assertFalse(SoundClass.getInstance().waterSound.isPlaying());
		assertFalse("the full cup's handle takes no touches", flavour.getTouchAreas().contains(flavour.handle));

		player.tap(flavour.next_arrow);
		assertTrue(player.scene() instanceof DecoratingScene);
	}

	@Test
	public void eachFlavourButtonPutsItsFlavourInTheMachine() {
		for (int i = 0; i < 6; i++) {
			final Player player = new Player();
			final SelectFlavour flavour = player.toFlavour(2, 5);
			final AnimatedSprite[] buttons = { flavour.flavor_1_btn, flavour.flavor_2_btn, flavour.flavor_3_btn, flavour.flavor_4_btn, flavour.flavor_5_btn, flavour.flavor_6_btn };
			player.tap(buttons[i]);
			// Button i, counted from 0, gives tiles 26 + i, 14 + i and 8 + i; for example, the
			// third button gives 28, 16 and 10.
			assertEquals(26 + i, flavour.selectedFlavorInMachine.getCurrentTileIndex());
			assertEquals(14 + i, flavour.SelectedFlavorINCup.getCurrentTileIndex());
			assertEquals(8 + i, flavour.flavorDroppingAnimatedSprite.getCurrentTileIndex());
		}
	}

	@Test
	public void theHandleDoesNothingBeforeAFlavour() {
		final Player player = new Player();
		final SelectFlavour flavour = player.toFlavour(2, 5);
		// The top of the handle, above the flavour buttons that cover the rest of it.
		final float[] handleTop = flavour.handle.convertLocalToSceneCoordinates(84, 20);
		player.touch(handleTop[0], handleTop[1], MotionEvent.ACTION_DOWN);
		player.play(2);
		player.touch(handleTop[0], handleTop[1], MotionEvent.ACTION_UP);
		// No pouring sprite is created, and the handle keeps tile 20.
		assertNull(flavour.flavorDroppingAnimatedSprite);
		assertEquals(20, flavour.handle.getCurrentTileIndex());
		assertFalse(SoundClass.getInstance().waterSound.isPlaying());
	}

	@Test
	public void backShowsTheExitDialogAndNoHidesIt() {
		final Player player = new Player();
		final SelectFlavour flavour = player.toFlavour(2, 5);
		// The dialog must cover the scene at once, reach full scale within 0.5 s, and leave the
		// same scene with no stray touch areas after no.
		player.backThenNo(flavour.transImg, flavour.dialog, flavour.noButton);
	}
}
