package com.zenbevio.secure.ui;

/**
 * The tables PaymentFormView reads: size keys, colours and texts from the ui tables, and its view ids.
 */
public final class LayoutValues {

	/**
	 * Size keys, the same as ui.IdValues.
	 */
	public static final class IdValues {
		/**
		 * Each value is copied when this class initializes, so a later change to a ui.IdValues
		 * field is not seen here.
		 */
		public static int titleViewId = com.zenbevio.secure.ui.IdValues.titleViewId;
		public static int editTextId = com.zenbevio.secure.ui.IdValues.editTextId;
		public static int buttonAltId = com.zenbevio.secure.ui.IdValues.buttonAltId;
		public static int dividerAltId = com.zenbevio.secure.ui.IdValues.dividerAltId;
		public static int dividerId = com.zenbevio.secure.ui.IdValues.dividerId;
		public static int payBackAltId = com.zenbevio.secure.ui.IdValues.payBackAltId;
		public static int payBackId = com.zenbevio.secure.ui.IdValues.payBackId;
		public static int bankTextId = com.zenbevio.secure.ui.IdValues.bankTextId;
		public static int bankDividerId = com.zenbevio.secure.ui.IdValues.bankDividerId;
		/**
		 * Not a key of its own: it equals dividerAltId, so it reads the 66 entry in all three size
		 * maps.
		 */
		public static int labelWidthId = com.zenbevio.secure.ui.IdValues.dividerAltId;
		/**
		 * Equals bankSelectId, which maps to 14 in every size map.
		 */
		public static int smallTextId = com.zenbevio.secure.ui.IdValues.bankSelectId;
	}

	/**
	 * Colours, from ui.ColorValues.
	 */
	public static final class ColorValues {
		/**
		 * Copied once at class initialization, like every field in these tables.
		 */
		public static String textPrimary = com.zenbevio.secure.ui.ColorValues.colorDarkGrayAlt;
	}

	/**
	 * Texts, from ui.StringValues.
	 */
	public static final class StringValues {
		/**
		 * Each text is captured when this class loads; a later reassignment in ui.StringValues is
		 * not reflected here.
		 */
		public static String agreementText = com.zenbevio.secure.ui.StringValues.agreeServiceAgreement;
		public static String agreementLinkText = com.zenbevio.secure.ui.StringValues.userPayServiceAgreement;
		public static String cardNumberLabel = com.zenbevio.secure.ui.StringValues.cardNumber;
		public static String cardNumberHint = com.zenbevio.secure.ui.StringValues.enterBankCardNumber;
		public static String cardTypeText = com.zenbevio.secure.ui.StringValues.selectBankCardType;
		public static String submitText = com.zenbevio.secure.ui.StringValues.paymentConfirm;
		public static String nameLabel = com.zenbevio.secure.ui.StringValues.name;
		public static String nameHint = com.zenbevio.secure.ui.StringValues.enterHolderName;
		public static String expiryLabel = com.zenbevio.secure.ui.StringValues.certType;
		public static String idNumberLabel = com.zenbevio.secure.ui.StringValues.idCard;
		public static String idNumberHint = com.zenbevio.secure.ui.StringValues.enterHolderCertNumber;
		public static String validityLabel = com.zenbevio.secure.ui.StringValues.validity;
		public static String cvvLabel = com.zenbevio.secure.ui.StringValues.cvv2;
		public static String cvvHint = com.zenbevio.secure.ui.StringValues.enterCardBackThreeDigits;
		public static String phoneLabel = com.zenbevio.secure.ui.StringValues.phoneNumber;
		public static String phoneHint = com.zenbevio.secure.ui.StringValues.enterBankReservedPhone;
		public static String smsLabel = com.zenbevio.secure.ui.StringValues.verifyCode;
		public static String smsHint = com.zenbevio.secure.ui.StringValues.enterSmsCode;
		public static String smsSendText = com.zenbevio.secure.ui.StringValues.obtain;
		public static String footerLinkText = com.zenbevio.secure.ui.StringValues.viewHelp;
	}

	/**
	 * View ids, each one distinct.
	 */
	public static final class ViewIds {
		/**
		 * Uses the 1029xx block, while ResourceValues uses 1028xx, so the two sets of ids never
		 * overlap.
		 */
		public static int headerTitle = 102901;
		public static int headerAmount = 102902;
		public static int agreementLabel = 102903;
		public static int agreementLink = 102904;
		public static int cardNumberInput = 102905;
		public static int cardTipRow = 102906;
		public static int cardTipText = 102907;
		public static int cardTipIcon = 102908;
		public static int cardTypeRow = 102909;
		public static int cardTypeText = 102910;
		public static int cardTypeArrow = 102911;
		public static int detailsGroup = 102912;
		public static int detailsTip = 102913;
		public static int submitSection = 102914;
		public static int submitButton = 102915;
		public static int nameRow = 102916;
		public static int nameInput = 102917;
		public static int nameClear = 102918;
		public static int expiryRow = 102919;
		public static int expirySummary = 102920;
		public static int expiryArrow = 102921;
		public static int idNumberRow = 102922;
		public static int idNumberLabel = 102923;
		public static int idNumberInput = 102924;
		public static int idNumberClear = 102925;
		public static int validityRow = 102926;
		public static int validitySelector = 102927;
		public static int validityIcon = 102928;
		public static int cvvRow = 102929;
		public static int cvvInput = 102930;
		public static int cvvIcon = 102931;
		public static int phoneRow = 102932;
		public static int phoneInput = 102933;
		public static int phoneIcon = 102934;
		public static int smsInput = 102935;
		public static int smsSendButton = 102936;
		public static int countdownText = 102937;
		/**
		 * A new id should take the next free number, 102939, to keep every id distinct.
		 */
		public static int footerLink = 102938;
	}
}
