package com.zenbevio.secure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.ui.CodeValues;

/**
 * Row holder for a compact layout. The row must contain the subtitle and icon ids, because both
 * views are hidden at once (8 is GONE), and a missing one throws NullPointerException.
 */
class HiddenSubtitleViewHolder
{
  final CompactOwnerView owner;	
  
  View itemView;
  TextView titleView;
  TextView subtitleView;
  ImageView iconView;

  public HiddenSubtitleViewHolder(final CompactOwnerView compactOwner, View paramView)
  {
    this.owner = compactOwner;
    this.itemView = paramView;
    this.titleView = ((TextView)paramView.findViewById(CodeValues.titleId));
    this.subtitleView = ((TextView)paramView.findViewById(CodeValues.subtitleId));
    this.iconView = ((ImageView)paramView.findViewById(CodeValues.iconId));
    this.subtitleView.setVisibility(8);
    this.iconView.setVisibility(8);
  }
}
