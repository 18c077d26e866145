package com.zenbevio.secure.util;

import com.zenbevio.secure.display.ResourceHelper;
import com.zenbevio.secure.model.BankCard;

/**
 * Card checks for the card list. A bound card is known by its agreement number.
 */
public class BankCardUtils {

	/**
	 * False when current is null or has no agreement number, so two cards without one never count
	 * as the same card.
	 */
	public static boolean isSameCard(BankCard current, BankCard card) {
		return current != null && !ResourceHelper.isNullOrEmpty(current.agreementNo)
				&& current.agreementNo.equals(card.agreementNo);
	}

	/**
	 * A card without an agreement number cannot be paid with.
	 */
	public static boolean isFlagged(BankCard card) {
		return ResourceHelper.isNullOrEmpty(card.agreementNo);
	}
}
