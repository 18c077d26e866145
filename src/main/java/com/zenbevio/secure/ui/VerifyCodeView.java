/*
 * Builds an ID check screen: a title bar, an empty hint line, a row for the last four ID digits,
 * and a next button that starts disabled. Setting the hint text, reading the code and enabling the
 * button all happen elsewhere, through the ids verifyHintId, idTailInputId and verifyNextButtonId.
 * The code row copies the field-row layout used in CardInfoFormView: the same height, margins,
 * background and fixed-width title.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

public class VerifyCodeView extends LinearLayout{

	
	public VerifyCodeView(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(ResourceHelper.getColorFromConfig(context, "ll_bg_activity"));
		
		addView(new TitleBarView(context));
		
		// The hint line has no text here; it is reached by id verifyHintId.
		TextView topHint = new TextView(context);
		LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// These margins match the code row's margins, so the hint lines up with the field below
		// it.
		hintParams.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.editTextAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId), 0);
		
		topHint.setLayoutParams(hintParams);
		topHint.setGravity(Gravity.CENTER_VERTICAL);
		topHint.setTextColor(Color.parseColor("#333333"));
		topHint.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		topHint.setId(CodeValues.verifyHintId);
		addView(topHint);
		
		addView(buildCodeRow(context));
		
		// 确定
		Button confirm_btn = new Button(context);
		// The button height uses the same IdValues.buttonAltId dimension as the code row, so the
		// two are equally tall.
		LinearLayout.LayoutParams btn_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		// 26dp above separates the button from the code row, and 20dp below keeps space under it.
		btn_params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.dpToPx(context, 26),
				ResourceHelper.getDpDimen(context, IdValues.dividerId), ResourceHelper.dpToPx(context, 20));
		confirm_btn.setLayoutParams(btn_params);
		confirm_btn.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300103));
		// The button starts disabled, and nothing in this view enables it, so whatever holds id
		// verifyNextButtonId must.
		confirm_btn.setEnabled(false);
		confirm_btn.setTextColor(ResourceHelper.createTextColorList(context));
		confirm_btn.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.payBackAltId));
		confirm_btn.setText(StringValues.nextStep);
		confirm_btn.setId(CodeValues.verifyNextButtonId);
		addView(confirm_btn);
	}
	
	private View buildCodeRow(Context context) {
		LinearLayout field = new LinearLayout(context);
		LinearLayout.LayoutParams field_params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		field_params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.editTextAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId), 0);
		field.setLayoutParams(field_params);
		field.setAddStatesFromChildren(true);
		field.setBackgroundDrawable(ResourceHelper.getDrawableById(context,
				300102));
		// This row is never set to GONE, so unlike the form rows it is visible from the start.
		field.setOrientation(LinearLayout.HORIZONTAL);

		TextView title = new TextView(context);
		title.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.getDpDimen(context, IdValues.dividerAltId), ViewGroup.LayoutParams.MATCH_PARENT));
		title.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		title.setTextColor(Color.parseColor("#333333"));
		title.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		title.setText(StringValues.idCard);
		title.setGravity(Gravity.CENTER_VERTICAL);
		field.addView(title);
		
		StyledEditText code = new StyledEditText(context);
		// The input is MATCH_PARENT wide with no weight, and it fills the width the fixed-width
		// title leaves.
		code.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		code.setHint(StringValues.enterIdCardLastFour);
		code.setBackgroundDrawable(null);
		// Key handling goes to IdNumberKeyListener, which is given this view.
		code.setKeyListener(new IdNumberKeyListener(this));
		// LengthFilter(4) caps the input at four characters, and this applies to pasted text too.
		code.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		code.setId(CodeValues.idTailInputId);
		field.addView(code);
		return field;
	}

}
