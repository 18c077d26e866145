/*
 * Builds a scrollable card-details form: a ScrollView holding a vertical column with an info line,
 * then rows for holder name, ID number, CVV and validity. Each of the four rows starts GONE, so
 * only the info line shows until other code finds a row by its CodeValues id and makes it visible.
 * That code also fills the info and validity texts and reads the inputs through their ids. The
 * rows share one shape: a height from IdValues.buttonAltId, the same side and top margins, one
 * background drawable, a fixed-width title and a borderless value view.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

public class CardInfoFormView extends FrameLayout {

	public CardInfoFormView(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		// buildForm attaches the ScrollView to this frame itself, so its return value is not
		// needed here.
		buildForm(context);
	}

	private View buildForm(Context context) {

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		scroll.setScrollBarStyle(8);
		addView(scroll);

		LinearLayout form = new LinearLayout(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The form and the info text each take IdValues.dividerId margins, so the info text is
		// inset by twice that amount from the frame edges.
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerId), 0, ResourceHelper.getDpDimen(context, IdValues.dividerId), 0);
		form.setLayoutParams(params);
		// 18dp of padding at the top and bottom leaves space above the info line and below the
		// last row inside the scroll area.
		form.setPadding(0, ResourceHelper.dpToPx(context, 18), 0, ResourceHelper.dpToPx(context, 18));
		form.setOrientation(LinearLayout.VERTICAL);

		TextView tv_info = new TextView(context);
		LinearLayout.LayoutParams params_tvinfo = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params_tvinfo.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerId), 0, ResourceHelper.getDpDimen(context, IdValues.dividerId), 0);
		tv_info.setLayoutParams(params_tvinfo);
		tv_info.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_info.setTextColor(Color.parseColor("#333333"));
		tv_info.setTextSize(14.0f);
		// The info text is left empty here and is filled later through CodeValues.formInfoTextId.
		tv_info.setId(CodeValues.formInfoTextId);
		form.addView(tv_info);

		// 姓名
		form.addView(buildNameRow(context));

		// 证件号
		form.addView(buildIdRow(context));

		// The CVV row is added before the validity row, so the on-screen order is name, ID, CVV,
		// validity.
		form.addView(buildCvvRow(context));

		form.addView(buildValidityRow(context));

		scroll.addView(form);

		return scroll;
	}

	/**
	 * Builds the name row: a title of fixed width IdValues.dividerAltId and an input that takes
	 * the rest of the row width.
	 */
	private View buildNameRow(Context context) {
		LinearLayout field = new LinearLayout(context);
		LinearLayout.LayoutParams field_params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		field_params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.editTextAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId), 0);
		field.setLayoutParams(field_params);
		// setAddStatesFromChildren lets the row background show the focused or pressed state of
		// the input inside it.
		field.setAddStatesFromChildren(true);
		field.setBackgroundDrawable(ResourceHelper.getDrawableById(context,
				300102));
		field.setOrientation(LinearLayout.HORIZONTAL);
		// The row is hidden by default; showing it means setting VISIBLE on the view with
		// holderNameRowId.
		field.setVisibility(View.GONE);
		field.setId(CodeValues.holderNameRowId);

		TextView title = new TextView(context);
		title.setLayoutParams(new FrameLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ViewGroup.LayoutParams.MATCH_PARENT));
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		title.setTextColor(Color.parseColor(ColorValues.colorDarkGrayAlt));
		title.setTextSize(ResourceHelper.getDimenByIndex(context,
				IdValues.titleViewId));
		title.setText(StringValues.name);
		field.addView(title);

		StyledEditText input = new StyledEditText(context);
		LinearLayout.LayoutParams input_params = new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT);
		// A width of 0 with weight 1 makes the input fill whatever width the fixed-width title
		// leaves.
		input_params.weight = 1.0f;
		input.setLayoutParams(input_params);
		// A null background lets the row's drawable serve as the field border, so the input draws
		// no frame of its own.
		input.setBackgroundDrawable(null);
		input.setHint(StringValues.enterHolderName);
		input.setId(CodeValues.holderNameInputId);
		field.addView(input);

		return field;
	}

	/**
	 * Builds the ID-number row: the same layout as the name row, plus a custom key listener and a
	 * 20-character limit on the input.
	 */
	private View buildIdRow(Context context) {
		LinearLayout field = new LinearLayout(context);
		LinearLayout.LayoutParams field_params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		field_params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.editTextAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId), 0);
		field.setLayoutParams(field_params);
		field.setAddStatesFromChildren(true);
		field.setBackgroundDrawable(ResourceHelper.getDrawableById(context,
				300102));
		field.setOrientation(LinearLayout.HORIZONTAL);
		field.setVisibility(View.GONE);
		field.setId(CodeValues.idNumberRowId);

		TextView title = new TextView(context);
		title.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ViewGroup.LayoutParams.MATCH_PARENT));
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		title.setTextColor(Color.parseColor(ColorValues.colorDarkGrayAlt));
		title.setTextSize(ResourceHelper.getDimenByIndex(context,
				IdValues.titleViewId));
		title.setText(StringValues.idCard);
		field.addView(title);

		StyledEditText input = new StyledEditText(context);
		LinearLayout.LayoutParams input_params = new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT);
		input_params.weight = 1.0f;
		input.setLayoutParams(input_params);
		input.setBackgroundDrawable(null);
		input.setHint(StringValues.enterHolderCertNumber);
		input.setId(CodeValues.holderNameInputId);
		// Key handling goes to IdNumberKeyListener, which is given this form view.
		input.setKeyListener(new IdNumberKeyListener(this));
		// LengthFilter(20) caps the ID number at 20 characters, and this applies to pasted text as
		// well as typed text.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		input.setSingleLine(true);
		// This call replaces the id set above, so the input is found by idNumberInputId.
		input.setId(CodeValues.idNumberInputId);
		field.addView(input);

		return field;
	}

	/**
	 * Validity row: a title and a read-only text whose color comes from the config key
	 * "ll_stand_blue_color"; the text is left empty here.
	 */
	private View buildValidityRow(Context context) {
		LinearLayout field = new LinearLayout(context);
		LinearLayout.LayoutParams field_params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		field_params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.editTextAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId), 0);
		field.setLayoutParams(field_params);
		field.setAddStatesFromChildren(true);
		field.setBackgroundDrawable(ResourceHelper.getDrawableById(context,
				300102));
		field.setOrientation(LinearLayout.HORIZONTAL);
		field.setVisibility(View.GONE);
		field.setId(CodeValues.validityRowId);

		TextView title = new TextView(context);
		title.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ViewGroup.LayoutParams.MATCH_PARENT));
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		title.setTextColor(Color.parseColor(ColorValues.colorDarkGrayAlt));
		title.setTextSize(ResourceHelper.getDimenByIndex(context,
				IdValues.titleViewId));
		title.setText(StringValues.validity);
		field.addView(title);

		// The value is a plain TextView rather than an input, so the user cannot type a date here;
		// other code sets its text through validityValueId.
		TextView hint = new TextView(context);
		hint.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		hint.setGravity(Gravity.CENTER_VERTICAL);
		hint.setTextColor(ResourceHelper.getColorFromConfig(context, "ll_stand_blue_color"));
		hint.setBackgroundDrawable(null);
		hint.setTextSize(ResourceHelper.getDimenByIndex(context,
				IdValues.titleViewId));
		hint.setId(CodeValues.validityValueId);
		field.addView(hint);

		return field;
	}

	/**
	 * Builds the CVV row: the input takes digits only, holds at most 3, and masks each one as it
	 * is typed.
	 */
	private View buildCvvRow(Context context) {
		LinearLayout field = new LinearLayout(context);
		LinearLayout.LayoutParams field_params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		field_params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.editTextAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId), 0);
		field.setLayoutParams(field_params);
		field.setAddStatesFromChildren(true);
		field.setBackgroundDrawable(ResourceHelper.getDrawableById(context,
				300102));
		field.setOrientation(LinearLayout.HORIZONTAL);
		field.setId(CodeValues.cvvRowId);
		field.setVisibility(View.GONE);

		TextView title = new TextView(context);
		title.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ViewGroup.LayoutParams.MATCH_PARENT));
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		title.setTextColor(Color.parseColor(ColorValues.colorDarkGrayAlt));
		title.setTextSize(ResourceHelper.getDimenByIndex(context,
				IdValues.titleViewId));
		title.setText(StringValues.cvv2);
		field.addView(title);

		StyledEditText input = new StyledEditText(context);
		// The input is MATCH_PARENT wide with no weight. In this horizontal layout it is measured
		// after the fixed-width title, so it fills the width that remains.
		input.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		input.setBackgroundDrawable(null);
		input.setHint(StringValues.enterCardBackThreeDigits);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		input.setSingleLine(true);
		input.setId(CodeValues.cvvInputId);
		// The number input class brings up a numeric keypad, and the password transformation set
		// next shows each digit as a dot.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setTransformationMethod(PasswordTransformationMethod.getInstance());

		field.addView(input);

		return field;
	}

}
