package com.zenbevio.secure.adapter;

import com.zenbevio.secure.model.BankCard;

/**
 * One row of CardListAdapter: a header has a title and no card, a card row an empty title.
 */
public class CardEntry {

	public final String title;
	public final BankCard card;

	/**
	 * No check enforces the header-or-card split; callers choose which argument is null.
	 */
	public CardEntry(String title, BankCard card) {
		this.title = title;
		this.card = card;
	}
}
