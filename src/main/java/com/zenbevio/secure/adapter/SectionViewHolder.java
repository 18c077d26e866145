/*
 * Holds a section header row's title view, found by sectionTitleId, so that
 * CardListAdapter.bindHeaderView can set the section title.
 */
package com.zenbevio.secure.adapter;

import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.ui.CodeValues;

class SectionViewHolder
{
  public TextView titleView;
  final CardListAdapter owner;
  
  public SectionViewHolder(CardListAdapter cardListAdapter, View view)
  {
    this.owner = cardListAdapter;
    this.titleView = view.findViewById(CodeValues.sectionTitleId);
  }
}
