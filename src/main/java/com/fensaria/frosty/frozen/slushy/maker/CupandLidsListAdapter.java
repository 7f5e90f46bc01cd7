/*
 * Feeds a list view a fixed run of twelve rows, each an item icon with a lock overlay, showing
 * either cup or lid artwork depending on flags read from shared singletons. getView inflates the
 * decoration layout only when no row can be recycled, and caches its two image views in a
 * ViewHolder tag. On each bind it picks the icon set from the activity held by ResourceManager or
 * from the SelectCupScene instance, then sets the icon by position. Rows from index six upward
 * carry a padlock image unless the activity reports the matching cups or lids purchase as bought.
 */
package com.fensaria.frosty.frozen.slushy.maker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fensaria.frosty.frozen.slushy.maker.manager.ResourceManager;
import com.fensaria.frosty.frozen.slushy.maker.scene.SelectCupScene;

public class CupandLidsListAdapter extends BaseAdapter{
	
	/**
	 * Used only to obtain a LayoutInflater when a new row has to be created; held for the
	 * adapter's lifetime.
	 */
	private final Context mContext;
	
	public CupandLidsListAdapter(final Context context) {
		this.mContext = context;
	}
	
	@Override
	public int getCount() {
		// Fixed at twelve, so the positions passed to getView run from 0 to 11.
		return 12;
	}

	@Override
	public Integer getItem(int position) {
		// The position itself serves as the item, autoboxed to Integer; no backing data collection
		// exists.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, matching getItem.
		return position;
	}
	

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder; // view lookup cache stored in tag

		// A null convertView means the list has no row to recycle, so the layout is inflated with
		// attachToRoot false and its two image views are looked up once and stored as the tag.
		// Later binds of that row reuse the tag instead of calling findViewById again.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.decoration, parent, false);
			holder = new ViewHolder();
			holder.title = convertView.findViewById(R.id.title3);

			holder.lock = convertView.findViewById(R.id.lock);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
	
		// Cup icons are chosen when the activity held by ResourceManager has valBtn 0. Each branch
		// sets both images because the row may have been recycled from another position, so a
		// padlock left there by an earlier bind has to be cleared explicitly.
		if(ResMgr().activity.valBtn==0){
			if(position==0){
				holder.title.setImageResource(R.drawable.icon_cup00);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			
			if(position==1){
				holder.title.setImageResource(R.drawable.icon_cup01);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			if(position==2){
				holder.title.setImageResource(R.drawable.icon_cup02);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			if(position==3){
				holder.title.setImageResource(R.drawable.icon_cup03);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			if(position==4){
				holder.title.setImageResource(R.drawable.icon_cup04);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			if(position==5){
				holder.title.setImageResource(R.drawable.icon_cup05);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			// From position 6 upward items are gated. One purchase flag for cups governs every
			// locked cup: position 9, for example, shows icon_cup09 with the vg_privacy overlay
			// until getPurchased(cups) returns true, and then a transparent lock.
			if(position==6){
				holder.title.setImageResource(R.drawable.icon_cup06);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.cups)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
			if(position==7){
				holder.title.setImageResource(R.drawable.icon_cup07);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.cups)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
			if(position==8){
				holder.title.setImageResource(R.drawable.icon_cup08);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.cups)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
			if(position==9){
				holder.title.setImageResource(R.drawable.icon_cup09);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.cups)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
			if(position==10){
				holder.title.setImageResource(R.drawable.icon_cup10);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.cups)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
			if(position==11){
				holder.title.setImageResource(R.drawable.icon_cup11);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.cups)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
			
			if(position==12){
				holder.title.setImageResource(R.drawable.icon_cup12);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.cups)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
		}
		// Lid icons use the same layout and lock rule, but this test reads valBtn from the
		// SelectCupScene singleton rather than the activity's field. Both tests run in turn, so if
		// both held, the lid images set here would replace the cup images.
		if(SelectCupSceneInstance().valBtn==1){
			if(position==0){
				holder.title.setImageResource(R.drawable.icon_cap00);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			
			if(position==1){
				holder.title.setImageResource(R.drawable.icon_cap01);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			if(position==2){
				holder.title.setImageResource(R.drawable.icon_cap02);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			if(position==3){
				holder.title.setImageResource(R.drawable.icon_cap03);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			if(position==4){
				holder.title.setImageResource(R.drawable.icon_cap04);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			if(position==5){
				holder.title.setImageResource(R.drawable.icon_cap05);
				holder.lock.setImageResource(android.R.color.transparent);
				
			}
			// Lids six and above are gated by the lids purchase, independently of the cups one.
			if(position==6){
				holder.title.setImageResource(R.drawable.icon_cap06);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.lids)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
			if(position==7){
				holder.title.setImageResource(R.drawable.icon_cap07);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.lids)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
			if(position==8){
				holder.title.setImageResource(R.drawable.icon_cap08);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.lids)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
			if(position==9){
				holder.title.setImageResource(R.drawable.icon_cap09);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.lids)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
			if(position==10){
				holder.title.setImageResource(R.drawable.icon_cap10);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.lids)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
					
			}
			if(position==11){
				holder.title.setImageResource(R.drawable.icon_cap11);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.lids)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
		
			}
			
			if(position==12){
				holder.title.setImageResource(R.drawable.icon_cap12);
				if(!ResMgr().activity.getPurchased(ResMgr().activity.lids)){
					holder.lock.setImageResource(R.drawable.vg_privacy);
				}else{
					holder.lock.setImageResource(android.R.color.transparent);
				}
				
			}
		}
		
	
		// The returned view is either the freshly inflated row or the recycled one, with its
		// images set by the branches above.
		return convertView;
	}

	
	/**
	 * Holds the two image views of one row so that binding avoids repeated lookups; title carries
	 * the item icon and lock the overlay.
	 */
	class ViewHolder {
		public ImageView title;
		
		public ImageView lock;
		
	}
	
	/**
	 * Both helpers fetch their singleton anew on each call rather than caching it in a field, so
	 * getView always reads the current instance.
	 */
	private SelectCupScene SelectCupSceneInstance() {
		return SelectCupScene.getInstance();
	}
	
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}
	
}
