package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;
import com.zenbevio.secure.widget.ProgressImageView;

/**
 * Vertical loading indicator with a spinner image centered horizontally above a single-line text
 * label.
 */
public class LoadingView extends LinearLayout
{
  public LoadingView(Context paramContext)
  {
    super(paramContext);
    setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
    setOrientation(1);
    ProgressImageView localProgressImageView = new ProgressImageView(paramContext);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
    // Gravity 1 centers the image horizontally within the vertical layout.
    localLayoutParams.gravity = 1;
    localProgressImageView.setLayoutParams(localLayoutParams);
    localProgressImageView.setBackgroundDrawable(ResourceHelper.loadDrawableAsset(paramContext, "ll_icon_bg_loading"));
    localProgressImageView.setImageDrawable(ResourceHelper.loadDrawableAsset(paramContext, "ll_icon_loading"));
    TextView localTextView = new TextView(paramContext);
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
    localLayoutParams2.setMargins(0, ResourceHelper.dpToPx(paramContext, 6.0F), 0, 0);
    localTextView.setLayoutParams(localLayoutParams2);
    // The label gets a drawable background with 8dp padding at each side and a 6dp gap above it.
    // Its text is left empty here for the caller to set through loadingTextId.
    localTextView.setBackgroundDrawable(ResourceHelper.getDrawableById(paramContext, 300113));
    localTextView.setPadding(ResourceHelper.dpToPx(paramContext, 8.0F), 0, ResourceHelper.dpToPx(paramContext, 8.0F), 0);
    localTextView.setSingleLine();
    localTextView.setTextColor(Color.parseColor("#FFFFFFFF"));
    localTextView.setTextSize(14.0F);
    localTextView.setId(CodeValues.loadingTextId);
    addView(localProgressImageView);
    addView(localTextView);
  }
}
