/*
 * Supplies the 19 cells of a decoration picker list, each an icon with an optional lock overlay.
 * getView inflates a row or reuses a recycled one, and keeps the row's two ImageViews in a
 * ViewHolder stored as the view's tag. It then reads counter from the shared DecoratingScene
 * singleton to pick one of three icon sets: fruit for 0, sticker for 1 and straw for 2. Positions
 * 0 to 5 of each set never get a lock image. Positions 6 to 18 show a lock unless the
 * ResourceManager singleton's activity reports that set's flag as purchased. Both singletons are
 * read again on every bind, so a row reflects the state at the moment the list asks for it.
 */
package com.fensaria.frosty.frozen.slushy.maker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fensaria.frosty.frozen.slushy.maker.manager.ResourceManager;
import com.fensaria.frosty.frozen.slushy.maker.scene.DecoratingScene;

/**
 * Holds no list of items: what a position shows is worked out in getView from the position and the
 * current shared state, not from data stored here.
 */
public class DecorationListAdapter extends BaseAdapter {

	/**
	 * Used only to get a LayoutInflater when a new row has to be built.
	 */
	private final Context mContext;

	/**
	 * Takes nothing but a context, because icon choice and lock state come from the singletons
	 * each time a row is bound.
	 */
	public DecorationListAdapter(final Context context) {
        this.mContext = context;
	}

	@Override
	public int getCount() {
		// Fixed at 19 to match positions 0 to 18, the only positions each category block handles.
		// Raising it without adding branches would produce rows that are never given images.
		return 19;
	}

