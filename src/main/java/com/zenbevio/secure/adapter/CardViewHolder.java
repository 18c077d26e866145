/*
 * Caches a card row's bank name, tail and status text views, found by the ids CardItemView gives
 * them, for CardListAdapter.bindCardView to fill.
 */
package com.zenbevio.secure.adapter;

import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.ui.CodeValues;

class CardViewHolder
{
	final CardListAdapter owner;
	
	public TextView bankNameView;
	public TextView statusView;
	public TextView tailView;

	public CardViewHolder(CardListAdapter cardListAdapter, View view)
	{
		this.owner = cardListAdapter;
		this.bankNameView = view.findViewById(CodeValues.bankNameId);
		this.tailView = view.findViewById(CodeValues.cardTailId);
		this.statusView = view.findViewById(CodeValues.cardStatusId);
	}
}
