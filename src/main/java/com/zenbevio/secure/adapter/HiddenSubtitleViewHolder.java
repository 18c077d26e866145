package com.zenbevio.secure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.ui.CodeValues;

/**
 * Row holder for a compact layout. The row must contain the subtitle and icon ids, because both
 * views are hidden at once, and a missing one throws NullPointerException.
 */
class HiddenSubtitleViewHolder
{
  final CompactOwnerView owner;	
  
  View itemView;
  TextView titleView;
  TextView subtitleView;
  ImageView iconView;

  public HiddenSubtitleViewHolder(final CompactOwnerView compactOwner, View view)
  {
    this.owner = compactOwner;
    this.itemView = view;
    this.titleView = view.findViewById(CodeValues.titleId);
    this.subtitleView = view.findViewById(CodeValues.subtitleId);
    this.iconView = view.findViewById(CodeValues.iconId);
    this.subtitleView.setVisibility(View.GONE);
    this.iconView.setVisibility(View.GONE);
  }
}
