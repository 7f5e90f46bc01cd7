package com.fensaria.frosty.frozen.slushy.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.fensaria.frosty.frozen.slushy.maker.Player;
import com.fensaria.frosty.frozen.slushy.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 2 to 5 and 15, played on the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {
	@Test
	public void startPlaysNextThenShowsTheCupsHalfASecondLater() {
		final Player player = new Player().toMenu();
		final MenuScene menu = (MenuScene) player.scene();
		player.tap(menu.start_btn);
		assertTrue(SoundClass.getInstance().next.isPlaying());
		player.play(0.4);
		assertSame(menu, player.scene());
		player.play(0.2);
		assertTrue(player.scene() instanceof SelectCupScene);
		assertEquals(View.VISIBLE, player.game.findViewById(R.id.list).getVisibility());
	}
}
