/*
 * Tests choosing a cup and a lid on the cup scene through Player and the rows of R.id.list. A free
 * cup sets the cover tile and shows the next arrow. A locked cup is applied only after the cups
 * purchase. The arrow leads on to the lids and then to the flavour scene with both choices, and
 * back opens the exit dialog. A row counts as locked when its lock image shares vg_privacy's
 * ConstantState.
 */
package com.fensaria.frosty.frozen.slushy.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.fensaria.frosty.frozen.slushy.maker.R;
import com.fensaria.frosty.frozen.slushy.maker.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.RobolectricTestRunner;

/**
 * The cup scene: choosing a cup and a lid, and the back key's dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCupSceneTest {
	@After
	public void unpaid() {
		IabHelper.setPaysForTests(false);
	}

	private static boolean locked(final Player pPlayer, final int pPosition) {
		final TwoWayView list = pPlayer.game.findViewById(R.id.list);
		// Builds a fresh row rather than reading the list's child, so the lock reflects the
		// adapter's current purchase state.
		final View row = list.getAdapter().getView(pPosition, null, list);
		return ((ImageView) row.findViewById(R.id.lock)).getDrawable().getConstantState() == pPlayer.game.getDrawable(R.drawable.vg_privacy).getConstantState();
	}

	@Test
	public void aFreeCupSetsTheCoverAndShowsTheNextArrow() {
		final Player player = new Player().toCups();
		final SelectCupScene cups = (SelectCupScene) player.scene();
		final TwoWayView list = player.game.findViewById(R.id.list);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(12, list.getAdapter().getCount());
		// The list lays out its child views only after the Looper runs.
		player.play(0.1);
		assertTrue(list.getChildCount() > 0);
		// The arrow is hidden until a cup is chosen, so a tap on its place does nothing.
		player.tap(cups.nextArrow);
		assertEquals(View.VISIBLE, list.getVisibility());

		player.pickFromList(3);
		assertEquals(17, cups.selectedCupCover.getCurrentTileIndex());
		assertEquals(1, cups.nextArrow.getScaleX(), 0);
	}

	@Test
	public void aLockedCupIsBoughtBeforeItApplies() {
		final Player player = new Player().toCups();
		final SelectCupScene cups = (SelectCupScene) player.scene();
		// Cup 2 applies and sets cover tile 16, which the refused pick below leaves in place.
		player.pickFromList(2);
		assertTrue(locked(player, 6) && locked(player, 11) && !locked(player, 5));

		player.pickFromList(8);
		// While unpaid, a locked pick neither buys nor applies.
		assertFalse(player.game.getPurchased("cups"));
		assertEquals(16, cups.selectedCupCover.getCurrentTileIndex());
		assertTrue(locked(player, 8));

		IabHelper.setPaysForTests(true);
		// With payments allowed, the pick buys cups, stored as true under cups in Data, and
		// unlocks rows 6 to 11; a second pick of 8 then applies it as tile 22.
		player.pickFromList(8);
		assertTrue(player.game.getSharedPreferences("Data", 0).getBoolean("cups", false));
		assertFalse(locked(player, 6) || locked(player, 11));
		player.pickFromList(8);
		assertEquals(22, cups.selectedCupCover.getCurrentTileIndex());
	}

	@Test
	public void theNextArrowLeadsToTheLidsThenToTheFlavourWithTheAppliedCupAndLid() {
		final Player player = new Player().toCups();
		final SelectCupScene cups = (SelectCupScene) player.scene();
		player.pickFromList(3);
		player.pickFromList(9);
		player.tap(cups.nextArrow);
		// Entering the lids hides the arrow again and sets valBtn to 1.
		assertEquals(0, cups.nextArrow.getScaleX(), 0);
		assertEquals(1, cups.valBtn);
		// A refused lid before any applied one leaves the arrow hidden.
		player.pickFromList(8);
		assertEquals(0, cups.nextArrow.getScaleX(), 0);

		player.pickFromList(4);
		assertEquals(1, cups.selectedCupLid.getScaleX(), 0);
		assertEquals(5, cups.selectedCupLid.getCurrentTileIndex());
		// Lid 8 is locked, so lid 4, tile 5, stays applied and is carried into the flavour scene.
		player.pickFromList(8);
		assertEquals(5, cups.selectedCupLid.getCurrentTileIndex());
		player.tap(cups.nextArrow);
		final SelectFlavour flavour = (SelectFlavour) player.scene();
		assertEquals(View.GONE, player.game.findViewById(R.id.list).getVisibility());
		assertEquals(17, flavour.selectedCupCover.getCurrentTileIndex());
		assertEquals(5, flavour.selectedLid.getCurrentTileIndex());
	}

	@Test
	public void backShowsTheExitDialogAndNoHidesIt() {
		final Player player = new Player().toCups();
		final SelectCupScene cups = (SelectCupScene) player.scene();
		final View list = player.game.findViewById(R.id.list);
		player.pickFromList(3);
		player.back();
		// Back hides the list while the dialog is up.
		assertEquals(View.GONE, list.getVisibility());
		player.play(0.5);
		// The overlay takes a tap on the next arrow under the open dialog.
		player.tap(cups.nextArrow);
		assertEquals(0, cups.valBtn);
		player.tap(cups.noButton);
		assertEquals(View.VISIBLE, list.getVisibility());
		// After no, the arrow works again and moves on to the lids.
		player.tap(cups.nextArrow);
		assertEquals(1, cups.valBtn);

		player.backThenNo(cups.transImg, cups.dialog, cups.noButton);
		// "no" shows the lids again, which apply.
		assertEquals(View.VISIBLE, list.getVisibility());
		player.pickFromList(4);
		assertEquals(5, cups.selectedCupLid.getCurrentTileIndex());
	}
}
