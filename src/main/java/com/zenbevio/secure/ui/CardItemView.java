package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

/**
 * Card row built in code: 60dp tall, with the bank name, then the card tail to its right (rule 1,
 * RIGHT_OF), and a status label aligned to the parent's right edge (rule 11). Gravity 16 centers
 * the children vertically.
 */
public class CardItemView extends RelativeLayout
{
  public CardItemView(Context paramContext)
  {
    super(paramContext);
    setLayoutParams(new AbsListView.LayoutParams(-1, ResourceHelper.dpToPx(paramContext, 60.0F)));
    setBackgroundColor(Color.parseColor("#eff1f3"));
    setGravity(16);
    TextView localTextView1 = new TextView(paramContext);
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams1.setMargins(ResourceHelper.dpToPx(paramContext, 22.0F), 0, 0, 0);
    localTextView1.setLayoutParams(localLayoutParams1);
    // The last color in the list differs from the first five; which view states they map to
    // depends on createButtonColorList.
    localTextView1.setTextColor(ResourceHelper.createButtonColorList(Color.parseColor("#999999"), Color.parseColor("#999999"), Color.parseColor("#999999"), Color.parseColor("#999999"), Color.parseColor("#999999"), Color.parseColor("#333333")));
    localTextView1.setTextSize(18.0F);
    // The texts set here are placeholders that the adapter replaces when it binds the row.
    localTextView1.setText("人民银行");
    localTextView1.setId(CodeValues.bankNameId);
    addView(localTextView1);
    TextView localTextView2 = new TextView(paramContext);
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams2.setMargins(ResourceHelper.dpToPx(paramContext, 10.0F), 0, 0, 0);
    // RIGHT_OF needs bankNameId to be set on the first view, which happens before this row is laid
    // out.
    localLayoutParams2.addRule(1, CodeValues.bankNameId);
    localTextView2.setLayoutParams(localLayoutParams2);
    localTextView2.setTextColor(Color.parseColor("#999999"));
    localTextView2.setTextSize(16.0F);
    localTextView2.setText("尾号1234");
    localTextView2.setId(CodeValues.cardTailId);
    addView(localTextView2);
    TextView localTextView3 = new TextView(paramContext);
    RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams3.addRule(11);
    localLayoutParams3.setMargins(0, 0, ResourceHelper.dpToPx(paramContext, 8.0F), 0);
    localTextView3.setLayoutParams(localLayoutParams3);
    localTextView3.setTextColor(Color.parseColor("#ff0000"));
    localTextView3.setTextSize(16.0F);
    localTextView3.setId(CodeValues.cardStatusId);
    localTextView3.setText("维护中");
    addView(localTextView3);
  }
}
