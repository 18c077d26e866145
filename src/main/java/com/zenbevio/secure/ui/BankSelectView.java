/*
 * Builds a vertical bank picker: a fixed-height title bar with a bottom rule, then a list with 1px
 * gray dividers. The view holds no data and no listeners. Rows, the title text and selection
 * handling all come from code that looks up the list and the title by their CodeValues ids.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

/**
 * Bank picker: a title bar above a list. The list is found by id bankSelectListId so an adapter
 * can be attached to it.
 */
public class BankSelectView extends LinearLayout {

	public BankSelectView(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		// The title bar is added before the list, so it stays at the top of this vertical layout.
		addView(buildTitleBar(context));

		ListView content = new ListView(context);

		content.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A transparent cache color hint stops a solid color from showing behind rows while
		// the list scrolls.
		content.setCacheColorHint(Color.TRANSPARENT);
		// CHOICE_MODE_NONE keeps no checked row in the list, so a pick can only be read from a
		// click listener.
		content.setChoiceMode(ListView.CHOICE_MODE_NONE);
		content.setDivider(new ColorDrawable(Color
				.parseColor("#d7d7d7")));
		content.setDividerHeight(1);
		// A zero fading-edge length turns off the shaded fade at the top and bottom edges while
		// scrolling.
		content.setFadingEdgeLength(0);
		content.setId(CodeValues.bankSelectListId);
		addView(content);
	}

	private View buildTitleBar(Context context) {
		RelativeLayout rel = new RelativeLayout(context);
		// The bar height is the dimension read through IdValues.buttonId, so it follows that
		// shared size rather than a fixed dp value.
		LinearLayout.LayoutParams relParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ResourceHelper.getDpDimen(context, IdValues.buttonId));
		rel.setLayoutParams(relParams);
		rel.setBackgroundColor(ResourceHelper.getColorFromConfig(context, "ll_bankselect_title_bg"));
		rel.setGravity(Gravity.CENTER_VERTICAL);

		TextView title = new TextView(context);

		RelativeLayout.LayoutParams title_params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 10dp margins on both sides keep the centered single-line title clear of the bar's edges.
		title_params.setMargins(ResourceHelper.dpToPx(context, 10), 0, ResourceHelper.dpToPx(context, 10), 0);
		title.setLayoutParams(title_params);
		title.setGravity(Gravity.CENTER);
		title.setSingleLine();
		title.setTextColor(ResourceHelper.getColorFromConfig(context, "ll_dialog_title_text_color"));
		title.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.dialogAltId));
		title.setText(StringValues.certTypeAlt);
		title.setId(CodeValues.bankSelectTitleId);

		rel.addView(title);

		View bottomLine = new View(context);

		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		// ALIGN_PARENT_BOTTOM pins the 1px line to the bar's lower edge. It is added after the
		// title, so it is drawn on top of it.
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLine.setLayoutParams(bottomParams);
		bottomLine.setBackgroundColor(ResourceHelper.getColorFromConfig(context, "ll_bankselect_title_divider"));
		rel.addView(bottomLine);

		return rel;
	}
}
