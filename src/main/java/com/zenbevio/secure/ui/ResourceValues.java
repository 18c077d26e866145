package com.zenbevio.secure.ui;

/**
 * The tables TitleLinkView, InputFormView, SmsCodeView, PayResultView and WebContentView read. Here
 * IdValues holds view ids and DimenValues the size keys of ui.IdValues.
 */
public final class ResourceValues {

	/**
	 * Size keys, the same as ui.IdValues.
	 */
	public static final class DimenValues {
		/**
		 * Copied from ui.IdValues when this class initializes, not on each read.
		 */
		public static int BUTTON_ALT_ID = com.zenbevio.secure.ui.IdValues.buttonAltId;
		public static int DIVIDER_ID = com.zenbevio.secure.ui.IdValues.dividerId;
		public static int EDITTEXT_ALT_ID = com.zenbevio.secure.ui.IdValues.editTextAltId;
		public static int TITLE_VIEW_ALT_ID = com.zenbevio.secure.ui.IdValues.titleViewAltId;
		public static int BANK_TEXT_ID = com.zenbevio.secure.ui.IdValues.bankTextId;
		public static int EDITTEXT_ID = com.zenbevio.secure.ui.IdValues.editTextId;
	}

	/**
	 * View ids. The SMS row shares its ids with SmsCodeInputView.
	 */
	public static final class IdValues {
		public static int WEB_VIEW_ID = 102801;
		public static int INFO_PROMPT_ID = 102802;
		public static int LINK_ROW_ID = 102803;
		public static int LINK_TEXT_ID = 102804;
		public static int STATIC_PROMPT_ID = 102805;
		/**
		 * Read from CodeValues at class initialization; every other id here is a fixed number from
		 * 102801 to 102812.
		 */
		public static int SMS_INPUT_ID = CodeValues.smsCodeInputId;
		public static int SMS_BUTTON_ID = CodeValues.sendSmsButtonId;
		/**
		 * Numbering continues at 102806 after the fixed ids above.
		 */
		public static int SUBMIT_BUTTON_ID = 102806;
		public static int FAILURE_TITLE_ID = 102807;
		public static int MESSAGE_TEXT_ID = 102808;
		public static int PAY_AGAIN_BUTTON_ID = 102809;
		public static int PAY_BACK_BUTTON_ID = 102810;
		public static int RETRY_ICON_ID = 102811;
		/**
		 * The next free number in this block is 102813.
		 */
		public static int retryRowId = 102812;
	}

	/**
	 * Colours, from ui.ColorValues.
	 */
	public static final class ColorValues {
		public static String colorDarkGrayAlt = com.zenbevio.secure.ui.ColorValues.colorDarkGrayAlt;
	}

	/**
	 * Texts, from ui.StringValues.
	 */
	public static final class StringValues {
		/**
		 * The confirm text; LayoutValues uses paymentConfirm for its own submitText.
		 */
		public static String submitText = com.zenbevio.secure.ui.StringValues.confirm;
		public static String smsCodeHint = com.zenbevio.secure.ui.StringValues.enterSixDigitSmsCode;
		public static String smsButtonText = com.zenbevio.secure.ui.StringValues.obtain;
		public static String smsInputHint = com.zenbevio.secure.ui.StringValues.enterSmsCode;
		public static String payFailureText = com.zenbevio.secure.ui.StringValues.payFailed;
		public static String payAgainText = com.zenbevio.secure.ui.StringValues.payAgain;
		public static String retryText = com.zenbevio.secure.ui.StringValues.callServiceHotline;
	}
}
