package com.zenbevio.secure.model;

/**
 * A bound bank card as the card list shows it. cardType "1" cards are listed first; cardNo may be
 * masked with '*'.
 */
public class BankCard {

	public String cardNo;
	public String bankName;
	public String cardType;
	public String bankCode;
	public String bindMobile;
	/**
	 * BankCardUtils treats a null or empty value as a card that cannot be paid with.
	 */
	public String agreementNo;
	public String cardHolder;
	public String idNo;
}
