/*
 * Defines int ids as public static fields, grouped by value range: the codeNNNNNN block from
 * 100000 to 101701, alias names that copy chosen code fields, and further named blocks in the
 * 1018xx to 1027xx ranges. Nothing here computes or checks anything; callers read the fields when
 * they need an id, and every value is set when the class initializes. Values run from 100000 to
 * 102703, so none collides with the 200100 to 201100 size keys in IdValues, even where the two
 * classes share a field name such as titleTextId.
 */
package com.zenbevio.secure.ui;

public final class CodeValues {

	/**
	 * Each codeNNNNNN field holds exactly the number in its name. None is final, so any class can
	 * reassign one at run time; this block is the source that the alias fields below copy from.
	 */
	public static int code100000 = 100000;
	public static int code100001 = 100001;
	public static int code100002 = 100002;

	public static int code100101 = 100101;
	public static int code100102 = 100102;

	public static int code100103 = 100103;
	public static int code100104 = 100104;
	public static int code100105 = 100105;
	public static int code100106 = 100106;
	public static int code100107 = 100107;
	public static int code100108 = 100108;

	public static int code100109 = 100109;
	public static int code100110 = 100110;

	public static int code100111 = 100111;
	public static int code100112 = 100112;
	public static int code100113 = 100113;
	public static int code100114 = 100114;
	public static int code100115 = 100115;
	public static int code100116 = 100116;
	public static int code100117 = 100117;

	public static int code100118 = 100118;
	public static int code100119 = 100119;
	public static int code100120 = 100120;
	public static int code100121 = 100121;
	public static int code100122 = 100122;

	public static int code100123 = 100123;
	public static int code100124 = 100124;
	public static int code100125 = 100125;
	public static int code100126 = 100126;
	public static int code100127 = 100127;

	public static int code100128 = 100128;
	public static int code100129 = 100129;

	public static int code100130 = 100130;
	public static int code100131 = 100131;
	public static int code100132 = 100132;
	public static int code100133 = 100133;
	public static int code100134 = 100134;

	public static int code100135 = 100135;
	public static int code100136 = 100136;

	public static int code100200 = 100200;

	public static int code100300 = 100300;
	public static int code100301 = 100301;
	public static int code100302 = 100302;
	public static int code100303 = 100303;
	public static int code100304 = 100304;
	public static int code100305 = 100305;

	public static int code100400 = 100400;
	public static int code100501 = 100501;

	public static int code100601 = 100601;
	public static int code100602 = 100602;
	public static int code100603 = 100603;
	public static int code100604 = 100604;
	public static int code100701 = 100701;
	public static int code100702 = 100702;
	public static int code100800 = 100800;
	public static int code100801 = 100801;
	public static int code100802 = 100802;
	public static int code100803 = 100803;
	public static int code100900 = 100900;
	public static int code101000 = 101000;

	public static int code101001 = 101001;
	public static int code101002 = 101002;
	public static int code101003 = 101003;
	public static int code101004 = 101004;

	public static int code101100 = 101100;
	public static int code101101 = 101101;
	public static int code101102 = 101102;
	public static int code101103 = 101103;

	public static int code101200 = 101200;
	public static int code101201 = 101201;
	public static int code101202 = 101202;
	public static int code101203 = 101203;
	public static int code101204 = 101204;
	public static int code101205 = 101205;

	public static int code101300 = 101300;
	public static int code101400 = 101400;
	public static int code101401 = 101401;
	public static int code101402 = 101402;
	public static int code101403 = 101403;
	public static int code101500 = 101500;

	public static int code101600 = 101600;
	public static int code101601 = 101601;
	public static int code101602 = 101602;

	public static int code101603 = 101603;
	public static int code101604 = 101604;
	public static int code101605 = 101605;
	public static int code101606 = 101606;
	public static int code101607 = 101607;

	public static int code101700 = 101700;
	public static int code101701 = 101701;

	/**
	 * The ids the views use, each one of the fields above; the other ids get their own groups.
	 */
	public static int holderNameRowId = code100110;
	/**
	 * Each alias copies the value of its code field once, during class initialization, in
	 * declaration order; a later assignment to, for example, code100111 leaves holderNameInputId
	 * at 100111. The aliases must stay below the fields they name, because Java rejects a static
	 * initializer that refers forward to a field by its simple name.
	 */
	public static int holderNameInputId = code100111;
	public static int idNumberInputId = code100114;
	public static int validityRowId = code100117;
	public static int validityValueId = code100118;
	public static int cvvRowId = code100119;
	public static int cvvInputId = code100120;
	public static int verifyNextButtonId = code100124;
	public static int lockIndicatorId = code100601;
	public static int gestureTopHintId = code100602;
	public static int lockPatternId = code100603;
	public static int gestureBottomHintId = code100604;
	public static int verifyHintId = code100701;
	public static int idTailInputId = code100702;
	public static int bankSelectTitleId = code101002;
	public static int bankSelectListId = code101103;
	public static int leftPlusId = code101200;
	public static int leftValueId = code101201;
	public static int leftMinusId = code101202;
	public static int rightPlusId = code101203;
	public static int rightValueId = code101204;
	public static int rightMinusId = code101205;
	public static int formInfoTextId = code101700;
	/**
	 * idNumberRowId is 101701 while ID_NUMBER_ROW below is 101819, and idNumberInputId (100114)
	 * differs from ID_NUMBER_INPUT (101821), so the lower-case and uppercase names are not
	 * interchangeable.
	 */
	public static int idNumberRowId = code101701;

