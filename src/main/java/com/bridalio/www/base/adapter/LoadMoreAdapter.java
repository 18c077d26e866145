/*
 * Adds a trailing load-more footer row to a paged list. getCount stores the item count and adds
 * one row while the page info says pages remain. getItemViewType marks the position equal to that
 * stored count as the footer, and getView inflates listitem_load_more for it. setItemsWithPage and
 * appendItemsWithPage set new page info before changing the items, and subclasses call
 * initImageOptions to set up image loading for their rows.
 */
package com.bridalio.www.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.xfli.wm.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import lanritra.unity.Count;

public abstract class LoadMoreAdapter<T> extends BaseListAdapter<T> {
	protected final int normalItemType = 0;
	protected final int loadMoreItemType = 1;
	protected DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader;
	protected Count pageInfo;
	
	/**
	 * Written by getCount and read by getItemViewType, so getItemViewType is only right after
	 * getCount has run for the current data.
	 */
	protected int itemCount = 0;
	
	public LoadMoreAdapter(Context context, List<T> items, Count pageInfo) {
		super(context, items);
		
		// A null pageInfo is replaced by a default Count so getCount can read its fields.
		this.pageInfo = pageInfo == null ? new Count(0,0,0,0,true):pageInfo;
	}
	
	/**
	 * The constructor does not call this, so displayOptions and imageLoader stay null until a
	 * subclass calls it. RGB_565 with in-sample scaling keeps decoded bitmaps small, and images
	 * are cached in memory and on disk.
	 */
	protected void initImageOptions(){
		displayOptions = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.cacheInMemory(true).cacheOnDisk(true)
			.showImageOnLoading(R.mipmap.ic_loading)
			.considerExifParams(true).build();
		imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public int getCount() {
		itemCount = items.size();
		// Example: 10 items with pagenow 1 and pageall 3 give 11 rows, the 11th at position 10
		// being the footer; with pagenow 3 and pageall 3 they give 10. An empty list gives 0, so a
		// footer never shows on its own.
		if(itemCount > 0){
			// one extra row for the load-more footer while pages remain
			return pageInfo.pagenow < pageInfo.pageall ? itemCount + 1 : itemCount;
		}
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return position == itemCount ? loadMoreItemType : normalItemType;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			switch(getItemViewType(position)){
				case normalItemType:
					convertView = View.inflate(context, getItemLayoutId(), null);
					holder = new ViewHolder(this, convertView);
					convertView.setTag(holder);
					break;
				case loadMoreItemType:
					convertView = View.inflate(context, R.layout.listitem_load_more, null);
					holder = new ViewHolder(this, convertView);
					convertView.setTag(holder);
					break;
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The footer row also reaches getItemView, where getItem(position) returns null because
		// its position equals the item count.
		return getItemView(position, convertView, holder);
	}
	
	/**
	 * Page info is set before replaceItems because its notifyDataSetChanged makes the list call
	 * getCount, which reads pageInfo; pageInfo must be non-null here.
	 */
	public void setItemsWithPage(List<T> newItems,Count pageInfo){
		this.pageInfo = pageInfo;
		super.replaceItems(newItems);
	}
	
	public void appendItemsWithPage(List<T> newItems,Count pageInfo){
		this.pageInfo = pageInfo;
		super.addItems(newItems);
	}

}
