/*
 * Builds a title bar whose height, colours, title text, text size and images all come from config
 * keys read through ResourceHelper. It holds a back image on the left, a title with a logo in the
 * centre and a "more" image on the right. Each child has its CodeValues id, so the page using the
 * bar can reach it.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenbevio.secure.display.ResourceHelper;

public class TitleBarView extends RelativeLayout {

    public TitleBarView(Context context) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.getConfigDimen(context, "ll_title_height"));
        setLayoutParams(layoutParams);
        setBackgroundColor(ResourceHelper.getColorFromConfig(context, "ll_title_bg"));

        {
            //backImg
            ImageView backImg = new ImageView(context);
            // The image is a square with each side equal to the bar height, so it spans the full
            // bar; with no horizontal rule, RelativeLayout places it at the left edge.
            LayoutParams imgParams = new LayoutParams(ResourceHelper.getConfigDimen(context,
                    "ll_title_height"), ResourceHelper.getConfigDimen(context, "ll_title_height"));
            imgParams.addRule(CENTER_VERTICAL);
            backImg.setLayoutParams(imgParams);
            // CENTER_INSIDE shrinks a larger image to fit the square but never enlarges a smaller
            // one.
            backImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            backImg.setImageDrawable(ResourceHelper.loadDrawableAsset(context, "ll_icon_back"));
            backImg.setId(CodeValues.titleBackId);
            addView(backImg);

            //title
            TextView titleText = new TextView(context);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The title is centred in the whole bar, not between the two images; MIDDLE
            // ellipsizing keeps the start and end of a title that is too long.
            textParams.addRule(CENTER_IN_PARENT);
            titleText.setLayoutParams(textParams);
            // The logo sits to the left of the text at its own intrinsic size, with a gap from
            // dpToPx with 6.
            titleText.setCompoundDrawablePadding(ResourceHelper.dpToPx(context, 6));
            titleText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            titleText.setSingleLine(true);
            titleText.setText(ResourceHelper.getConfigString(context, "ll_title"));
            titleText.setTextColor(ResourceHelper.getColorFromConfig(context, "ll_title_text_color"));
            // setTextSize reads the config integer as scaled pixels.
            titleText.setTextSize(ResourceHelper.getConfigInt(context, "ll_title_text_size"));
            titleText.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.loadDrawableAsset(context,
                    "ll_title_logo"), null, null, null);
            titleText.setId(CodeValues.titleTextId);
            addView(titleText);

            //moreImg
            ImageView moreImg = new ImageView(context);
            LayoutParams moreImgParams = new LayoutParams(ResourceHelper.getConfigDimen(context,
                    "ll_title_height"), ResourceHelper.getConfigDimen(context, "ll_title_height"));
            // The same square size as the back image, pinned to the right edge and vertically
            // centred.
            moreImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            moreImgParams.addRule(CENTER_VERTICAL);
            moreImg.setLayoutParams(moreImgParams);
            moreImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            moreImg.setImageDrawable(ResourceHelper.loadDrawableAsset(context, "ll_title_more"));
            moreImg.setId(CodeValues.titleMoreId);
            addView(moreImg);
        }
    }
}