	/**
	 * The three title ids reuse the first three code values, 100000 to 100002.
	 */
	public static int titleBackId = code100000;
	public static int titleTextId = code100001;
	public static int titleMoreId = code100002;

	/**
	 * Uppercase ids in this block run from 101801 to 101835 without gaps or repeats and sit above
	 * every code field, so none equals any id declared before it.
	 */
	public static int TITLE_TEXT = 101801;
	public static int CARD_NUMBER_INPUT = 101802;
	public static int HINT_ROW = 101803;
	public static int HINT_TEXT = 101804;
	public static int HINT_ICON = 101805;
	public static int ACTION_ROW = 101806;
	public static int ACTION_TEXT = 101807;
	public static int ACTION_ARROW = 101808;
	public static int DETAIL_SECTION = 101809;
	public static int DETAIL_NOTICE = 101810;
	public static int SUBMIT_SECTION = 101811;
	public static int SUBMIT_BUTTON = 101812;
	public static int NAME_ROW = 101813;
	public static int NAME_INPUT = 101814;
	public static int NAME_ICON = 101815;
	public static int ID_TYPE_ROW = 101816;
	public static int ID_TYPE_TEXT = 101817;
	public static int ID_TYPE_ARROW = 101818;
	public static int ID_NUMBER_ROW = 101819;
	public static int ID_NUMBER_LABEL = 101820;
	public static int ID_NUMBER_INPUT = 101821;
	public static int ID_NUMBER_ICON = 101822;
	public static int OWNER_ROW = 101823;
	public static int OWNER_TEXT = 101824;
	public static int OWNER_ICON = 101825;
	public static int CVV_ROW = 101826;
	public static int CVV_INPUT = 101827;
	public static int CVV_ICON = 101828;
	public static int MOBILE_ROW = 101829;
	public static int MOBILE_INPUT = 101830;
	public static int MOBILE_ICON = 101831;
	public static int SMS_CODE_INPUT = 101832;
	public static int SEND_SMS_BUTTON = 101833;
	public static int SMS_STATUS_TEXT = 101834;
	public static int GET_SMS_TEXT = 101835;

	/**
	 * A second block, 101901 to 101913. Several uppercase names here and in the block above, such
	 * as DEFAULT_VALUE, COUNT_DOWN_TEXT and GET_SMS_TEXT, also exist in StringValues as text, so
	 * the class prefix decides whether a reference is an int id or a String.
	 */
	public static int ERROR_INFO = 101901;
	public static int SUMMARY_VALUE = 101902;
	public static int DETAIL_VALUE = 101903;
	public static int DEFAULT_VALUE = 101904;
	public static int STATUS_VALUE = 101905;
	public static int BOLD_VALUE = 101906;
	public static int ERROR_ROW = 101907;
	public static int ERROR_TEXT = 101908;
	public static int PASSWORD_ROW = 101909;
	public static int PASSWORD_INPUT = 101910;
	public static int CLEAR_IMAGE = 101911;
	public static int SMS_BUTTON = 101912;
	public static int COUNT_DOWN_TEXT = 101913;

	public static int bankNameId = 102001;
	public static int cardTailId = 102002;
	public static int cardStatusId = 102003;

	public static int cardHeaderTextId = 102101;
	/**
	 * sectionTitleId copies cardHeaderTextId, so both names give the same id, 102101.
	 */
	public static int sectionTitleId = cardHeaderTextId;

	public static int bankCardNameId = 102201;
	public static int bankCardTipId = 102202;
	public static int bankCardSelectId = 102203;
	/**
	 * titleId, subtitleId and iconId copy the three bank-card ids just above, giving 102201 to
	 * 102203; CodeValues.titleId is therefore unrelated to titleTextId or titleBackId.
	 */
	public static int titleId = bankCardNameId;
	public static int subtitleId = bankCardTipId;
	public static int iconId = bankCardSelectId;

	/**
	 * Dialog ids occupy 102301 to 102308; this group and each one after it sits in its own
	 * hundred-block, which leaves room to add ids below the next block.
	 */
	public static int dialogContentId = 102301;
	public static int dialogTitleBarId = 102302;
	public static int dialogTitleTextId = 102303;
	public static int dialogTitleIconId = 102304;
	public static int dialogBodyId = 102305;
	public static int dialogButtonBarId = 102306;
	public static int dialogMessageId = 102307;
	public static int listViewId = 102308;

	public static int bankListViewId = 102401;
	public static int bankRadioGroupId = 102402;
	public static int supportBankTabId = 102403;
	public static int holidayInfoTabId = 102404;

	public static int rowLeftTextId = 102501;
	public static int rowRightTextId = 102502;

	public static int loadingTextId = 102601;

	/**
	 * smsCodeInputId and sendSmsButtonId (102702, 102703) are different values from SMS_CODE_INPUT
	 * and SEND_SMS_BUTTON (101832, 101833).
	 */
	public static int smsTipId = 102701;
	public static int smsCodeInputId = 102702;
	public static int sendSmsButtonId = 102703;
}
