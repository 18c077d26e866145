package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

/**
 * Card row built in code: 60dp tall, with the bank name, then the card tail to its right, and a
 * status label aligned to the parent's right edge. The children are centered vertically.
 */
public class CardItemView extends RelativeLayout
{
  public CardItemView(Context context)
  {
    super(context);
    setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceHelper.dpToPx(context, 60.0F)));
    setBackgroundColor(Color.parseColor("#eff1f3"));
    setGravity(Gravity.CENTER_VERTICAL);
    TextView bankName = new TextView(context);
    RelativeLayout.LayoutParams bankNameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    bankNameParams.setMargins(ResourceHelper.dpToPx(context, 22.0F), 0, 0, 0);
    bankName.setLayoutParams(bankNameParams);
    // The last color in the list differs from the first five; which view states they map to
    // depends on createButtonColorList.
    bankName.setTextColor(ResourceHelper.createButtonColorList(Color.parseColor("#999999"), Color.parseColor("#999999"), Color.parseColor("#999999"), Color.parseColor("#999999"), Color.parseColor("#999999"), Color.parseColor("#333333")));
    bankName.setTextSize(18.0F);
    // The texts set here are placeholders that the adapter replaces when it binds the row.
    bankName.setText("人民银行");
    bankName.setId(CodeValues.bankNameId);
    addView(bankName);
    TextView tail = new TextView(context);
    RelativeLayout.LayoutParams tailParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    tailParams.setMargins(ResourceHelper.dpToPx(context, 10.0F), 0, 0, 0);
    // RIGHT_OF needs bankNameId to be set on the first view, which happens before this row is laid
    // out.
    tailParams.addRule(RelativeLayout.RIGHT_OF, CodeValues.bankNameId);
    tail.setLayoutParams(tailParams);
    tail.setTextColor(Color.parseColor("#999999"));
    tail.setTextSize(16.0F);
    tail.setText("尾号1234");
    tail.setId(CodeValues.cardTailId);
    addView(tail);
    TextView status = new TextView(context);
    RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    statusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    statusParams.setMargins(0, 0, ResourceHelper.dpToPx(context, 8.0F), 0);
    status.setLayoutParams(statusParams);
    status.setTextColor(Color.parseColor("#ff0000"));
    status.setTextSize(16.0F);
    status.setId(CodeValues.cardStatusId);
    status.setText("维护中");
    addView(status);
  }
}
