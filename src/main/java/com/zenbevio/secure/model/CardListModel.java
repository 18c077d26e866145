package com.zenbevio.secure.model;

/**
 * The card list's state: the card in use, and the payer's own card number and id number.
 */
public class CardListModel {

	public BankCard currentCard;
	public BankCard userInfo;

	/**
	 * Either field may be null; both getters return the stored reference unchanged.
	 */
	public BankCard getCurrentCard() {
		return currentCard;
	}

	public BankCard getUserInfo() {
		return userInfo;
	}
}
