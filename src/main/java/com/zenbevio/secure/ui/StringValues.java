/*
 * Holds user-facing Chinese text as public static String fields, followed by alias blocks that
 * copy some of them under other names. Format patterns use java.util.Formatter syntax, either
 * %1$s-style positional arguments or a bare %s, and need String.format with matching arguments.
 * Several fields hold identical text yet stay independent, and each alias copies its source only
 * once, at class initialization.
 */
package com.zenbevio.secure.ui;

public final class StringValues {

	public static String agreeServiceAgreement = "同意《服务协议》";
	public static String agreePayServiceAgreement = "同意《支付服务协议》";
	public static String serviceAgreement = "服务协议";
	public static String payServiceAgreement = "支付服务协议";
	public static String verifyCode = "验证码";
	public static String enterSixDigitSmsCode = "请输入6位短信验证码";
	/**
	 * Takes one argument: String.format(secondsFormat, 60) gives 60秒, and COUNT_DOWN_TEXT below
	 * copies this pattern.
	 */
	public static String secondsFormat = "%1$s秒";
	public static String enterSmsCode = "请输入短信验证码";
	/**
	 * Takes four positional arguments in order; passing fewer makes String.format throw
	 * MissingFormatArgumentException.
	 */
	public static String enterIdCardTailForCard = "请输入%1$s%2$s尾号%3$s所登记的身份证后%4$s位。";
	public static String verifying = "校验中...";
	public static String backToMerchant = "返回商户";
	public static String creditCard = "信用卡";
	public static String debitCard = "借记卡";
	public static String idCard = "身份证";
	public static String enterHolderCertNumber = "请输入持卡人证件证号";
	/**
	 * Takes three arguments: String.format(cardWithTailFormat, "A", "B", "1234") yields AB
	 * (尾号1234), with one space before the parenthesis.
	 */
	public static String cardWithTailFormat = "%1$s%2$s (尾号%3$s)";
	public static String name = "姓名";
	public static String enterHolderName = "请输入持卡人姓名";
	public static String cardNumber = "卡号";
	public static String enterBankCardNumber = "请输入银行卡号";
	public static String selectBankCard = "选择银行卡";
	public static String selectOtherBankCard = "选择其他银行卡";
	public static String underMaintenance = "维护中";
	public static String expired = "已过期";
	public static String underMaintenanceAlt = "维护中";
	public static String tailNumberFormat = "尾号%1$s";
	public static String obtain = "获取";
	public static String callServiceHotline = "拨打客服热线";
	public static String cancel = "取消";
	public static String selectBankCardType = "请选择银行卡类型";
	public static String confirm = "确认";
	public static String cvv2 = "CVV2";
	public static String enterCardBackThreeDigits = "请输入卡背面三位";
	public static String validity = "有效期";
	/**
	 * monthYearFormat takes two positional arguments, while monthFormat uses a plain %s that
	 * consumes the next argument in order.
	 */
	public static String monthYearFormat = "%1$s月/%2$s年";
	public static String monthFormat = "%s月";
	public static String selectDate = "请选择日期";
	public static String hint = "提示";
	/**
	 * Contains two newline escapes, and the single argument lands after the last one, alone on the
	 * final line; validityHelp and cvv2Help follow the same layout.
	 */
	public static String holderOnlyNotice = "为了您的账户资金安全，只能绑定持卡人本人的银行卡。\n获取更多帮助，可致电客服\n%1$s";
	public static String invalidBankCardNumber = "请输入正确的银行卡号";
	public static String invalidCvv2 = "请输入正确的卡背面三位";
	public static String invalidIdCardNumber = "请输入正确的身份证号";
	public static String invalidPhoneNumber = "请输入正确的手机号码";
	public static String invalidSmsCode = "请输入正确的短信验证码";
	public static String invalidName = "请输入正确的姓名";
	public static String abortPaymentPrompt = "正在支付,是否中止支付?";
	public static String goodsInfoFormat = "购买%1$s的%2$s";
	public static String enterIdCardLastFour = "请输入身份证后四位";
	public static String nextStep = "下一步";
	public static String ok = "确定";
	public static String enterGesturePassword = "请输入手势密码";
	public static String drawPatternAgain = "请再次绘制解锁图案";
	public static String patternMismatch = "与上次输入不一致,请重新输入!";
	public static String forgotGesturePassword = "忘记手势密码？";
	public static String drawUnlockPattern = "绘制解锁图案";
	public static String patternTooShort = "密码太短,最少四位，请重新输入";
	public static String goodsInfoPrepayFormat = "同意预授权%1$s的%2$s请输入短信校验码";
	public static String setGesturePassword = "设置手势密码";
	public static String payAgain = "重新支付";
	public static String payFailed = "支付失败！";
	public static String prepayFailed = "预授权失败！";
	public static String transactionProcessing = "交易处理中...";
	public static String payInitializing = "支付初始化...";
	public static String paying = "支付中...";
	/**
	 * smsConfirmRequired, smsCodeSent and smsCodeSentAlt each take one argument; the last two hold
	 * identical text but are separate fields.
	 */
	public static String smsConfirmRequired = "本次交易需要短信确认，验证码已发送至您手机%1$s";
	public static String smsCodeSent = "验证码已发送至您手机%1$s";
	public static String phoneNumber = "手机号";
	public static String enterBankReservedPhone = "请输入银行预留手机号";

