/*
 * Drives DecorationListAdapter directly, with no scene flow. Each row is built after setting
 * DecoratingScene's shared counter, which picks the category: 0 gives fruit icons, 1 sticker icons
 * and 2 straw icons, in the order of CATEGORIES. One test checks that the icon follows the counter
 * at positions 0, 7 and 18. The other checks that positions 6 to 18 show vg_privacy until that one
 * category is bought. Drawables are identified by the resource id Robolectric recorded when it
 * created them.
 */
package com.fensaria.frosty.frozen.slushy.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.fensaria.frosty.frozen.slushy.maker.scene.DecoratingScene;
import com.fensaria.frosty.frozen.slushy.maker.scene.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The decoration grid's rows: the icon follows DecoratingScene's counter, the lock the purchase
 * of that category.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorationListAdapterTest {
	private static final String[] CATEGORIES = { "fruits", "stickers", "straws" };
	private final Game game = new Player().game;
	private final GridView grid = game.findViewById(R.id.item_grid);
	private final DecorationListAdapter adapter = new DecorationListAdapter(game);

	/**
	 * Installs a fresh DecoratingScene as the shared instance, so row() has an instance to set the
	 * counter on that does not depend on any scene the game built.
	 */
	public DecorationListAdapterTest() {
		DecoratingScene.instance = new DecoratingScene();
	}

	/**
	 * The adapter reads the counter while building the view, so it must be set before getView.
	 */
	private View row(final int pCounter, final int pPosition, final View pRecycled) {
		DecoratingScene.getInstance().counter = pCounter;
		return adapter.getView(pPosition, pRecycled, grid);
	}

	private static int image(final View pRow, final int pId) {
		return shadowOf(((ImageView) pRow.findViewById(pId)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theIconComesFromTheOpenCategory() {
		final int[][] icons = {
				{ R.drawable.icon_fruit00, R.drawable.icon_fruit07, R.drawable.icon_fruit18 },
				{ R.drawable.icon_sticker00, R.drawable.icon_sticker07, R.drawable.icon_sticker18 },
				{ R.drawable.icon_straw00, R.drawable.icon_straw07, R.drawable.icon_straw18 } };
		// 19 rows means positions 0 to 18, and 18 is the last one checked below.
		assertEquals(19, adapter.getCount());
		View recycled = null;
		for (int counter = 0; counter < 3; counter++) {
			final int[] positions = { 0, 7, 18 };
			for (int i = 0; i < positions.length; i++) {
				// One view is recycled across all three categories, so each call must replace the
				// icon left by the previous one.
				recycled = row(counter, positions[i], recycled);
				assertEquals(icons[counter][i], image(recycled, R.id.title3));
			}
		}
	}

	@Test
	public void itemsSixToEighteenAreLockedUntilTheirCategoryIsBought() {
		for (int counter = 0; counter < 3; counter++) {
			final View locked = row(counter, 6, null);
			assertEquals(R.drawable.vg_privacy, image(locked, R.id.lock));
			assertEquals(R.drawable.vg_privacy, image(row(counter, 18, null), R.id.lock));
			// Position 5 reuses the locked row of position 6, so the adapter must clear the lock
			// and not rely on a freshly inflated row.
			assertEquals(android.R.color.transparent, image(row(counter, 5, locked), R.id.lock));
		}
		for (int counter = 0; counter < 3; counter++) {
			game.setPurchesd(CATEGORIES[counter], true);
			assertEquals(android.R.color.transparent, image(row(counter, 6, null), R.id.lock));
			assertEquals(android.R.color.transparent, image(row(counter, 18, null), R.id.lock));
			if (counter < 2) {
				// A purchase unlocks only its own category: after fruits are bought, sticker row 6
				// still shows vg_privacy.
				assertEquals(R.drawable.vg_privacy, image(row(counter + 1, 6, null), R.id.lock));
			}
		}
	}
}
