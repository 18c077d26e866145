/*
 * Lays out the gesture-unlock screen from top to bottom: a title bar, a small lock indicator, a
 * top hint, the pattern grid and a bottom hint about a forgotten gesture. The view only creates
 * and tags its children. Drawing, checking patterns and reacting to the bottom hint are left to
 * code that finds each child by its CodeValues id.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;
import com.zenbevio.secure.widget.LockIndicator;
import com.zenbevio.secure.widget.LockPatternView;

public class GesturePatternView extends LinearLayout {

	public GesturePatternView(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.VERTICAL);
		// The background color comes from config key "ll_bg_activity", the same key VerifyCodeView
		// uses, so both screens share one backdrop.
		setBackgroundColor(ResourceHelper.getColorFromConfig(context, "ll_bg_activity"));
		
		addView(new TitleBarView(context));

		LockIndicator indicator = new LockIndicator(context);
		LayoutParams indicatorParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// An 8dp top margin separates the indicator from the title bar above it.
		indicatorParam.setMargins(0, ResourceHelper.dpToPx(context, 8), 0, 0);
		indicator.setLayoutParams(indicatorParam);
		indicator.setId(CodeValues.lockIndicatorId);
		addView(indicator);

		TextView tv_topHint = new TextView(context);
		LayoutParams params_top = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params_top
				.setMargins(0, ResourceHelper.dpToPx(context, 6), 0, 0);
		// Gravity on the layout params centers this hint horizontally within the vertical parent.
		params_top.gravity = Gravity.CENTER_HORIZONTAL;
		tv_topHint.setLayoutParams(params_top);
		tv_topHint.setText(StringValues.drawUnlockPattern);
		tv_topHint.setTextColor(Color.parseColor("#999999"));
		tv_topHint.setTextSize(16.0f);
		tv_topHint.setId(CodeValues.gestureTopHintId);
		addView(tv_topHint);
		
		LockPatternView patternView = new LockPatternView(context);
		// WRAP_CONTENT leaves the grid's size to LockPatternView's own measuring.
		patternView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		patternView.setId(CodeValues.lockPatternId);
		addView(patternView);
		
		TextView tv_bottomHint = new TextView(context);
		LayoutParams params_bottom = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The bottom hint uses the same centering, 6dp top margin, gray color and 16sp size as the
		// top hint, so the two match.
		params_bottom.gravity = Gravity.CENTER_HORIZONTAL;
		params_bottom.setMargins(0, ResourceHelper.dpToPx(context, 6), 0, 0);
		tv_bottomHint.setLayoutParams(params_bottom);
		tv_bottomHint.setText(StringValues.forgotGesturePassword);
		tv_bottomHint.setTextColor(Color.parseColor("#999999"));
		tv_bottomHint.setTextSize(16.0f);
		tv_bottomHint.setId(CodeValues.gestureBottomHintId);
		addView(tv_bottomHint);
	}
}
