/*
 * Builds a wrap-content vertical loading indicator in code. A ProgressImageView sits on top,
 * centered horizontally, with its background and image drawables loaded from assets. Below it,
 * after a 6dp gap, is a white single-line label with 8dp side padding. The label gets
 * loadingTextId and no text here, so other code finds it by that id to set the message.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;
import com.zenbevio.secure.widget.ProgressImageView;

public class LoadingView extends LinearLayout
{
  public LoadingView(Context context)
  {
    super(context);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    setOrientation(LinearLayout.VERTICAL);
    ProgressImageView spinner = new ProgressImageView(context);
    LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Centers the image horizontally within the vertical layout.
    spinnerParams.gravity = Gravity.CENTER_HORIZONTAL;
    spinner.setLayoutParams(spinnerParams);
    // The background and foreground are separate asset drawables, so the image is drawn over its
    // backdrop.
    spinner.setBackgroundDrawable(ResourceHelper.loadDrawableAsset(context, "ll_icon_bg_loading"));
    spinner.setImageDrawable(ResourceHelper.loadDrawableAsset(context, "ll_icon_loading"));
    TextView label = new TextView(context);
    LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    labelParams.setMargins(0, ResourceHelper.dpToPx(context, 6.0F), 0, 0);
    label.setLayoutParams(labelParams);
    // The label's background is fetched by numeric id through ResourceHelper.
    label.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300113));
    label.setPadding(ResourceHelper.dpToPx(context, 8.0F), 0, ResourceHelper.dpToPx(context, 8.0F), 0);
    label.setSingleLine();
    label.setTextColor(Color.parseColor("#FFFFFFFF"));
    label.setTextSize(14.0F);
    label.setId(CodeValues.loadingTextId);
    // The order of the addView calls sets the vertical order, with the spinner above the label.
    addView(spinner);
    addView(label);
  }
}
