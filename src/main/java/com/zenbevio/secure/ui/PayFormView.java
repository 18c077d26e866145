/*
 * Builds a scrollable payment form entirely in code: the root stacks a title bar over a
 * ScrollView, whose single child holds a divider line and the form rows. The constructor calls
 * buildFormRows, which calls one factory per row or section exactly once, and each factory creates
 * fresh views from the Context and returns them without keeping any reference. The class keeps no
 * fields, so every input, label, icon and button can be reached only through the id it gets from
 * CodeValues. Of the form rows, only the title row and the card number row show at first: the hint
 * row, action row, detail section and submit section all start GONE, and both buttons start
 * disabled.
 */
package com.zenbevio.secure.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

/**
 * setBackgroundDrawable is deprecated and is used for nearly every view below, which is why
 * deprecation warnings are suppressed at class level.
 */
@SuppressLint({ "ResourceAsColor", "NewApi" })
@SuppressWarnings("deprecation")
public class PayFormView extends LinearLayout
{

	// The root fills its parent, lays out vertically and uses the activity background colour from
	// configuration. Children are added in the order they appear on screen.
	public PayFormView(Context c)
	{
		super(c);
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(ResourceHelper.getColorFromConfig(c, "ll_bg_activity"));

		// The title bar is added to the root and not to the ScrollView, so it stays fixed at the
		// top while the form beneath it scrolls.
		TitleBarView mHeaderView = new TitleBarView(c);
		this.addView(mHeaderView);

		// 描绘中间可变内容为一个ScrollView
		ScrollView mScrollView = new ScrollView(c);
		// With WRAP_CONTENT height the ScrollView takes only as much space as the form needs, and
		// it scrolls only once the form is taller than the space left under the title bar.
		mScrollView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mScrollView.setScrollBarStyle(8);

		this.addView(mScrollView);
		
		// A ScrollView accepts only one direct child, so the divider and the form rows are
		// gathered in this vertical wrapper.
		LinearLayout mLinearLayoutWrapper = new LinearLayout(c);
		mLinearLayoutWrapper.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mLinearLayoutWrapper.setOrientation(LinearLayout.VERTICAL);
		mScrollView.addView(mLinearLayoutWrapper);
		
		// top line
		View mTopLine = new View(c);
		// The divider is one dp high and drawn only by its background colour. It sits inside the
		// scrolled content, so it scrolls away together with the rows.
		mTopLine.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.dpToPx(c,
						1)));
		mTopLine.setBackgroundColor(Color.parseColor("#d7d7d7"));
		mLinearLayoutWrapper.addView(mTopLine);

		// 内容的区域
		View mFormView = buildFormRows(c);
		mLinearLayoutWrapper.addView(mFormView);

	}

	/**
	 * 描绘表格的所有行
	 */
	private View buildFormRows(Context c)
	{

		// Rows are added top to bottom in screen order. Hidden rows and sections still take part
		// in the tree, and the ids set on them are the only handle for showing them later.
		// Clearing the background lets the activity colour from the constructor show between the
		// rows.
		LinearLayout rl = new LinearLayout(c);
		rl.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rl.setBackgroundDrawable(null);
		rl.setOrientation(LinearLayout.VERTICAL);

		// 添加行 - 标题行
		rl.addView(createTitleRow(c));

		// 添加行 - 卡号行
		rl.addView(createCardNumberRow(c));

		// 添加行 - 建议行 (默认隐藏)
		rl.addView(createHintRow(c));

		// 添加行 - 补充行 (默认隐藏)
		rl.addView(createActionRow(c));

		/** 其它补充字段可编辑区域 */
		View basicDetailLayout = createDetailSection(c);
		rl.addView(basicDetailLayout);

		// 添加行 - 提交行 (默认隐藏)
		View mFooterSectionLayout = createSubmitSection(c);
		rl.addView(mFooterSectionLayout);

		return rl;
	}

	/**
	 * 标题行，描述当前业务
	 */
	private View createTitleRow(Context c)
	{
		// Margins here are literal dp values (10.3 at the sides, 20 on top, none below), while
		// most other rows read their margins from IdValues through getDpDimen.
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(ResourceHelper.dpToPx(c, 10.3f), ResourceHelper.dpToPx(c,
				20), ResourceHelper.dpToPx(c, 10.3f), 0);
		l.setLayoutParams(lp);
		l.setBackgroundDrawable(null);
		l.setOrientation(LinearLayout.HORIZONTAL);

		TextView t = new TextView(c);
		// Zero width with weight 1 makes the title take all of the row's horizontal space.
		LayoutParams lparam = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		lparam.weight = 1;
		t.setLayoutParams(lparam);

		t.setTextColor(Color.parseColor(ColorValues.LABEL_TEXT));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));
		t.setText(StringValues.TITLE);
		t.setBackgroundDrawable(null);
		// The id lets the title text be reached and replaced after construction, since no field
		// refers to it.
		t.setId(CodeValues.TITLE_TEXT);

		l.addView(t);

		return l;
	}

	/**
	 * 卡号行，包含输入框
	 */
	private View createCardNumberRow(Context c)
	{
		// Input rows share one pattern: a fixed ROW_HEIGHT row with the frame drawable, a label of
		// fixed LABEL_WIDTH, and an input that fills the rest.
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(
						c, IdValues.ROW_HEIGHT));
		lp.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL), 0);
		l.setLayoutParams(lp);
		// The row merges its children's drawable states, such as the input's focus, into its own,
		// so the frame drawable on the row can show them.
		l.setAddStatesFromChildren(true);
		l.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300102));

		l.setOrientation(LinearLayout.HORIZONTAL);

		TextView t = new TextView(c);
		t.setLayoutParams(new LayoutParams(ResourceHelper.getDpDimen(
				c, IdValues.LABEL_WIDTH), LayoutParams.MATCH_PARENT));
		t.setPadding(ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING), 0,
				0, 0);
		t.setTextColor(Color.parseColor(ColorValues.LABEL_TEXT));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));

		t.setText(StringValues.CARD_NUMBER_LABEL);
		t.setGravity(Gravity.CENTER_VERTICAL);

		// The input gets no background of its own, so the row's frame is the only visible border
		// around the field.
		StyledEditText inputEditText = new StyledEditText(c);
		inputEditText.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		inputEditText.setHint(StringValues.CARD_NUMBER_HINT);
		// The number input type brings up a numeric keyboard.
		inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputEditText.setBackgroundDrawable(null);
		// setFilters replaces any filters already on the view, so this length cap of 23 characters
		// is the only filter on the card number input.
		inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				23) });

		inputEditText.setId(CodeValues.CARD_NUMBER_INPUT);

		l.addView(t);
		l.addView(inputEditText);

		return l;
	}

	/**
	 * 建议行，默认隐藏，描述卡状态
	 */
	private View createHintRow(Context c)
	{
		// The row starts GONE and takes no space. Its text is never set here, so it stays empty
		// until something fills it through HINT_TEXT.
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The top margin is a literal 9.3dp, while the side margins match the shared
		// MARGIN_HORIZONTAL used by the field rows above and below.
		lp.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.dpToPx(c, 9.3f), ResourceHelper.getDpDimen(c,
						IdValues.MARGIN_HORIZONTAL), 0);
		l.setLayoutParams(lp);
		l.setBackgroundDrawable(null);
		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setVisibility(View.GONE);
		l.setId(CodeValues.HINT_ROW);

		TextView t = new TextView(c);
		LayoutParams lparam = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		lparam.weight = 1;
		t.setLayoutParams(lparam);

		t.setBackgroundDrawable(null);
		t.setTextColor(Color.parseColor("#666666"));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_HINT));
		t.setId(CodeValues.HINT_TEXT);

		// The icon is fixed at 20dp high and takes the drawable's width. Its right padding of
		// CONTENT_PADDING mirrors the left inset that labels use.
		ImageView i = new ImageView(c);
		i.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				ResourceHelper.dpToPx(c, 20)));
		i.setPadding(0, 0, ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING),
				0);
		i.setId(CodeValues.HINT_ICON);
		i.setImageDrawable(ResourceHelper.getDrawableById(c,
				300104));

		l.addView(t);
		l.addView(i);

		return l;
	}

	/**
	 * 操作区域 - 银联触发补充信息
	 */
	private View createActionRow(Context c)
	{
		// The row takes the field frame and ROW_HEIGHT of an input row but holds only a text and
		// an arrow. It starts GONE and is reachable through ACTION_ROW.
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(
						c, IdValues.ROW_HEIGHT));
		lp.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.dpToPx(c, 16), ResourceHelper.getDpDimen(
						c, IdValues.MARGIN_HORIZONTAL), 0);
		l.setLayoutParams(lp);
		l.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300102));
		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setVisibility(View.GONE);
		l.setId(CodeValues.ACTION_ROW);

		TextView t = new TextView(c);
		LayoutParams lparam = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		lparam.weight = 1;
		// The text is only WRAP_CONTENT high inside a fixed-height row. Without centre gravity in
		// its layout params, a horizontal LinearLayout would place it at the top of the row.
		lparam.gravity = Gravity.CENTER_VERTICAL;
		t.setLayoutParams(lparam);
		t.setBackgroundDrawable(null);
		t.setPadding(ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING), 0,
				0, 0);
		// Text colour comes from configuration under the same key used for the owner value and the
		// get-SMS link, so all three share one accent colour.
		t.setTextColor(ResourceHelper.getColorFromConfig(c,
				"ll_stand_blue_color"));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));
		t.setText(StringValues.ACTION_TEXT);
		t.setId(CodeValues.ACTION_TEXT);

		ImageView i = new ImageView(c);
		LayoutParams imagelp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(c, 20));
		// Centring the arrow vertically keeps it level with the text, since both are shorter than
		// the row.
		imagelp.gravity = Gravity.CENTER_VERTICAL;
		i.setLayoutParams(imagelp);

		i.setPadding(0, 0, ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING),
				0);
		i.setImageDrawable(ResourceHelper.getDrawableById(c,
				300105));
		i.setId(CodeValues.ACTION_ARROW);

		l.addView(t);
		l.addView(i);

		return l;
	}

	/**
	 * 补充字段区域
	 */
	private View createDetailSection(Context c)
	{
		// The section starts GONE. Inside it, the name, owner and CVV rows and the notice are also
		// GONE, while the ID type, ID number and mobile rows are visible. So showing the section
		// alone reveals only those three rows until the others are shown by their own ids.
		LinearLayout mSectionLayout = new LinearLayout(c);
		mSectionLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mSectionLayout.setOrientation(LinearLayout.VERTICAL);
		mSectionLayout.setId(CodeValues.DETAIL_SECTION);
		mSectionLayout.setVisibility(View.GONE);
		// * 输入持卡人姓名
		mSectionLayout.addView(createNameRow(c));
		// * 类型
		mSectionLayout.addView(createIdTypeRow(c));
		// * 证件号码
		mSectionLayout.addView(createIdNumberRow(c));
		// * 银行卡所有者
		mSectionLayout.addView(createOwnerRow(c));
		// * cvv2
		mSectionLayout.addView(createCvvRow(c));
		// * 手机号码
		mSectionLayout.addView(createMobileRow(c));
		// The notice text is created empty and GONE. It uses the same margins as a field row and
		// is the last child, so when shown it appears under the mobile row.
		TextView mTextView = new TextView(c);
		LayoutParams mLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLayoutParams.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL), 0);
		mTextView.setLayoutParams(mLayoutParams);
		mTextView.setBackgroundDrawable(null);
		// Orange text sets the notice apart from the grey labels.
		mTextView.setTextColor(Color.parseColor("#ff8400"));
		mTextView.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));
		mTextView.setId(CodeValues.DETAIL_NOTICE);
		mTextView.setVisibility(View.GONE);
		mSectionLayout.addView(mTextView);
		return mSectionLayout;
	}

	/**
	 * 提交大区域
	 */
	private View createSubmitSection(Context c)
	{
		// The section starts GONE and holds, in order, the SMS code row, the status line and the
		// submit button.
		LinearLayout mSectionLayout = new LinearLayout(c);
		mSectionLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mSectionLayout.setOrientation(LinearLayout.VERTICAL);
		mSectionLayout.setId(CodeValues.SUBMIT_SECTION);
		mSectionLayout.setVisibility(View.GONE);

		// * smscode
		mSectionLayout.addView(createSmsCodeRow(c));

		mSectionLayout.addView(createFooterRow(c));

		// * submit button
		Button mButton = new Button(c);
		LayoutParams mLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(
						c, IdValues.ROW_HEIGHT));
		// The button has 26dp above it and 20dp below. This is the only non-zero bottom margin in
		// the form, and it leaves space under the last control when the form is scrolled to its
		// end.
		mLayoutParams.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.dpToPx(c, 26), ResourceHelper.getDpDimen(c,
						IdValues.MARGIN_HORIZONTAL), ResourceHelper.dpToPx(c, 20));
		mButton.setLayoutParams(mLayoutParams);
		mButton.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300103));
		// The button is created disabled and cannot be pressed until something enables it through
		// SUBMIT_BUTTON.
		mButton.setEnabled(false);
		mButton.setTextColor(ResourceHelper.createTextColorList(c));
		mButton.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_BUTTON));
		mButton.setText(StringValues.SUBMIT_TEXT);
		mButton.setId(CodeValues.SUBMIT_BUTTON);

		mSectionLayout.addView(mButton);
		return mSectionLayout;
	}

	/**
	 * 持卡人姓名行
	 */
	@SuppressLint("NewApi")
	private View createNameRow(Context c)
	{
		// Same layout as the card row, but the input is weighted and a status icon follows it. The
		// row itself starts GONE, so it stays hidden even when the detail section is shown.
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(
						c, IdValues.ROW_HEIGHT));
		lp.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL), 0);
		l.setLayoutParams(lp);
		l.setAddStatesFromChildren(true);

		l.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300102));
		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setVisibility(View.GONE);
		l.setId(CodeValues.NAME_ROW);

		TextView t = new TextView(c);
		t.setLayoutParams(new LayoutParams(ResourceHelper.getDpDimen(
				c, IdValues.LABEL_WIDTH), LayoutParams.MATCH_PARENT));
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING), 0,
				0, 0);
		t.setTextColor(Color.parseColor(ColorValues.LABEL_TEXT));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));
		t.setText(StringValues.NAME_LABEL);

		StyledEditText inputEditText = new StyledEditText(c);
		// Zero width with weight 1 lets the input fill exactly the space between the fixed-width
		// label and the wrap-content icon.
		LayoutParams lparam = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		lparam.weight = 1;
		inputEditText.setLayoutParams(lparam);
		inputEditText.setBackgroundDrawable(null);
		inputEditText.setHint(StringValues.NAME_HINT);

		inputEditText.setId(CodeValues.NAME_INPUT);

		ImageView i = new ImageView(c);
		LayoutParams imagelp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(c, 20));
		imagelp.gravity = Gravity.CENTER_VERTICAL;
		i.setLayoutParams(imagelp);
		i.setPadding(0, 0, ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING),
				0);
		// This uses the same drawable id as the hint row icon; the ID number, owner, CVV and
		// mobile rows reuse it as well.
		i.setImageDrawable(ResourceHelper.getDrawableById(c,
				300104));
		i.setId(CodeValues.NAME_ICON);

		l.addView(t);
		l.addView(inputEditText);
		l.addView(i);

		return l;
	}

	/**
	 * 证件类型行
	 */
	private View createIdTypeRow(Context c)
	{
		// This row shows a value rather than taking typed input: the value is a plain TextView
		// pre-filled with StringValues.ID_CARD, followed by the arrow drawable that the action row
		// also uses.
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(
						c, IdValues.ROW_HEIGHT));
		lp.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL), 0);
		l.setLayoutParams(lp);
		l.setAddStatesFromChildren(true);

		l.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300102));
		l.setOrientation(LinearLayout.HORIZONTAL);

		// VISIBLE is the default, but stating it makes clear that this row shows as soon as its
		// section does.
		l.setVisibility(View.VISIBLE);
		l.setId(CodeValues.ID_TYPE_ROW);

		TextView t = new TextView(c);
		// The label here is 20 wider than the shared LABEL_WIDTH, in the same units getDpDimen
		// returns, so this row's columns do not line up exactly with the other rows.
		t.setLayoutParams(new LayoutParams(ResourceHelper.getDpDimen(
				c, IdValues.LABEL_WIDTH) + 20, LayoutParams.MATCH_PARENT));
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING), 0,
				0, 0);
		t.setTextColor(Color.parseColor(ColorValues.LABEL_TEXT));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));

		t.setText(StringValues.ID_TYPE_LABEL);

		// The local name suggests an edit field, but this is a TextView with no input set up. Its
		// text is reachable through ID_TYPE_TEXT.
		TextView inputEditText = new TextView(c);
		LayoutParams lparam = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		lparam.weight = 1;
		inputEditText.setLayoutParams(lparam);
		inputEditText.setGravity(Gravity.CENTER_VERTICAL);
		inputEditText.setTextColor(Color.parseColor(ColorValues.LABEL_TEXT));
		inputEditText.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));
		inputEditText.setText(StringValues.ID_CARD);
		inputEditText.setId(CodeValues.ID_TYPE_TEXT);

		ImageView i = new ImageView(c);
		LayoutParams imagelp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(c, 20));
		imagelp.gravity = Gravity.CENTER_VERTICAL;
		i.setLayoutParams(imagelp);
		i.setPadding(0, 0, ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING),
				0);
		i.setImageDrawable(ResourceHelper.getDrawableById(c,
				300105));
		i.setId(CodeValues.ID_TYPE_ARROW);

		l.addView(t);
		l.addView(inputEditText);
		l.addView(i);

		return l;
	}

	/**
	 * 证件号码行
	 */
	@SuppressLint("NewApi")
	private View createIdNumberRow(Context c)
	{
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(
						c, IdValues.ROW_HEIGHT));
		lp.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL), 0);
		l.setLayoutParams(lp);
		l.setAddStatesFromChildren(true);
		l.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300102));

		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setVisibility(View.VISIBLE);
		l.setId(CodeValues.ID_NUMBER_ROW);

		TextView t = new TextView(c);
		t.setLayoutParams(new LayoutParams(ResourceHelper.getDpDimen(
				c, IdValues.LABEL_WIDTH), LayoutParams.MATCH_PARENT));
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING), 0,
				0, 0);
		t.setTextColor(Color.parseColor(ColorValues.LABEL_TEXT));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));

		// The label starts with the same text as the ID type value above. It carries its own id,
		// so it can be changed separately from the type row.
		t.setText(StringValues.ID_CARD);
		t.setId(CodeValues.ID_NUMBER_LABEL);

		StyledEditText inputEditText = new StyledEditText(c);
		LayoutParams lparam = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		lparam.weight = 1;
		inputEditText.setLayoutParams(lparam);
		inputEditText.setBackgroundDrawable(null);
		inputEditText.setHint(StringValues.ID_NUMBER_HINT);
		// The form itself is handed to the key listener while the constructor is still adding
		// rows, so at this point the view tree passed is not yet complete.
		inputEditText.setKeyListener(new IdNumberKeyListener(PayFormView.this));
		// The filters are set after the key listener; they replace any filters already on the view
		// and cap the ID number at 18 characters.
		inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				18) });
		inputEditText.setSingleLine(true);

		inputEditText.setId(CodeValues.ID_NUMBER_INPUT);

		ImageView i = new ImageView(c);
		LayoutParams imagelp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(c, 20));
		imagelp.gravity = Gravity.CENTER_VERTICAL;
		i.setLayoutParams(imagelp);
		i.setPadding(0, 0, ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING),
				0);
		i.setImageDrawable(ResourceHelper.getDrawableById(c,
				300104));
		i.setId(CodeValues.ID_NUMBER_ICON);

		l.addView(t);
		l.addView(inputEditText);
		l.addView(i);

		return l;
	}

	/**
	 * 银行卡持有人行
	 */
	private View createOwnerRow(Context c)
	{
		// The value is a read-only TextView with no initial text, shown in the configured accent
		// colour. The whole row starts GONE.
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(
						c, IdValues.ROW_HEIGHT));
		lp.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL), 0);
		l.setLayoutParams(lp);
		l.setAddStatesFromChildren(true);

		l.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300102));

		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setVisibility(View.GONE);
		l.setId(CodeValues.OWNER_ROW);

		TextView t = new TextView(c);
		t.setLayoutParams(new LayoutParams(ResourceHelper.getDpDimen(
				c, IdValues.LABEL_WIDTH), LayoutParams.MATCH_PARENT));
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING), 0,
				0, 0);

		t.setTextColor(Color.parseColor(ColorValues.LABEL_TEXT));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));

		t.setText(StringValues.OWNER_LABEL);

		TextView inputEditText = new TextView(c);
		LayoutParams lparam = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		lparam.weight = 1;
		inputEditText.setLayoutParams(lparam);
		inputEditText.setGravity(Gravity.CENTER_VERTICAL);
		// Only this value, not the label, uses the accent colour, which sets it apart from the
		// typed values in other rows.
		inputEditText.setTextColor(ResourceHelper.getColorFromConfig(c,
				"ll_stand_blue_color"));
		inputEditText.setBackgroundDrawable(null);

		inputEditText.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));
		inputEditText.setId(CodeValues.OWNER_TEXT);

		ImageView i = new ImageView(c);
		LayoutParams imagelp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(c, 20));
		imagelp.gravity = Gravity.CENTER_VERTICAL;
		i.setLayoutParams(imagelp);

		i.setPadding(0, 0, ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING),
				0);
		i.setImageDrawable(ResourceHelper.getDrawableById(c,
				300104));
		i.setId(CodeValues.OWNER_ICON);

		l.addView(t);
		l.addView(inputEditText);
		l.addView(i);

		return l;
	}

	/**
	 * cvv
	 */
	private View createCvvRow(Context c)
	{
		// The CVV row follows the input-row pattern and starts GONE. Its id is set before its
		// visibility, which has no effect on the result.
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(
						c, IdValues.ROW_HEIGHT));
		lp.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL), 0);
		l.setLayoutParams(lp);
		l.setAddStatesFromChildren(true);
		l.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300102));

		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setId(CodeValues.CVV_ROW);
		l.setVisibility(View.GONE);

		TextView t = new TextView(c);
		t.setLayoutParams(new LayoutParams(ResourceHelper.getDpDimen(
				c, IdValues.LABEL_WIDTH), LayoutParams.MATCH_PARENT));
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING), 0,
				0, 0);

		t.setTextColor(Color.parseColor(ColorValues.LABEL_TEXT));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));

		t.setText(StringValues.CVV_LABEL);

		StyledEditText inputEditText = new StyledEditText(c);
		LayoutParams lparam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lparam.weight = 1;
		inputEditText.setLayoutParams(lparam);
		inputEditText.setBackgroundDrawable(null);
		inputEditText.setHint(StringValues.CVV_HINT);
		// The length filter caps the entry at 3 characters, and single-line mode keeps the field
		// to one line.
		inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				3) });
		inputEditText.setSingleLine(true);

		inputEditText.setId(CodeValues.CVV_INPUT);
		inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The password transformation only changes how the text is displayed; the text held by the
		// field is still the typed digits.
		inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

		ImageView i = new ImageView(c);
		LayoutParams imagelp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(c, 20));
		imagelp.gravity = Gravity.CENTER_VERTICAL;
		i.setLayoutParams(imagelp);

		i.setPadding(0, 0, ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING),
				0);
		i.setImageDrawable(ResourceHelper.getDrawableById(c,
				300104));
		i.setId(CodeValues.CVV_ICON);

		l.addView(t);
		l.addView(inputEditText);
		l.addView(i);

		return l;
	}

	/**
	 * 手机号码行
	 */
	@SuppressLint("NewApi")
	private View createMobileRow(Context c)
	{
		// There is no setVisibility call on the row, so the mobile row shows whenever the detail
		// section does. Only its trailing icon starts GONE.
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(
						c, IdValues.ROW_HEIGHT));
		lp.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL), 0);
		l.setLayoutParams(lp);
		l.setAddStatesFromChildren(true);
		l.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300102));

		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setId(CodeValues.MOBILE_ROW);

		TextView t = new TextView(c);
		t.setLayoutParams(new LayoutParams(ResourceHelper.getDpDimen(
				c, IdValues.LABEL_WIDTH), LayoutParams.MATCH_PARENT));
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING), 0,
				0, 0);

		t.setTextColor(Color.parseColor(ColorValues.LABEL_TEXT));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));

		t.setText(StringValues.MOBILE_LABEL);

		StyledEditText inputEditText = new StyledEditText(c);
		LayoutParams lparam = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		lparam.weight = 1;
		inputEditText.setLayoutParams(lparam);
		inputEditText.setBackgroundDrawable(null);
		inputEditText.setHint(StringValues.MOBILE_HINT);
		// As with the ID number row, the key listener receives the form while the constructor is
		// still running.
		inputEditText.setKeyListener(new PhoneKeyListener(PayFormView.this));
		// The length cap of 13 characters is the only filter on the mobile input, because
		// setFilters replaces the list.
		inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				13) });
		inputEditText.setSingleLine(true);

		inputEditText.setId(CodeValues.MOBILE_INPUT);

		ImageView i = new ImageView(c);
		LayoutParams imagelp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, ResourceHelper.dpToPx(c, 20));
		imagelp.gravity = Gravity.CENTER_VERTICAL;
		i.setLayoutParams(imagelp);
		i.setPadding(0, 0, ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING),
				0);
		i.setImageDrawable(ResourceHelper.getDrawableById(c,
				300104));
		i.setId(CodeValues.MOBILE_ICON);
		i.setVisibility(View.GONE);

		l.addView(t);
		l.addView(inputEditText);
		l.addView(i);

		return l;
	}

	/**
	 * 短信验证行
	 */
	private View createSmsCodeRow(Context c)
	{
		// The outer row has no background and only arranges two parts: a framed, weighted field
		// and a fixed-width button beside it.
		LinearLayout l = new LinearLayout(c);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(
						c, IdValues.ROW_HEIGHT));
		lp.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_TOP),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL), 0);
		l.setLayoutParams(lp);
		l.setOrientation(LinearLayout.HORIZONTAL);

		// The frame and merged child states sit on this inner layout rather than the outer row, so
		// the border surrounds only the label and input and not the button.
		LinearLayout c_layout = new LinearLayout(c);
		LayoutParams c_lp = new LayoutParams(0,
				ResourceHelper.getDpDimen(c,
						IdValues.ROW_HEIGHT));
		c_lp.weight = 1;
		c_layout.setLayoutParams(c_lp);
		c_layout.setAddStatesFromChildren(true);

		c_layout.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300102));
		c_layout.setOrientation(LinearLayout.HORIZONTAL);

		TextView t = new TextView(c);
		t.setLayoutParams(new LayoutParams(ResourceHelper.getDpDimen(
				c, IdValues.LABEL_WIDTH), LayoutParams.MATCH_PARENT));
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(ResourceHelper.getDpDimen(c, IdValues.CONTENT_PADDING), 0,
				0, 0);

		t.setTextColor(Color.parseColor(ColorValues.LABEL_TEXT));
		t.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));

		t.setText(StringValues.SMS_CODE_LABEL);

		StyledEditText sms_et = new StyledEditText(c);
		LayoutParams lparam = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		lparam.weight = 1;
		sms_et.setLayoutParams(lparam);
		// An 8dp right padding keeps the typed code clear of the frame's right edge, next to the
		// button.
		sms_et.setPadding(0, 0, ResourceHelper.dpToPx(c, 8), 0);
		sms_et.setBackgroundDrawable(null);
		sms_et.setHint(StringValues.SMS_CODE_HINT);
		sms_et.setSingleLine(true);
		sms_et.setId(CodeValues.SMS_CODE_INPUT);

		c_layout.addView(t);
		c_layout.addView(sms_et);

		// The button is 88dp wide and ROW_HEIGHT high, so it lines up with the framed field. It is
		// created disabled.
		Button btn = new Button(c);
		LayoutParams btnlp = new LayoutParams(ResourceHelper.dpToPx(c,
				88), ResourceHelper.getDpDimen(c, IdValues.ROW_HEIGHT));
		btn.setLayoutParams(btnlp);
		btn.setBackgroundDrawable(ResourceHelper.getDrawableById(c,
				300103));
		btn.setEnabled(false);
		btn.setTextColor(ResourceHelper.createTextColorList(c));
		btn.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_NORMAL));
		btn.setText(StringValues.SEND_SMS_TEXT);
		btn.setId(CodeValues.SEND_SMS_BUTTON);
		// Zeroing the padding gives the button label the full 88dp width instead of losing part of
		// it to default button padding.
		btn.setPadding(0, 0, 0, 0);

		l.addView(c_layout);
		l.addView(btn);

		return l;
	}

	/**
	 * toast行，描述了状态
	 */
	private View createFooterRow(Context c)
	{
		// The status line has a top margin of FOOTER_MARGIN_TOP. It holds a grey status text on
		// the left, which starts empty, and a get-SMS link that starts GONE.
		LinearLayout mLinearLayout = new LinearLayout(c);
		LayoutParams mLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLayoutParams.setMargins(ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL),
				ResourceHelper.getDpDimen(c, IdValues.FOOTER_MARGIN_TOP),
				ResourceHelper.getDpDimen(c, IdValues.MARGIN_HORIZONTAL), 0);

		mLinearLayout.setLayoutParams(mLayoutParams);
		mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLinearLayout.setVisibility(View.VISIBLE);

		TextView mTextView = new TextView(c);
		// The status text is WRAP_CONTENT, so with no text it takes no width and leaves the
		// weighted link the whole row.
		mTextView.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mTextView.setBackgroundDrawable(null);
		mTextView.setTextColor(Color.parseColor("#666666"));
		mTextView.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_SMALL));
		mTextView.setId(CodeValues.SMS_STATUS_TEXT);

		TextView get_sms_tv = new TextView(c);
		// Zero width with weight 1 makes the link fill whatever width the status text leaves free.
		LayoutParams get_sms_tv_lp = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		get_sms_tv_lp.weight = 1;
		get_sms_tv_lp.setMargins(0, 0, ResourceHelper.getDpDimen(c,
				IdValues.MARGIN_HORIZONTAL), 0);
		get_sms_tv.setLayoutParams(get_sms_tv_lp);
		get_sms_tv.setBackgroundDrawable(null);
		get_sms_tv.setTextColor(ResourceHelper.getColorFromConfig(c,
				"ll_stand_blue_color"));
		get_sms_tv.setTextSize(ResourceHelper.getDimenByIndex(c, IdValues.TEXT_SIZE_SMALL));
		get_sms_tv.setText(StringValues.GET_SMS_TEXT);
		// Right gravity inside that weighted width pins the link text to the right edge, inset by
		// the MARGIN_HORIZONTAL end margin.
		get_sms_tv.setGravity(Gravity.RIGHT);
		get_sms_tv.setId(CodeValues.GET_SMS_TEXT);
		get_sms_tv.setVisibility(View.GONE);

		mLinearLayout.addView(mTextView);
		mLinearLayout.addView(get_sms_tv);
		return mLinearLayout;
	}

}
