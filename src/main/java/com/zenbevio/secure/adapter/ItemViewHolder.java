/*
 * Caches a row view with its title, subtitle and icon views, found by CodeValues ids, and its
 * owning SelectableItemView. A view is null if the row lacks its id, since findViewById returns
 * null then.
 */
package com.zenbevio.secure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.ui.CodeValues;

class ItemViewHolder
{
	final SelectableItemView owner;
	View itemView;
	TextView titleView;
	TextView subtitleView;
	ImageView iconView;

	public ItemViewHolder(final SelectableItemView owner, final View view)
	{
		this.owner = owner;
		this.itemView = view;
		this.titleView = view.findViewById(CodeValues.titleId);
		this.subtitleView = view.findViewById(CodeValues.subtitleId);
		this.iconView = view.findViewById(CodeValues.iconId);
	}
}
