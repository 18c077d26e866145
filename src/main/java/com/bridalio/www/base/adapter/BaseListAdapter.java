/*
 * Backs an Android list with a private ArrayList of items and inflates one row layout per
 * position. Each row and its ViewHolder go to the subclass's getItemView, and subclasses supply
 * getItemLayoutId and getItemView. addItems, clearItems and replaceItems change the list and then
 * call notifyDataSetChanged, so the attached list view asks getCount and getView again.
 */
package com.bridalio.www.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> items;

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		// Copies the caller's list, so later add, clear or replace calls never change it; a null
		// list becomes an empty one.
		this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// Returns null for a position at or past the end, which is what a footer row one past the
		// last item receives.
		return position >= items.size() ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// A new row is inflated only when there is no recycled view; the ViewHolder travels in
			// the view's tag so later reuse skips the view lookups.
			convertView = View.inflate(context, getItemLayoutId(), null);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return getItemView(position, convertView, holder);
	}

	public abstract int getItemLayoutId();
	public abstract View getItemView(int position, View convertView, ViewHolder holder);

	public List<T> getItems() {
		return items;
	}

	public void addItems(List<T> newItems){
		// newItems must be non-null, since ArrayList.addAll throws on null.
		items.addAll(newItems);
		notifyDataSetChanged();
	}
	
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
	public void replaceItems(List<T> newItems){
		items.clear();
		items.addAll(newItems);
		notifyDataSetChanged();
	}
}
