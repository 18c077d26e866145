/*
 * Caches the child views of one row by id, so findView calls findViewById on the root only the
 * first time it finds each id.
 */
package com.bridalio.www.base.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
	final BaseListAdapter adapter;
	private SparseArray<View> views;
	private View rootView;

	public ViewHolder(BaseListAdapter adapter, View rootView) {
		this.adapter = adapter;
		views = new SparseArray<View>();
		this.rootView = rootView;
	}

	@SuppressWarnings("unchecked")
	public <TT extends View> TT findView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = rootView.findViewById(id);
			views.put(id, view);
		}
		return (TT) view;
	}
}