	@Override
	public Integer getItem(final int position) {
		// The item is just the position boxed, so getItem(12) yields 12. Mapping that index to a
		// fruit, sticker or straw needs the current counter as well.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the id, since the adapter keeps no separate keys.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {

		// Both locals are final and assigned exactly once, in whichever branch runs below.
		final View decorationListView;
		final ViewHolder holder;

		// A null convertView means the list has no recycled row to offer, so a fresh one is built.
		if (convertView == null) {
			// attachToRoot is false so the parent's layout params are applied, while the
			// AdapterView still adds the child itself. AdapterView does not support addView, so
			// attaching here would fail.
			decorationListView = LayoutInflater.from(this.mContext).inflate(
					R.layout.decoration, parent, false);
			holder = new ViewHolder();
			// Despite its name, title holds the decoration icon. Both lookups run once per
			// inflated row, not on every bind.
			holder.title = decorationListView.findViewById(R.id.title3);
			holder.lock = decorationListView.findViewById(R.id.lock);
			// Storing the holder as the tag lets recycled rows skip findViewById.
			decorationListView.setTag(holder);

		} else {
			decorationListView = convertView;
			// This cast relies on every row handed back by the list having been tagged at
			// inflation above.
			holder = (ViewHolder) decorationListView.getTag();
		}
		
		// counter is read from the singleton on each call, so a row bound after counter changes
		// shows the new set. Within each block the position tests are separate ifs, but their
		// values are distinct, so at most one matches.
		if(this.DecorationInstance().counter == 0)
		{
		if (position == 0) {
			holder.title.setImageResource(R.drawable.icon_fruit00);
			// The lock is cleared explicitly even on free items, because a recycled row may still
			// carry the lock image from the locked cell it showed before.
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 1) {
			holder.title.setImageResource(R.drawable.icon_fruit01);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 2) {
			holder.title.setImageResource(R.drawable.icon_fruit02);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 3) {
			holder.title.setImageResource(R.drawable.icon_fruit03);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 4) {
			holder.title.setImageResource(R.drawable.icon_fruit04);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 5) {
			holder.title.setImageResource(R.drawable.icon_fruit05);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 6) {
			holder.title.setImageResource(R.drawable.icon_fruit06);
			// Every fruit cell from 6 to 18 checks the same fruits flag, so one purchase unlocks
			// all thirteen together. For example, position 9 with the flag false gets icon_fruit09
			// plus the vg_privacy overlay. With the flag true, it gets a transparent lock.
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 7) {
			holder.title.setImageResource(R.drawable.icon_fruit07);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 8) {
			holder.title.setImageResource(R.drawable.icon_fruit08);
			// Each locked branch sets the lock image in both cases, again so that a reused row
			// never keeps a stale overlay.
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 9) {
			holder.title.setImageResource(R.drawable.icon_fruit09);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 10) {
			holder.title.setImageResource(R.drawable.icon_fruit10);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		
		if (position == 11) {
			holder.title.setImageResource(R.drawable.icon_fruit11);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		
		if (position == 12) {
			holder.title.setImageResource(R.drawable.icon_fruit12);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		
		if (position == 13) {
			holder.title.setImageResource(R.drawable.icon_fruit13);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 14) {
			holder.title.setImageResource(R.drawable.icon_fruit14);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 15) {
			holder.title.setImageResource(R.drawable.icon_fruit15);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 16) {
			holder.title.setImageResource(R.drawable.icon_fruit16);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		
		if (position == 17) {
			holder.title.setImageResource(R.drawable.icon_fruit17);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		
		if (position == 18) {
			holder.title.setImageResource(R.drawable.icon_fruit18);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.fruits))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		}

		
		// counter 1 selects the sticker icons, with the same split: 0 to 5 free, 6 to 18 gated.
		if(this.DecorationInstance().counter == 1)
		{
		if (position == 0) {
			holder.title.setImageResource(R.drawable.icon_sticker00);
			// Same clearing of the lock as in the fruit block, needed for the same recycling
			// reason.
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 1) {
			holder.title.setImageResource(R.drawable.icon_sticker01);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 2) {
			holder.title.setImageResource(R.drawable.icon_sticker02);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 3) {
			holder.title.setImageResource(R.drawable.icon_sticker03);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 4) {
			holder.title.setImageResource(R.drawable.icon_sticker04);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 5) {
			holder.title.setImageResource(R.drawable.icon_sticker05);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 6) {
			holder.title.setImageResource(R.drawable.icon_sticker06);
			// Gated on the stickers flag, not fruits, so each category is unlocked on its own. A
			// fruit purchase leaves position 6 here locked.
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 7) {
			holder.title.setImageResource(R.drawable.icon_sticker07);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}

		if (position == 8) {
			holder.title.setImageResource(R.drawable.icon_sticker08);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 9) {
			holder.title.setImageResource(R.drawable.icon_sticker09);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 10) {
			holder.title.setImageResource(R.drawable.icon_sticker10);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 11) {
			holder.title.setImageResource(R.drawable.icon_sticker11);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 12) {
			holder.title.setImageResource(R.drawable.icon_sticker12);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 13) {
			holder.title.setImageResource(R.drawable.icon_sticker13);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 14) {
			holder.title.setImageResource(R.drawable.icon_sticker14);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 15) {
			// Only the drawable differs from the neighbouring branches; the lock test is the same
			// stickers check.
			holder.title.setImageResource(R.drawable.icon_sticker15);		
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 16) {
			holder.title.setImageResource(R.drawable.icon_sticker16);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}

		if (position == 17) {
			holder.title.setImageResource(R.drawable.icon_sticker17);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		
		if (position == 18) {
			holder.title.setImageResource(R.drawable.icon_sticker18);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.stickers))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		}
		
		// counter 2 selects the straw icons, split 0 to 5 free and 6 to 18 gated, as in the other
		// two blocks.
		if(this.DecorationInstance().counter == 2)
		{
		if (position == 0) {
			holder.title.setImageResource(R.drawable.icon_straw00);
			// Clears any leftover lock from a recycled row.
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 1) {
			holder.title.setImageResource(R.drawable.icon_straw01);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 2) {
			holder.title.setImageResource(R.drawable.icon_straw02);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 3) {
			holder.title.setImageResource(R.drawable.icon_straw03);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 4) {
			holder.title.setImageResource(R.drawable.icon_straw04);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 5) {
			holder.title.setImageResource(R.drawable.icon_straw05);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 6) {
			holder.title.setImageResource(R.drawable.icon_straw06);
			// Straw cells check the straws flag passed to getPurchased. For example, position 15
			// with that flag false shows icon_straw15 under the lock image.
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 7) {
			holder.title.setImageResource(R.drawable.icon_straw07);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 8) {
			holder.title.setImageResource(R.drawable.icon_straw08);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 9) {
			holder.title.setImageResource(R.drawable.icon_straw09);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 10) {
			holder.title.setImageResource(R.drawable.icon_straw10);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 11) {
			holder.title.setImageResource(R.drawable.icon_straw11);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 12) {
			holder.title.setImageResource(R.drawable.icon_straw12);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 13) {
			holder.title.setImageResource(R.drawable.icon_straw13);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 14) {
			holder.title.setImageResource(R.drawable.icon_straw14);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 15) {
			holder.title.setImageResource(R.drawable.icon_straw15);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 16) {
			holder.title.setImageResource(R.drawable.icon_straw16);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 17) {
			holder.title.setImageResource(R.drawable.icon_straw17);
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		
		if (position == 18) {
			holder.title.setImageResource(R.drawable.icon_straw18);
			// The last gated straw cell, matching the upper end of getCount's range.
			if(!this.ResMgr().activity.getPurchased(this.ResMgr().activity.straws))
				holder.lock.setImageResource(R.drawable.vg_privacy);
			else
				holder.lock.setImageResource(android.R.color.transparent);
		}
		
		}
		
		// If counter is anything other than 0, 1 or 2, no block runs. A recycled row then keeps
		// whatever images it last had, and a newly inflated row keeps the layout's defaults.
		return decorationListView;
	}
	
	/**
	 * Fetches the DecoratingScene singleton on each call rather than caching it, so getView always
	 * sees its current counter.
	 */
	private DecoratingScene DecorationInstance()
	{
		// getView calls this up to three times per bind, once for each counter test.
		return DecoratingScene.getInstance();
	}
	
	/**
	 * Fetched fresh on each call as well. Each lock check calls it twice, once for the activity
	 * and once for the flag passed in.
	 */
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

	/**
	 * Caches the two ImageViews of one row so binding a recycled row skips view lookups. As a
	 * non-static inner class, each holder also keeps a reference to this adapter.
	 */
	class ViewHolder {
		/**
		 * The decoration icon; set on every bind from the category and position.
		 */
		public ImageView title;
		/**
		 * The lock overlay: vg_privacy on an unpurchased gated cell, otherwise a transparent
		 * color.
		 */
		public ImageView lock;
	}
}
