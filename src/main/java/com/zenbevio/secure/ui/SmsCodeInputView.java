package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

/**
 * SMS verification block: a centered tip line above a row holding the code input and a send
 * button.
 */
public class SmsCodeInputView extends FrameLayout
{
  public SmsCodeInputView(Context paramContext)
  {
    super(paramContext);
    setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
    addView(createFormLayout(paramContext));
  }

  private View createFormLayout(Context paramContext){
	  LinearLayout localLinearLayout = new LinearLayout(paramContext);
	  FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -2);
	  // Uses the same dimension resource for the left and right margins so the block is symmetric.
	  // Gravity 17 centers it, and orientation 1 stacks the children vertically.
	  localLayoutParams.setMargins(ResourceHelper.getDimensionPx(paramContext, IdValues.dividerId), 0, 
	      ResourceHelper.getDimensionPx(paramContext, IdValues.dividerId), 0);
	  localLayoutParams.gravity = 17;
	  localLinearLayout.setLayoutParams(localLayoutParams);
	  localLinearLayout.setPadding(0, ResourceHelper.dpToPx(paramContext, 18.0F), 0, ResourceHelper.dpToPx(paramContext, 18.0F));
	  localLinearLayout.setOrientation(1);
	  TextView localTextView = new TextView(paramContext);
	  localTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
	  // Gravity 1 centers the text horizontally.
	  localTextView.setGravity(1);
	  localTextView.setTextColor(Color.parseColor("#333333"));
	  localTextView.setTextSize(14.0F);
	  localTextView.setId(CodeValues.smsTipId);
	  localLinearLayout.addView(localTextView);
	  localLinearLayout.addView(createSmsRow(paramContext));
	  return  localLinearLayout;

  }
  
  private View createSmsRow(Context paramContext)
  {
    LinearLayout localLinearLayout = new LinearLayout(paramContext);
    // The row, the input and the button all use the same height resource so they line up.
    // Orientation 0 lays them out in a row.
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, ResourceHelper.getDimensionPx(paramContext, IdValues.buttonAltId));
    localLayoutParams1.setMargins(0, ResourceHelper.getDimensionPx(paramContext, IdValues.editTextAltId), 0, 0);
    localLinearLayout.setLayoutParams(localLayoutParams1);
    localLinearLayout.setOrientation(0);
    StyledEditText localInputSmsEditText = new StyledEditText(paramContext);
    // Zero width with weight 1 lets the input take all space the 88dp button leaves.
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(0, ResourceHelper.getDimensionPx(paramContext, IdValues.buttonAltId));
    localLayoutParams2.weight = 1.0F;
    localInputSmsEditText.setLayoutParams(localLayoutParams2);
    localInputSmsEditText.setBackgroundDrawable(ResourceHelper.getDrawableById(paramContext, 300102));
    localInputSmsEditText.setHint(StringValues.smsCodeHint);
    localInputSmsEditText.setSingleLine();
    localInputSmsEditText.setId(CodeValues.smsCodeInputId);
    Button localButton = new Button(paramContext);
    localButton.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.dpToPx(paramContext, 88.0F), ResourceHelper.getDimensionPx(paramContext, IdValues.buttonAltId)));
    localButton.setBackgroundDrawable(ResourceHelper.getDrawableById(paramContext, 300103));
    localButton.setEnabled(true);
    localButton.setText(StringValues.sendSmsCodeText);
    localButton.setTextColor(ResourceHelper.createTextColorList(paramContext));
    localButton.setTextSize(ResourceHelper.getDimenByIndex(paramContext, IdValues.titleViewAltId));
    localButton.setId(CodeValues.sendSmsButtonId);
    // Padding is cleared so the label fits the fixed 88dp width.
    localButton.setPadding(0, 0, 0, 0);
    localLinearLayout.addView(localInputSmsEditText);
    localLinearLayout.addView(localButton);
    return localLinearLayout;
  }
}