	/**
	 * yuanSymbol holds the full-width form of the sign (U+FFE5), which compares unequal to the
	 * narrow ¥ (U+00A5).
	 */
	public static String yuanSymbol = "￥";
	public static String yuan = "元";
	public static String settingUp = "设置中...";
	public static String gestureSetSuccess = "设置手势码成功！";
	public static String setLabel = "设置";
	public static String setGesturePrompt = "为了您的支付安全，请设置手势码！";
	public static String smsCodeSentAlt = "验证码已发送至您手机%1$s";

	/**
	 * payTitle repeats the ll_title value in StringMap, and backToMerchant repeats its
	 * ll_pay_back_text value; an edit to one copy does not reach the other.
	 */
	public static String payTitle = "示例钱包";
	public static String userPayServiceAgreement = "用户支付服务协议";
	public static String myBankCards = "我的银行卡";

	public static String cardHolderHelp = "持卡人说明";
	public static String paymentConfirm = "付款确认";
	public static String preAuthorization = "预授权";
	public static String unbind = "解绑";
	public static String unbinding = "解绑中...";
	public static String confirmUnbindCard = "确认解绑此卡?";
	public static String bankCardPay = "银行卡支付";
	public static String bankCardBind = "银行卡绑定";
	public static String authPay = "认证支付";
	public static String bankCardPreAuth = "银行卡预授权";
	public static String flexiblePay = "随心付";
	/**
	 * verifyingAlt and certTypeAlt repeat verifying and certType as separate fields.
	 */
	public static String verifyingAlt = "校验中...";
	public static String selectPayMethod = "选择付款方式";
	/**
	 * Takes one bare %s: String.format(supportedBanksCountFormat, 12) gives 支持银行12家>>.
	 */
	public static String supportedBanksCountFormat = "支持银行%s家>>";
	public static String supportedBanks = "支持银行";
	public static String merchantNameLabel = "商户名称：";
	public static String identityInfo = "身份信息";
	public static String bankCardInfo = "银行卡信息";
	public static String cardHolderName = "持卡人姓名";
	public static String certType = "证件类型";
	public static String certNumber = "证件号码";
	public static String cardInfo = "卡信息";
	public static String loading = "加载中...";
	public static String completeInfoFormat = "请完善%1$s信息";
	public static String viewHelp = "查看帮助 >>";
	public static String abortBindPrompt = "正在绑卡,是否中止绑卡?";
	public static String cardNotSupported = "该卡暂不支持";
	public static String certTypeAlt = "证件类型";
	public static String validityHelpTitle = "有效期说明";
	public static String cvv2HelpTitle = "CVV2说明";
	public static String validityHelp = "有效期是打印在信用卡正面卡号下方，形如MM/YY的一串数字。\n获取更多帮助，可致电客服\n%1$s";
	public static String cvv2Help = "CVV2是打印在信用卡背面一串数字的后三位。\n获取更多帮助，可致电客服\n%1$s";

