/*
 * Builds an SMS code entry form in code. A full-width frame holds a centered vertical block, with
 * a tip text on top and below it a row holding a weighted code input and an 88dp send button. Side
 * margins, row height and the row's top gap come from dimension resources through ResourceHelper.
 * The tip, the input and the button carry CodeValues ids, and the tip has no text here, so other
 * code finds these views by id to set the tip and handle the send.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

public class SmsCodeInputView extends FrameLayout
{
  public SmsCodeInputView(Context context)
  {
    super(context);
    setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    addView(createFormLayout(context));
  }

  private View createFormLayout(Context context){
	  LinearLayout form = new LinearLayout(context);
	  FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	  // Uses the same dimension resource for the left and right margins so the block is symmetric.
	  params.setMargins(ResourceHelper.getDimensionPx(context, IdValues.dividerId), 0, 
	      ResourceHelper.getDimensionPx(context, IdValues.dividerId), 0);
	  // CENTER gravity in the frame's params centers the form block inside the full-width frame.
	  params.gravity = Gravity.CENTER;
	  form.setLayoutParams(params);
	  // Adds 18dp of padding above and below the form.
	  form.setPadding(0, ResourceHelper.dpToPx(context, 18.0F), 0, ResourceHelper.dpToPx(context, 18.0F));
	  form.setOrientation(LinearLayout.VERTICAL);
	  TextView tip = new TextView(context);
	  tip.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	  tip.setGravity(Gravity.CENTER_HORIZONTAL);
	  tip.setTextColor(Color.parseColor("#333333"));
	  tip.setTextSize(14.0F);
	  tip.setId(CodeValues.smsTipId);
	  form.addView(tip);
	  form.addView(createSmsRow(context));
	  return  form;

  }
  
  private View createSmsRow(Context context)
  {
    LinearLayout row = new LinearLayout(context);
    // The row, the input and the button all use the same height resource so they line up.
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceHelper.getDimensionPx(context, IdValues.buttonAltId));
    // The top margin, from the editTextAltId dimension, separates the row from the tip text.
    rowParams.setMargins(0, ResourceHelper.getDimensionPx(context, IdValues.editTextAltId), 0, 0);
    row.setLayoutParams(rowParams);
    row.setOrientation(LinearLayout.HORIZONTAL);
    StyledEditText codeInput = new StyledEditText(context);
    // Zero width with weight 1 gives the input all the space the button leaves. Example: a 400px
    // row at density 2 gives the button 176px and the input 224px.
    LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(0, ResourceHelper.getDimensionPx(context, IdValues.buttonAltId));
    inputParams.weight = 1.0F;
    codeInput.setLayoutParams(inputParams);
    codeInput.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300102));
    codeInput.setHint(StringValues.smsCodeHint);
    codeInput.setSingleLine();
    codeInput.setId(CodeValues.smsCodeInputId);
    Button sendButton = new Button(context);
    sendButton.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.dpToPx(context, 88.0F), ResourceHelper.getDimensionPx(context, IdValues.buttonAltId)));
    sendButton.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300103));
    sendButton.setEnabled(true);
    sendButton.setText(StringValues.sendSmsCodeText);
    sendButton.setTextColor(ResourceHelper.createTextColorList(context));
    // setTextSize(float) reads this value as sp.
    sendButton.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewAltId));
    sendButton.setId(CodeValues.sendSmsButtonId);
    // Zero padding leaves the full 88dp width for the button's label.
    sendButton.setPadding(0, 0, 0, 0);
    // The input is added first, so it sits left of the button.
    row.addView(codeInput);
    row.addView(sendButton);
    return row;
  }
}
