/*
 * Builds, entirely in code, a scrolling card-entry screen: a title bar on top, then a ScrollView
 * holding one vertical column of read-only info rows, section headers, input rows and a submit
 * button. The constructor adds children in their on-screen order and calls one private factory per
 * row. Each factory returns a detached row that only the constructor attaches. Widgets that other
 * code needs to read or change get ids from CodeValues, so findViewById can reach them after
 * construction. No fields are kept; the view tree itself is the only state.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

public class CardFormLayout extends LinearLayout {

	/**
	 * Builds the whole tree at once, so a new instance is a finished form with every row already
	 * attached.
	 */
	public CardFormLayout(Context context) {
		super(context);

		// Here -1 is MATCH_PARENT and -2 is WRAP_CONTENT, as everywhere in this file, so the form
		// fills its parent in both directions.
		setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(ResourceHelper.getColorFromConfig(context, "ll_bg_activity"));
		// The title bar is added before the scroll view, so it stays fixed at the top while the
		// rows below it scroll.
		addView(new TitleBarView(context));

		final ScrollView scrollView = new ScrollView(context);
		// Width fills the screen and height wraps the content, so a short form does not stretch,
		// while a tall one is held to the space under the title bar and scrolls.
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		// SCROLLBARS_OUTSIDE_INSET keeps the scroll bar out of the content area.
		scrollView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
		this.addView(scrollView);

		// 主要内容区域
		// LL mainArea
		LinearLayout llMain = new LinearLayout(context);
		// A ScrollView takes only one direct child, so every row goes into this column rather than
		// into the scroll view itself.
		llMain.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		llMain.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(llMain);
		// The order of the addView calls below is the order on screen; moving a call moves that
		// row.
		llMain.addView(createSummaryRow(context));

		// Divider: a full-width light grey strip whose height comes from dipToPx(context, 1.0f);
		// view_02 and view_03 repeat the same recipe.
		View view_01 = new View(context);
		view_01.setLayoutParams(new LinearLayout.LayoutParams(-1, ResourceHelper.dipToPx(context, 1.0f)));
		view_01.setBackgroundColor(Color.parseColor("#d7d7d7"));
		llMain.addView(view_01);

		// tv username
		TextView tvUserName = new TextView(context);
		LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(-2, -2);
		// Side and top margins come from IdValues; there is no right margin because the header
		// only wraps its text, and the bottom gap from dipToPx(10) separates it from the divider
		// below.
		llp1.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP), 0,
				ResourceHelper.dipToPx(context, 10.0f));

		tvUserName.setLayoutParams(llp1);
		tvUserName.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		tvUserName.setText(StringValues.USER_SECTION_TITLE);
		// The size from getDimenByIndex goes to setTextSize(float), which reads it as sp. Every
		// setTextSize call in this file follows this pattern, so keep changes consistent across them.
		tvUserName.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));
		// With no background, the header sits directly on the activity background set above.
		tvUserName.setBackgroundDrawable(null);

		// The icon is placed left of the text, and the padding set next keeps a gap between icon
		// and words.
		tvUserName.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.loadDrawableAsset(context, "ll_people"), null, null,
				null);
		tvUserName.setCompoundDrawablePadding(ResourceHelper.dipToPx(context, 5f));
		tvUserName.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));
		llMain.addView(tvUserName);

		View view_02 = new View(context);
		view_02.setLayoutParams(new LinearLayout.LayoutParams(-1, ResourceHelper.dipToPx(context, 1.0f)));
		view_02.setBackgroundColor(Color.parseColor("#d7d7d7"));
		llMain.addView(view_02);

		// Three label/value rows; only the default row's value starts with text, so the other
		// values are filled by their ids.
		llMain.addView(createDetailRow(context));
		llMain.addView(createDefaultRow(context));
		llMain.addView(createStatusRow(context));

		// tv cardNumber
		TextView tvCardNumber = new TextView(context);
		// Same recipe as the user header, differing only in text and icon; keep the two in step if
		// margins or sizes change.
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(-2, -2);
		llp2.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP), 0,
				ResourceHelper.dipToPx(context, 10f));
		tvCardNumber.setLayoutParams(llp2);
		tvCardNumber.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		tvCardNumber.setText(StringValues.CARD_SECTION_TITLE);
		tvCardNumber.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));
		tvCardNumber.setBackgroundDrawable(null);
		tvCardNumber.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.loadDrawableAsset(context, "ll_card"), null,
				null, null);
		tvCardNumber.setCompoundDrawablePadding(ResourceHelper.dipToPx(context, 5f));
		tvCardNumber.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));

		llMain.addView(tvCardNumber);

		View view_03 = new View(context);
		view_03.setLayoutParams(new LinearLayout.LayoutParams(-1, ResourceHelper.dipToPx(context, 1.0f)));
		view_03.setBackgroundColor(Color.parseColor("#d7d7d7"));
		llMain.addView(view_03);
		llMain.addView(createBoldRow(context));

		// textView mErrorInfo
		TextView mErrorInfo = new TextView(context);
		// Full width with side margins at both ends, so right gravity lines the text up with the
		// right edge of the rows below; it has no vertical margins and starts empty.
		LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(-1, -2);

		llp3.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0,
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0);
		mErrorInfo.setLayoutParams(llp3);
		mErrorInfo.setTextColor(Color.parseColor(ColorValues.TEXT_SECONDARY));
		mErrorInfo.setGravity(Gravity.RIGHT);
		mErrorInfo.setId(CodeValues.ERROR_INFO);

		llMain.addView(mErrorInfo);
		// The password row and the hidden error row are added GONE and take no space until shown;
		// the card number, SMS and hint rows are visible from the start.
		llMain.addView(createPasswordInputRow(context));
		llMain.addView(createHiddenErrorRow(context));
		llMain.addView(createCardNumberRow(context));
		llMain.addView(createSmsCodeRow(context));
		llMain.addView(createHintRow(context));

		Button mButton = new Button(context);
		// Full width and ROW_HEIGHT tall, with larger margins above and below (dipToPx 26 and 20)
		// to set the button apart from the hint row and the bottom of the scroll area.
		LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(-1, ResourceHelper.getDpDimen(context,
				IdValues.ROW_HEIGHT));
		llp4.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), ResourceHelper.dipToPx(context, 26),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), ResourceHelper.dipToPx(context, 20));

		mButton.setLayoutParams(llp4);
		// Drawable 300103 and the createTextColorList colors are also used by the SMS button, so
		// the two buttons look alike.
		mButton.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300103));
		// Starts disabled; it cannot be clicked until something calls setEnabled(true) on the view
		// with id SUBMIT_BUTTON.
		mButton.setEnabled(false);
		mButton.setTextColor(ResourceHelper.createTextColorList(context));
		mButton.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_BUTTON));
		mButton.setText(StringValues.SUBMIT_BUTTON_TEXT);
		mButton.setId(CodeValues.SUBMIT_BUTTON);

		llMain.addView(mButton);

	}

	/**
	 * Returns a fixed-height white strip with a label and a value side by side; the value has no
	 * text here and is filled through id SUMMARY_VALUE.
	 */
	private View createSummaryRow(Context context) {
		LinearLayout view = new LinearLayout(context);
		view.setLayoutParams(new LinearLayout.LayoutParams(-1, ResourceHelper.dipToPx(context, 60)));
		view.setBackgroundResource(android.R.color.white);
		view.setOrientation(LinearLayout.HORIZONTAL);

		TextView summaryRow_tv_title = new TextView(context);
		// Height -1 makes each text view as tall as the row, and CENTER gravity then centers the
		// text vertically within it.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-2, -1);
		llp.setMargins(ResourceHelper.getDpDimen(context, IdValues.PADDING_LEFT), 0, 0, 0);
		summaryRow_tv_title.setLayoutParams(llp);
		summaryRow_tv_title.setGravity(Gravity.CENTER);
		summaryRow_tv_title.setTextColor(Color.parseColor(ColorValues.TEXT_SECONDARY));
		summaryRow_tv_title.setText(StringValues.SUMMARY_LABEL);
		summaryRow_tv_title.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));

		TextView summaryRow_tv_value = new TextView(context);
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(-2, -1);
		// The value keeps the same gap from the title as the title keeps from the edge.
		llp2.setMargins(ResourceHelper.getDpDimen(context, IdValues.PADDING_LEFT), 0, 0, 0);
		summaryRow_tv_value.setLayoutParams(llp2);
		summaryRow_tv_value.setGravity(Gravity.CENTER);
		summaryRow_tv_value.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		summaryRow_tv_value.setId(CodeValues.SUMMARY_VALUE);
		summaryRow_tv_value.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));

		view.addView(summaryRow_tv_title);
		view.addView(summaryRow_tv_value);
		return view;
	}

	/**
	 * Returns a label/value row: the label has width 0 and weight 1, so it takes all the space the
	 * value does not, pushing the wrap-content value to the right edge. createDefaultRow,
	 * createStatusRow and createBoldRow use the same layout.
	 */
	private View createDetailRow(Context context) {
		LinearLayout detailRow_ll_main = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);

		llp.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0);

		detailRow_ll_main.setLayoutParams(llp);
		detailRow_ll_main.setOrientation(LinearLayout.HORIZONTAL);

		TextView title = new TextView(context);
		LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(0, -2);
		llp1.weight = 1;
		title.setLayoutParams(llp1);
		title.setTextColor(Color.parseColor(ColorValues.TEXT_SECONDARY));
		title.setText(StringValues.DETAIL_LABEL);

		TextView value = new TextView(context);
		value.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		value.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		value.setId(CodeValues.DETAIL_VALUE);

		detailRow_ll_main.addView(title);
		detailRow_ll_main.addView(value);

		return detailRow_ll_main;
	}

	/**
	 * Same layout as createDetailRow; the only difference is that the value starts with
	 * StringValues.DEFAULT_VALUE instead of being blank.
	 */
	private View createDefaultRow(Context context) {
		LinearLayout defaultRow_ll_main = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);

		llp.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0);

		defaultRow_ll_main.setLayoutParams(llp);
		defaultRow_ll_main.setOrientation(LinearLayout.HORIZONTAL);

		TextView title = new TextView(context);
		LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(0, -2);
		llp1.weight = 1;
		title.setLayoutParams(llp1);
		title.setTextColor(Color.parseColor(ColorValues.TEXT_SECONDARY));
		title.setText(StringValues.DEFAULT_LABEL);

		TextView value = new TextView(context);
		value.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		value.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		value.setId(CodeValues.DEFAULT_VALUE);
		value.setText(StringValues.DEFAULT_VALUE);

		defaultRow_ll_main.addView(title);
		defaultRow_ll_main.addView(value);

		return defaultRow_ll_main;
	}

	/**
	 * Same layout as createDetailRow, with value id STATUS_VALUE and no initial text.
	 */
	private View createStatusRow(Context context) {
		LinearLayout statusRow_ll_main = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);

		llp.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0);

		statusRow_ll_main.setLayoutParams(llp);
		statusRow_ll_main.setOrientation(LinearLayout.HORIZONTAL);

		TextView title = new TextView(context);
		LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(0, -2);
		llp1.weight = 1;
		title.setLayoutParams(llp1);
		title.setTextColor(Color.parseColor(ColorValues.TEXT_SECONDARY));
		title.setText(StringValues.STATUS_LABEL);

		TextView value = new TextView(context);
		value.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		value.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		value.setId(CodeValues.STATUS_VALUE);

		statusRow_ll_main.addView(title);
		statusRow_ll_main.addView(value);
		return statusRow_ll_main;
	}

	/**
	 * Same layout as createDetailRow, except that the value is drawn in the default bold typeface.
	 */
	private View createBoldRow(Context context) {

		// 加粗的行面积
		LinearLayout boldRow_ll_main = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);

		llp.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0);

		boldRow_ll_main.setLayoutParams(llp);
		boldRow_ll_main.setOrientation(LinearLayout.HORIZONTAL);

		TextView title = new TextView(context);
		LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(0, -2);
		llp1.weight = 1;
		title.setLayoutParams(llp1);
		title.setTextColor(Color.parseColor(ColorValues.TEXT_SECONDARY));
		title.setText(StringValues.BOLD_ROW_LABEL);

		TextView value = new TextView(context);
		value.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		value.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		value.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		value.setId(CodeValues.BOLD_VALUE);

		boldRow_ll_main.addView(title);
		boldRow_ll_main.addView(value);
		return boldRow_ll_main;
	}

	/**
	 * Returns a framed input-style row that starts GONE and carries the row id ERROR_ROW, so the
	 * whole row can be shown or hidden at once; its text view ERROR_TEXT is empty until set.
	 */
	private View createHiddenErrorRow(Context context) {
		// 隐藏的错误提示信息
		LinearLayout hiddenErrorRow_ll_main = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.ROW_HEIGHT));

		llp.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP_INPUT),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0);

		hiddenErrorRow_ll_main.setLayoutParams(llp);
		// Lets the framed background take on the pressed or focused state of a child, so the frame
		// reacts along with its contents; every framed row here sets it.
		hiddenErrorRow_ll_main.setAddStatesFromChildren(true);
		hiddenErrorRow_ll_main.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300102));
		hiddenErrorRow_ll_main.setOrientation(LinearLayout.HORIZONTAL);
		// GONE rather than INVISIBLE, so while hidden the row leaves no gap in the column.
		hiddenErrorRow_ll_main.setVisibility(View.GONE);
		hiddenErrorRow_ll_main.setId(CodeValues.ERROR_ROW);

		TextView title = new TextView(context);
		// A fixed LABEL_WIDTH keeps the labels of all input rows the same width, so their fields
		// start in one column.
		title.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.getDpDimen(context, IdValues.LABEL_WIDTH), -1));
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(ResourceHelper.getDpDimen(context, IdValues.PADDING_LEFT), 0, 0, 0);
		title.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		title.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));
		title.setText(StringValues.ERROR_ROW_LABEL);

		TextView error = new TextView(context);
		// Fills whatever the fixed-width label leaves, up to the row's right end.
		error.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		error.setGravity(Gravity.CENTER_VERTICAL);
		error.setTextColor(ResourceHelper.getColorFromConfig(context, "ll_stand_blue_color"));
		error.setBackgroundDrawable(null);
		error.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));
		error.setId(CodeValues.ERROR_TEXT);

		hiddenErrorRow_ll_main.addView(title);
		hiddenErrorRow_ll_main.addView(error);
		return hiddenErrorRow_ll_main;
	}

	/**
	 * Returns a row with a masked numeric field that starts GONE; row id PASSWORD_ROW shows or
	 * hides the whole row, and field id PASSWORD_INPUT gives access to the value.
	 */
	private View createPasswordInputRow(Context context) {
		// hidden password row
		// LL passwordInputRow
		LinearLayout passwordInputRow_ll_main = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.ROW_HEIGHT));

		llp.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP_INPUT),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0);

		passwordInputRow_ll_main.setLayoutParams(llp);
		passwordInputRow_ll_main.setAddStatesFromChildren(true);
		passwordInputRow_ll_main.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300102));
		passwordInputRow_ll_main.setId(CodeValues.PASSWORD_ROW);
		passwordInputRow_ll_main.setOrientation(LinearLayout.HORIZONTAL);
		passwordInputRow_ll_main.setVisibility(View.GONE);

		TextView title = new TextView(context);
		title.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.getDpDimen(context, IdValues.LABEL_WIDTH), -1));
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(ResourceHelper.getDpDimen(context, IdValues.PADDING_LEFT), 0, 0, 0);
		title.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		title.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));
		title.setText(StringValues.PASSWORD_LABEL);

		StyledEditText passwordInput = new StyledEditText(context);
		passwordInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		// Clears the background color that the StyledEditText constructor, which runs first, has
		// set, so the row's framed drawable shows through instead of that color being painted
		// inside the frame.
		passwordInput.setBackgroundDrawable(null);
		passwordInput.setHint(StringValues.PASSWORD_HINT);
		// Accepts at most 3 characters; typed or pasted text beyond that is cut down by the filter
		// to what fits.
		passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		passwordInput.setSingleLine(true);
		passwordInput.setId(CodeValues.PASSWORD_INPUT);
		// The number class brings a numeric keyboard and a digits-only key listener.
		passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Must follow setSingleLine and setInputType, because both install a single-line
		// transformation that would replace this one and leave the digits visible.
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

		passwordInputRow_ll_main.addView(title);
		passwordInputRow_ll_main.addView(passwordInput);
		return passwordInputRow_ll_main;
	}

	/**
	 * Returns the always-visible card number row: a fixed-width label, a field stretched by weight
	 * 1, and a clear icon at the end that starts GONE.
	 */
	private View createCardNumberRow(Context context) {
		// visible card numnber row
		LinearLayout cardNumberRow_ll_main = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.ROW_HEIGHT));

		llp.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP_INPUT),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0);

		cardNumberRow_ll_main.setLayoutParams(llp);
		cardNumberRow_ll_main.setAddStatesFromChildren(true);
		cardNumberRow_ll_main.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300102));
		cardNumberRow_ll_main.setOrientation(LinearLayout.HORIZONTAL);

		TextView title = new TextView(context);
		title.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.getDpDimen(context, IdValues.LABEL_WIDTH), -1));
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(ResourceHelper.getDpDimen(context, IdValues.PADDING_LEFT), 0, 0, 0);
		title.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		title.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));
		title.setText(StringValues.CARD_NUMBER_LABEL);

		StyledEditText inputEditText = new StyledEditText(context);
		// Width 0 with weight 1 lets the field take whatever the label and the icon leave; while
		// the icon is GONE the field runs to the row's end.
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(0, -1);
		llp2.weight = 1;
		inputEditText.setLayoutParams(llp2);
		inputEditText.setBackgroundDrawable(null);
		inputEditText.setHint(StringValues.CARD_NUMBER_HINT);
		// Caps the text at 13 characters, counting any separators typed along with the digits.
		inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
		inputEditText.setSingleLine(true);
		inputEditText.setId(CodeValues.CARD_NUMBER_INPUT);
		// The phone class brings a phone-style keypad and key listener, which also allow some
		// non-digit characters.
		inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);

		ImageView clearImageView = new ImageView(context);
		// Height is fixed while width wraps the drawable; CENTER_VERTICAL places the icon midway
		// in the taller row.
		LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(-2, ResourceHelper.dipToPx(context, 20));
		llp3.gravity = Gravity.CENTER_VERTICAL;
		clearImageView.setLayoutParams(llp3);
		// Right padding of PADDING_LEFT keeps the icon off the row's right edge, mirroring the
		// label's left padding.
		clearImageView.setPadding(0, 0, ResourceHelper.getDpDimen(context, IdValues.PADDING_LEFT), 0);
		clearImageView.setImageDrawable(ResourceHelper.getDrawableById(context, 300104));
		clearImageView.setId(CodeValues.CLEAR_IMAGE);
		clearImageView.setVisibility(View.GONE);

		cardNumberRow_ll_main.addView(title);
		cardNumberRow_ll_main.addView(inputEditText);
		cardNumberRow_ll_main.addView(clearImageView);

		return cardNumberRow_ll_main;
	}

	/**
	 * Returns a row split in two: a framed label-and-field box that takes its width by weight 1,
	 * and a fixed-width SMS button beside it, both ROW_HEIGHT tall.
	 */
	private View createSmsCodeRow(Context context) {
		LinearLayout smsCodeRow_ll_main = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.ROW_HEIGHT));

		llp.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP_INPUT),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0);

		smsCodeRow_ll_main.setLayoutParams(llp);
		smsCodeRow_ll_main.setOrientation(LinearLayout.HORIZONTAL);

		// 验证码输入框
		LinearLayout ll_smscode = new LinearLayout(context);
		// The inner box carries the framed background rather than the outer row, so the frame
		// stops where the button begins.
		LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(0,
				ResourceHelper.getDpDimen(context, IdValues.ROW_HEIGHT));
		llp1.weight = 1;
		ll_smscode.setLayoutParams(llp1);
		ll_smscode.setAddStatesFromChildren(true);
		ll_smscode.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300102));
		ll_smscode.setOrientation(LinearLayout.HORIZONTAL);

		TextView title2 = new TextView(context);
		title2.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.getDpDimen(context, IdValues.LABEL_WIDTH), -1));
		title2.setGravity(Gravity.CENTER_VERTICAL);
		title2.setPadding(ResourceHelper.getDpDimen(context, IdValues.PADDING_LEFT), 0, 0, 0);
		title2.setTextColor(Color.parseColor(ColorValues.TEXT_PRIMARY));
		title2.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));
		title2.setText(StringValues.SMS_CODE_LABEL);

		StyledEditText inputEditText2 = new StyledEditText(context);
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(0, -1);
		llp2.weight = 1;
		inputEditText2.setLayoutParams(llp2);
		inputEditText2.setPadding(0, 0, ResourceHelper.dipToPx(context, 8), 0);
		inputEditText2.setBackgroundDrawable(null);
		inputEditText2.setHint(StringValues.SMS_CODE_HINT);
		inputEditText2.setSingleLine(true);
		inputEditText2.setId(CodeValues.SMS_CODE_INPUT);

		ll_smscode.addView(title2);
		ll_smscode.addView(inputEditText2);

		// 获取验证码
		Button smsBtn = new Button(context);
		smsBtn.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.dipToPx(context, 88),
				ResourceHelper.getDpDimen(context, IdValues.ROW_HEIGHT)));
		smsBtn.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300103));
		// Starts disabled like the submit button, until something enables it through id
		// SMS_BUTTON.
		smsBtn.setEnabled(false);
		smsBtn.setTextColor(ResourceHelper.createTextColorList(context));
		smsBtn.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_NORMAL));
		smsBtn.setText(StringValues.SMS_BUTTON_TEXT);
		smsBtn.setId(CodeValues.SMS_BUTTON);
		// Drops the button's default padding, so its text gets the full fixed width set above.
		smsBtn.setPadding(0, 0, 0, 0);

		smsCodeRow_ll_main.addView(ll_smscode);
		smsCodeRow_ll_main.addView(smsBtn);
		return smsCodeRow_ll_main;
	}

	/**
	 * Returns the row under the SMS field: a wrap-content hint on the left and a countdown text
	 * that fills the rest, right-aligned and GONE at first.
	 */
	private View createHintRow(Context context) {
		// 提示文字
		LinearLayout ll_main5 = new LinearLayout(context);
		LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(-1, -2);

		llp5.setMargins(ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(context, IdValues.MARGIN_SIDE), 0);
		ll_main5.setLayoutParams(llp5);
		ll_main5.setOrientation(LinearLayout.HORIZONTAL);
		ll_main5.setVisibility(View.VISIBLE);

		TextView desc = new TextView(context);
		LinearLayout.LayoutParams llp6 = new LinearLayout.LayoutParams(-2, -2);
		desc.setLayoutParams(llp6);
		desc.setBackgroundDrawable(null);
		desc.setTextColor(Color.parseColor("#666666"));
		desc.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_SMALL));
		desc.setId(CodeValues.HINT_TEXT);

		TextView countDown = new TextView(context);
		// Weight 1 gives the countdown all leftover width and right gravity puts its text at the
		// far end; while it is GONE the hint alone occupies the row.
		LinearLayout.LayoutParams llp7 = new LinearLayout.LayoutParams(0, -2);
		llp7.weight = 1;
		countDown.setLayoutParams(llp7);
		countDown.setBackgroundDrawable(null);
		countDown.setTextColor(ResourceHelper.getColorFromConfig(context, "ll_stand_blue_color"));
		countDown.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_SMALL));
		countDown.setText(StringValues.COUNT_DOWN_TEXT);
		countDown.setGravity(Gravity.RIGHT);
		countDown.setId(CodeValues.COUNT_DOWN_TEXT);
		countDown.setVisibility(GONE);

		ll_main5.addView(desc);
		ll_main5.addView(countDown);
		return ll_main5;
	}

}
