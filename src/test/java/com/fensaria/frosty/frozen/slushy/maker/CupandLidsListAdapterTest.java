/*
 * Checks the rows of the list at R.id.list on the cup scene. Each row must show the drawable named
 * after its prefix and two-digit position, and rows past position 5 must show the vg_privacy lock
 * until the matching purchase flag is set. The same helper runs over cups, then over lids once a
 * cup is picked and the next arrow tapped, each time before and after the purchase.
 */
package com.fensaria.frosty.frozen.slushy.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.fensaria.frosty.frozen.slushy.maker.scene.Player;
import com.fensaria.frosty.frozen.slushy.maker.scene.SelectCupScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.RobolectricTestRunner;

/**
 * The cups and lids list: which icons show, and which carry the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class CupandLidsListAdapterTest {
	/**
	 * Drawables built from one resource share a ConstantState, so comparing these tells which
	 * resource an ImageView shows.
	 */
	private static Drawable.ConstantState shown(final ImageView pImageView) {
		return pImageView.getDrawable().getConstantState();
	}

	private static void assertRows(final Player pPlayer, final String pIcon, final boolean pLocked) {
		final TwoWayView list = pPlayer.game.findViewById(R.id.list);
		final ListAdapter adapter = list.getAdapter();
		View row = null;
		for (int position = 0; position < adapter.getCount(); position++) {
			// The previous row is passed back as the recycled view, so whatever the last position
			// left in it must be overwritten.
			row = adapter.getView(position, row, list);
			// Resolves the icon by name: for example, prefix icon_cup at position 3 gives
			// icon_cup03.
			final int icon = pPlayer.game.getResources().getIdentifier(String.format("%s%02d", pIcon, position), "drawable", pPlayer.game.getPackageName());
			assertSame(pIcon + position, pPlayer.game.getDrawable(icon).getConstantState(), shown((ImageView) row.findViewById(R.id.title3)));
			// Positions 6 and up show the lock only while unpaid, and positions 0 to 5 always show
			// the transparent colour.
			final int lock = (position > 5 && pLocked) ? R.drawable.vg_privacy : android.R.color.transparent;
			assertEquals(pIcon + position + " lock", pPlayer.game.getDrawable(lock).getConstantState(), shown((ImageView) row.findViewById(R.id.lock)));
		}
	}

	@Test
	public void cupsThenLidsShowTheirIconsLockedPerPurchase() {
		final Player player = new Player().toCups();
		assertRows(player, "icon_cup", true);
		player.game.setPurchesd("cups", true);
		assertRows(player, "icon_cup", false);

		player.pickFromList(0);
		player.tap(SelectCupScene.getInstance().nextArrow);
		assertRows(player, "icon_cap", true);
		player.game.setPurchesd("lids", true);
		assertRows(player, "icon_cap", false);
	}
}
