/*
 * Builds two plus/value/minus pickers in one horizontal row, centered by weighted spacers. The
 * view holds no numbers and no listeners. The owner finds the plus and minus images and the value
 * texts by their CodeValues ids, wires the clicks and writes the values. All sizes are fixed in dp
 * through ResourceHelper.dpToPx, so the row is always 151dp tall and the pickers with their gap
 * take 212dp, whatever the screen width.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

/**
 * Two identical number pickers side by side, centered horizontally; the owner tells them apart by
 * their ids.
 */
public class TwoNumberPicker extends FrameLayout {

	public TwoNumberPicker(Context context) {
		super(context);
		// LayoutParams here resolves to FrameLayout.LayoutParams, because this class extends
		// FrameLayout.
		LayoutParams paramThis = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		setLayoutParams(paramThis);
		addView(buildPickerRow(context));
	}

	/**
	 * Row height 151dp equals one picker: 117dp tall plus 17dp top and 17dp bottom margins.
	 */
	private View buildPickerRow(Context context) {
		LinearLayout cards = new LinearLayout(context);
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(context, 151));
		cards.setLayoutParams(param);
		// The row is horizontal, so the spacers, pickers and gap are laid out left to right in the
		// order they are added.
		cards.setOrientation(LinearLayout.HORIZONTAL);

		// The equal-weight spacers on each side share the leftover width, which centers the 96 +
		// 20 + 96 = 212dp of pickers and gap.
		View spaceLeft = new View(context);
		LinearLayout.LayoutParams leftSpace_params = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		leftSpace_params.weight = 1;
		spaceLeft.setLayoutParams(leftSpace_params);
		cards.addView(spaceLeft);

		View left = buildLeftPicker(context);
		cards.addView(left);

		View cardSpace = new View(context);
		LinearLayout.LayoutParams space_params = new LinearLayout.LayoutParams(
				ResourceHelper.dpToPx(context, 20), LayoutParams.WRAP_CONTENT);
		cardSpace.setLayoutParams(space_params);
		cards.addView(cardSpace);

		View right = buildRightPicker(context);
		cards.addView(right);

		View spaceRight = new View(context);
		LinearLayout.LayoutParams rightSpace_params = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		rightSpace_params.weight = 1;
		spaceRight.setLayoutParams(rightSpace_params);
		cards.addView(spaceRight);

		return cards;
	}

	/**
	 * Left picker: a 36dp plus button, the value in the middle, and a 36dp minus button. The value
	 * gets the rest of the height: 117 - 36 - 36 = 45dp.
	 */
	private View buildLeftPicker(Context context) {
		LinearLayout left = new LinearLayout(context);
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
				ResourceHelper.dpToPx(context, 96),
				ResourceHelper.dpToPx(context, 117));
		// 17dp margins above and below give 117 + 17 + 17 = 151dp, the exact row height.
		leftParams.setMargins(0, ResourceHelper.dpToPx(context, 17), 0,
				ResourceHelper.dpToPx(context, 17));
		left.setLayoutParams(leftParams);
		left.setBackgroundDrawable(ResourceHelper.getDrawableById(context,
				300109));
		left.setOrientation(LinearLayout.VERTICAL);

		ImageView plus = new ImageView(context);
		LinearLayout.LayoutParams plus_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(context, 36));
		plus.setLayoutParams(plus_params);
		// CENTER_INSIDE keeps the icon at its own size, or smaller, inside the 36dp strip and
		// never scales it up.
		plus.setScaleType(ScaleType.CENTER_INSIDE);
		plus.setImageDrawable(ResourceHelper.getDrawableById(context,
				300110));
		plus.setId(CodeValues.leftPlusId);
		left.addView(plus);

		TextView value = new TextView(context);
		// A height of 0 with weight 1 gives the value all of the height left after the two 36dp
		// buttons.
		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		valueParams.weight = 1;
		value.setLayoutParams(valueParams);
		value.setBackgroundDrawable(ResourceHelper.getDrawableById(context,
				300112));
		value.setGravity(Gravity.CENTER);
		value.setTextColor(Color.parseColor("#ff333333"));
		// The plain float size is read as sp, so the 28 follows the user's font-scale setting.
		value.setTextSize(28);
		value.setId(CodeValues.leftValueId);
		left.addView(value);

		ImageView minus = new ImageView(context);
		LinearLayout.LayoutParams minus_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(context, 36));
		minus.setLayoutParams(minus_params);
		minus.setScaleType(ScaleType.CENTER_INSIDE);
		minus.setImageDrawable(ResourceHelper.getDrawableById(context,
				300111));
		minus.setId(CodeValues.leftMinusId);
		left.addView(minus);

		return left;
	}

	/**
	 * Same layout as the left picker. Only the ids rightPlusId to rightMinusId differ, so the owner
	 * can address each picker.
	 */
	private View buildRightPicker(Context context) {
		LinearLayout right = new LinearLayout(context);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
				ResourceHelper.dpToPx(context, 96),
				ResourceHelper.dpToPx(context, 117));
		rightParams.setMargins(0, ResourceHelper.dpToPx(context, 17), 0,
				ResourceHelper.dpToPx(context, 17));
		right.setLayoutParams(rightParams);
		right.setBackgroundDrawable(ResourceHelper.getDrawableById(context,
				300109));
		right.setOrientation(LinearLayout.VERTICAL);

		ImageView plus = new ImageView(context);
		LinearLayout.LayoutParams plus_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(context, 36));
		plus.setLayoutParams(plus_params);
		plus.setScaleType(ScaleType.CENTER_INSIDE);
		plus.setImageDrawable(ResourceHelper.getDrawableById(context,
				300110));
		// These ids must stay distinct from the left picker's ids. A lookup by a shared id would
		// stop at the left picker, because it is added first.
		plus.setId(CodeValues.rightPlusId);
		right.addView(plus);

		TextView value = new TextView(context);
		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		valueParams.weight = 1;
		value.setLayoutParams(valueParams);
		value.setBackgroundDrawable(ResourceHelper.getDrawableById(context,
				300112));
		value.setGravity(Gravity.CENTER);
		value.setTextColor(Color.parseColor("#ff333333"));
		value.setTextSize(28);
		// The value text starts empty; the owner writes it through rightValueId.
		value.setId(CodeValues.rightValueId);
		right.addView(value);

		ImageView minus = new ImageView(context);
		LinearLayout.LayoutParams minus_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResourceHelper.dpToPx(context, 36));
		minus.setLayoutParams(minus_params);
		minus.setScaleType(ScaleType.CENTER_INSIDE);
		minus.setImageDrawable(ResourceHelper.getDrawableById(context,
				300111));
		minus.setId(CodeValues.rightMinusId);
		right.addView(minus);

		return right;
	}

}