	/**
	 * From here on, each field copies an earlier one at class initialization, so it must stay
	 * below its source, because Java rejects the forward reference otherwise. TITLE, for example,
	 * holds the bankCardPay text.
	 */
	public static String TITLE = bankCardPay;
	public static String CARD_NUMBER_LABEL = cardNumber;
	public static String CARD_NUMBER_HINT = enterBankCardNumber;
	public static String ACTION_TEXT = selectBankCardType;
	public static String SUBMIT_TEXT = paymentConfirm;
	public static String NAME_LABEL = name;
	public static String NAME_HINT = enterHolderName;
	public static String ID_TYPE_LABEL = certType;
	public static String ID_CARD = idCard;
	public static String ID_NUMBER_HINT = enterHolderCertNumber;
	/**
	 * OWNER_LABEL holds the validity text; ERROR_ROW_LABEL below copies the same field.
	 */
	public static String OWNER_LABEL = validity;
	public static String CVV_LABEL = cvv2;
	public static String CVV_HINT = enterCardBackThreeDigits;
	public static String MOBILE_LABEL = phoneNumber;
	public static String MOBILE_HINT = enterBankReservedPhone;
	public static String SMS_CODE_LABEL = verifyCode;
	public static String SMS_CODE_HINT = enterSmsCode;
	public static String SEND_SMS_TEXT = obtain;
	/**
	 * GET_SMS_TEXT copies viewHelp; the int field of the same name in CodeValues is a separate
	 * value.
	 */
	public static String GET_SMS_TEXT = viewHelp;

	public static String SUMMARY_LABEL = merchantNameLabel;
	public static String USER_SECTION_TITLE = identityInfo;
	public static String DETAIL_LABEL = cardHolderName;
	public static String DEFAULT_LABEL = certType;
	public static String DEFAULT_VALUE = idCard;
	public static String STATUS_LABEL = certNumber;
	public static String CARD_SECTION_TITLE = bankCardInfo;
	public static String BOLD_ROW_LABEL = cardInfo;
	public static String ERROR_ROW_LABEL = validity;
	public static String PASSWORD_LABEL = cvv2;
	public static String PASSWORD_HINT = enterCardBackThreeDigits;
	public static String SMS_BUTTON_TEXT = obtain;
	/**
	 * COUNT_DOWN_TEXT is a pattern, not finished text: it needs String.format with the remaining
	 * seconds as its one argument.
	 */
	public static String COUNT_DOWN_TEXT = secondsFormat;
	public static String SUBMIT_BUTTON_TEXT = confirm;

	/**
	 * The lower-case aliases reuse earlier text: typeOneSectionTitle and supportBankTab both copy
	 * debitCard, and otherSectionTitle and holidayInfoTab both copy creditCard.
	 */
	public static String cardTailFormat = tailNumberFormat;
	public static String currentCardLabel = underMaintenance;
	public static String flaggedCardLabel = cardNotSupported;
	public static String typeOneSectionTitle = debitCard;
	public static String otherSectionTitle = creditCard;
	public static String bankSelectTitle = supportedBanks;
	public static String supportBankTab = debitCard;
	public static String holidayInfoTab = creditCard;
	public static String bottomDialogTitle = selectBankCard;
	/**
	 * bankCardTip copies underMaintenanceAlt while currentCardLabel copies underMaintenance; the
	 * text is equal, but the sources are separate fields.
	 */
	public static String bankCardTip = underMaintenanceAlt;
	public static String smsCodeHint = enterSmsCode;
	public static String sendSmsCodeText = obtain;
}
