/*
 * Static UI helpers that build dimensions, colors, strings and drawables in code from assets and
 * lookup tables rather than resource XML, plus masking of card, phone, ID and name values for
 * display. Colors, dimensions and strings are looked up first in CustomConfig.properties from the
 * assets folder, which is cached once in a static field, and otherwise in the ColorMap,
 * DimensionMap and StringMap tables. Sizes by index come from small, large or landscape tables,
 * chosen by screen width in dp and by orientation. Image drawables are decoded from PNG assets as
 * high-density images, and getDrawableById assembles state lists from them and from shapes, keyed
 * by numeric ids.
 */
package com.zenbevio.secure.display;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardListModel;
import com.zenbevio.secure.ui.ColorMap;
import com.zenbevio.secure.ui.DimensionMap;
import com.zenbevio.secure.ui.LandscapeSizeMap;
import com.zenbevio.secure.ui.LargeScreenSizeMap;
import com.zenbevio.secure.ui.SmallScreenSizeMap;
import com.zenbevio.secure.ui.StringMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class ResourceHelper {


    /**
     * Filled by getCustomConfig on first use and kept for the process. Once created it is never
     * reloaded, even when loading failed and left it empty.
     */
    private static Properties customProperties;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 6.7dp at density 2.0 gives 13.4
     * + 0.5 = 13.9, so 13 pixels.
     */
    public static int dpToPx(Context ctx, float dp) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the table value as stored, with no dp-to-pixel conversion. Width in dp is
     * widthPixels / density, so 1200 pixels at density 2.0 is exactly 600dp and still counts as
     * small.
     */
    public static int getDimenByIndex(Context ctx,int index){
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        int pix = dm.widthPixels;
        float dpi = pix / dm.density;
        // screens wider than 600dp use the large size table
        if(dpi > 600){
            // Landscape always uses LandscapeSizeMap, whatever the width. Only portrait depends on
            // the 600dp split.
            if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return LargeScreenSizeMap.getInstance().sizes.get(index);
            }else{
                return LandscapeSizeMap.getInstance().sizes.get(index);
            }
        }else{
            if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return SmallScreenSizeMap.getInstance().sizes.get(index);
            }else{
                return LandscapeSizeMap.getInstance().sizes.get(index);
            }
        }


    }


    /**
     * Unlike getDimenByIndex, this ignores orientation and never uses the landscape table, and it
     * converts the stored dp value to pixels through dpToPx.
     */
    public static int getDpDimen(Context ctx,int index){
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        int pix = dm.widthPixels;
        float dpi = pix / dm.density;
        // screens wider than 600dp use the large size table
        if(dpi > 600){
            return dpToPx(ctx, LargeScreenSizeMap.getInstance().sizes.get(index));
        }else{
            return dpToPx(ctx, SmallScreenSizeMap.getInstance().sizes.get(index));
        }

    }

    /**
     * A custom value may be fractional and is parsed as a float, while the built-in value is cast
     * to int before conversion. A non-numeric custom value throws NumberFormatException.
     */
    public static int getConfigDimen(Context ma, String key) {
        if (getCustomConfig(ma).get(key)!=null){
            float j = Float.parseFloat(getCustomConfig(ma).get(key).toString());
            return dpToPx(ma, j);
        }else {
            int j = (int) DimensionMap.getInstance().values.get(key);
            return dpToPx(ma,j);
        }
    }

    /**
     * The custom value must be an integer string; text such as 12.5 makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static int getConfigInt(Context ma, String key) {
        if (getCustomConfig(ma).get(key)!=null){
            return Integer.valueOf(getCustomConfig(ma).get(key).toString());
        }else {
            return (int) DimensionMap.getInstance().values.get(key);
        }
    }



    /**
     * ColorStateList takes the first state set that matches, so the empty set must come last as
     * the fallback. Checked views get the first color and all others the second.
     */
    public static ColorStateList createCheckedColorList(int checked,int normal) {
        int[] colors = new int[] { checked, normal };
        int[][] states = new int[2][];
        states[0] = new int[] { android.R.attr.state_checked };
        states[1] = new int[] { };
        return new ColorStateList(states, colors);
    }

    /**
     * Every slot gets the normal text color except the window-focused slot, which gets the
     * disabled color. Tracing the order in createButtonColorList, only a disabled, unfocused view
     * in a focused window shows the disabled color.
     */
    public static ColorStateList createTextColorList(Context context) {
        return createButtonColorList(getColorFromConfig(context, "ll_button_text_normal"), getColorFromConfig(context, "ll_button_text_normal"), getColorFromConfig(context, "ll_button_text_normal"), getColorFromConfig(context, "ll_button_text_normal"), getColorFromConfig(context, "ll_button_text_disable"), getColorFromConfig(context, "ll_button_text_normal"));
    }

    /**
     * Order matters because the first matching set wins: pressed and enabled, then enabled and
     * focused, then enabled, then focused, then window-focused, then the empty default. For
     * example, an enabled pressed view takes pressed, and a disabled focused view takes
     * focusedOnly. The parameter named background is the window-focused color.
     */
    public static ColorStateList createButtonColorList(int pressed, int enablePressed, int enableOnly, int focusedOnly, int background, int normal) {
        int[] colors = new int[] { pressed, enablePressed, enableOnly, focusedOnly, background, normal };
        int[][] states = new int[6][];
        states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
        states[1] = new int[] { android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[] { android.R.attr.state_enabled };
        states[3] = new int[] { android.R.attr.state_focused};
        states[4] = new int[] { android.R.attr.state_window_focused };
        states[5] = new int[] { };

        return new ColorStateList(states, colors);
    }

    /**
     * Builds a new card from before's descriptive fields, plus a card number and an ID number
     * picked from the two inputs. payment and its user info must be non-null, and payment's card
     * number must be non-null whenever before's is empty or masked.
     */
    public static BankCard copyMaskedCard(BankCard before,CardListModel payment){
        BankCard bankCard = new BankCard();
        bankCard.cardType = before.cardType;
        bankCard.bankName =  before.bankName;
        bankCard.bankCode = before.bankCode;
        bankCard.bindMobile = before.bindMobile;
        bankCard.agreementNo = before.agreementNo;
        bankCard.cardHolder = before.cardHolder;
        // A number counts as masked when it holds any '*'. When both numbers are masked, cardNo is
        // never assigned on the copy.
        if (isNullOrEmpty(before.cardNo) || before.cardNo.indexOf("*")>=0) {
            // fall back to the payment's card number when it is not masked
            if (payment.getUserInfo().cardNo.indexOf("*") < 0) {
                bankCard.cardNo = payment.getUserInfo().cardNo;
            }
        }else{
            bankCard.cardNo = before.cardNo;
        }
        // The ID number is never copied from before. It comes only from payment, and only when it
        // is not empty or NULL.
        if (!isNullOrEmpty(payment.getUserInfo().idNo)) {
            bankCard.idNo = payment.getUserInfo().idNo;
        }
        return bankCard;
    }


    /**
     * Reads the properties file on the first call only. If opening or reading throws IOException,
     * the empty Properties object stays cached, so every lookup falls back to the built-in maps
     * for the rest of the process.
     */
    public static Properties getCustomConfig(Context ma){
        if (customProperties ==null) {
            customProperties = new Properties();
            try {
                InputStream fis = ma.getAssets().open("CustomConfig.properties");
                customProperties.load(fis);
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return customProperties;
    }

    /**
     * Must run before the dialog's content is set, because Android rejects requestWindowFeature
     * once content has been added. A color of 0 makes the window background fully transparent, and
     * the screen behind is dimmed by 0.47.
     */
    public static void setupTransparentDialog(Dialog dialog) {

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().dimAmount = 0.47f;
    }


    /**
     * len goes straight to Toast.makeText, so it takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showCenteredToast(Context ctx,CharSequence text,int len) {
        Toast tao = Toast.makeText(ctx,text,len);
        tao.setGravity(Gravity.CENTER, 0, 0);
        tao.show();
    }

	/**
	 * Keeps only the first and last characters, with sixteen '*' between them whatever the length.
	 * A1234567B becomes A****************B, and a one-character input shows that character at both
	 * ends.
	 */
	public static String maskIdNumber(String str) {

        if (isNullOrEmpty(str)) {
            return "";
        }
		String header = str.subSequence(0, 1) + "****************";
		String tailer = str.substring(str.length()-1);
		return header + tailer;
	}



    /**
     * The literal text NULL in any letter case also counts as empty, so null, "", "null" and
     * "Null" all return true.
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.length() == 0 || str.equalsIgnoreCase("NULL")) {
            return true;
        }
        return false;
    }

    /**
     * Build.MANUFACTURER is matched exactly and case-sensitively against three fixed names. Any
     * device on KitKat (API 19) or newer also returns true, so false comes only from other makers
     * below API 19.
     */
    public static boolean isSpecialRomDevice() {
        String mzDeviceManufacterer = "Meizu";
        String lenovoDeviceManufacterer = "LENOVO";
        String xiaomiDeviceManufacterer = "Xiaomi";
        if(mzDeviceManufacterer.equals(android.os.Build.MANUFACTURER)) {
            return true;
        } else if (lenovoDeviceManufacterer.equals(android.os.Build.MANUFACTURER)) {
            return true;
        } else if (xiaomiDeviceManufacterer.equals(android.os.Build.MANUFACTURER)) {
            return true;
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null dialog is ignored, and any exception thrown by dismiss is caught and dropped.
     */
    public static void dismissSafely(Dialog dialog){
        if (dialog!=null) {
            try {
                dialog.dismiss();
            }catch (Exception e){

            }
        }
    }

    /**
     * Builds a fresh drawable for the numeric ids handled below; any other id returns null. In
     * every StateListDrawable the first matching state set wins, so the empty set is added last as
     * the default. Stroke widths are raw pixels, not dp.
     */
    public static Drawable getDrawableById(Context context, int id) {
        Drawable drawable = null;
        switch (id){
            // This case and the other image cases (300105, 300110, 300111, 300114, 300115, 300116)
            // pair a normal PNG asset with a pressed one. The pressed image shows only while the
            // view is also enabled.
            case 300104:
                StateListDrawable stateListDrawable = new StateListDrawable();

                drawable = stateListDrawable;
                Drawable infoNormal = loadDrawableAsset(context, "ll_info_normal");

                Drawable infoBright = loadDrawableAsset(context, "ll_info_bright");

                stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, infoBright);
                stateListDrawable.addState(new int[] {}, infoNormal);
                break;
            case 300105:
                StateListDrawable st = new StateListDrawable();

                drawable = st;
                Drawable chooseNormal = loadDrawableAsset(context, "ll_choose_normal");

                Drawable choosePressed = loadDrawableAsset(context, "ll_choose_pressed");

                st.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, choosePressed);
                st.addState(new int[] {}, chooseNormal);
                break;
            // The enabled entry is added before the pressed-and-enabled one, so it matches first
            // for every enabled view. Enabled views, pressed or not, get ll_button_bright, and
            // only disabled views get ll_button_normal.
            case 300103:
                StateListDrawable stateDrawable = new StateListDrawable();
                drawable = stateDrawable;

                GradientDrawable buttonNormal = new GradientDrawable();
                buttonNormal.setShape(GradientDrawable.RECTANGLE);
                buttonNormal.setColor(getColorFromConfig(context, "ll_button_normal"));

                GradientDrawable buttonBright = new GradientDrawable();
                buttonBright.setShape(GradientDrawable.RECTANGLE);
                buttonBright.setColor(getColorFromConfig(context, "ll_button_bright"));

                stateDrawable.addState(new int[]{android.R.attr.state_enabled}, buttonBright);
                stateDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, buttonBright);
                stateDrawable.addState(new int[] {}, buttonNormal);
                break;
            // List item background: enabled and pressed gives the pressed color, enabled alone
            // gives white, and disabled gives the grey fill.
            case 300106:
                StateListDrawable itemStateDrawable = new StateListDrawable();
                drawable = itemStateDrawable;

                GradientDrawable itemDisabled = new GradientDrawable();
                itemDisabled.setShape(GradientDrawable.RECTANGLE);
                itemDisabled.setColor(Color.parseColor("#FFCCCCCC"));

                GradientDrawable itemEnabled = new GradientDrawable();
                itemEnabled.setShape(GradientDrawable.RECTANGLE);
                itemEnabled.setColor(Color.parseColor("#FFFFFF"));

                GradientDrawable itemPressed = new GradientDrawable();
                itemPressed.setShape(GradientDrawable.RECTANGLE);
                itemPressed.setColor(Color.parseColor("#FFeff1f3"));

                itemStateDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, itemPressed);
                itemStateDrawable.addState(new int[]{android.R.attr.state_enabled}, itemEnabled);
                itemStateDrawable.addState(new int[] {}, itemDisabled);
                break;
            case 300116:
                StateListDrawable drawableCall = new StateListDrawable();
                drawable = drawableCall;
                Drawable normalCall = loadDrawableAsset(context, "ll_call_normal");

                Drawable pressCall = loadDrawableAsset(context, "ll_call_pressed");

                drawableCall.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressCall);
                drawableCall.addState(new int[] {}, normalCall);
                break;
            case 300115:
                StateListDrawable drawablenew = new StateListDrawable();
                drawable = drawablenew;
                Drawable normal = loadDrawableAsset(context, "ll_clear_normal");

                Drawable press = loadDrawableAsset(context, "ll_clear_pressed");

                drawablenew.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, press);
                drawablenew.addState(new int[] {}, normal);
                break;
            case 300114:
                StateListDrawable drawable1 = new StateListDrawable();
                drawable = drawable1;
                Drawable moreNormal = loadDrawableAsset(context, "ll_icon_more_normal");

                Drawable morePressed = loadDrawableAsset(context, "ll_icon_more_pressed");

                drawable1.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, morePressed);
                drawable1.addState(new int[] {}, moreNormal);
                break;
            // Rounded rectangle whose 12dp corner radius is converted to pixels; it has no stroke.
            case 300113:
                GradientDrawable gradientDrawable8 = new GradientDrawable();
                drawable = gradientDrawable8;
                gradientDrawable8.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable8.setCornerRadius(ResourceHelper.dpToPx(context, 12));
                gradientDrawable8.setColor(Color.parseColor("#78000000"));
                break;

            case 300111:
                StateListDrawable drawableReduceNormal = new StateListDrawable();
                drawable = drawableReduceNormal;
                Drawable reduceNormal = loadDrawableAsset(context, "ll_pay_reduce_normal");

                Drawable reducePressed = loadDrawableAsset(context, "ll_pay_reduce_pressed");

                drawableReduceNormal.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, reducePressed);
                drawableReduceNormal.addState(new int[] {}, reduceNormal);
                break;

           case 300112:
                GradientDrawable gradientDrawable5 = new GradientDrawable();
                drawable = gradientDrawable5;
                gradientDrawable5.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable5.setStroke(1, Color.parseColor("#d8dee7"));
                gradientDrawable5.setColor(Color.parseColor("#FFFFFFFF"));
                break;

            case 300110:
                StateListDrawable drawablePlusNormal = new StateListDrawable();
                drawable = drawablePlusNormal;
                Drawable plusNormal = loadDrawableAsset(context, "ll_pay_plus_normal");

                Drawable plusPressed = loadDrawableAsset(context, "ll_pay_plus_pressed");

                drawablePlusNormal.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, plusPressed);
                drawablePlusNormal.addState(new int[] {}, plusNormal);
                break;

            // The 6.7dp radius goes through dpToPx, so it is rounded to whole pixels before use.
            case 300109:
                GradientDrawable gradientDrawablePayDialog = new GradientDrawable();
                drawable = gradientDrawablePayDialog;
                gradientDrawablePayDialog.setShape(GradientDrawable.RECTANGLE);
                gradientDrawablePayDialog.setStroke(1, Color.parseColor("#d8dee7"));
                gradientDrawablePayDialog.setColor(Color.parseColor("#F2F5F7"));
                gradientDrawablePayDialog.setCornerRadius(ResourceHelper.dpToPx(context, 6.7f));
                break;

            // Each divider stacks a white rectangle over a colored one. setLayerInset lifts the
            // white layer off the bottom edge by a pixel count, so a strip of the lower color
            // shows: 2 pixels of the selected color when checked, and 1 pixel of the normal color
            // otherwise.
            case 300108:
                StateListDrawable stateDr = new StateListDrawable();
                LayerDrawable selectedDivider = null;
                {
                    GradientDrawable mask = new GradientDrawable();
                    mask.setShape(GradientDrawable.RECTANGLE);
                    mask.setColor(getColorFromConfig(context, "ll_bankselect_divider_select"));

                    GradientDrawable mask2 = new GradientDrawable();
                    mask2.setShape(GradientDrawable.RECTANGLE);
                    mask2.setColor(Color.parseColor("#FFFFFF"));

                    selectedDivider = new LayerDrawable(new GradientDrawable[]{mask,mask2});
                    selectedDivider.setLayerInset(1, 0, 0, 0, 2);
                }


                LayerDrawable normalDivider = null;
                {
                    GradientDrawable mask3 = new GradientDrawable();
                    mask3.setShape(GradientDrawable.RECTANGLE);
                    mask3.setColor(getColorFromConfig(context, "ll_bankselect_divider_normal"));

                    GradientDrawable mask4 = new GradientDrawable();
                    mask4.setShape(GradientDrawable.RECTANGLE);
                    mask4.setColor(Color.parseColor("#FFFFFF"));

                    normalDivider = new LayerDrawable(new GradientDrawable[]{mask3,mask4});
                    normalDivider.setLayerInset(1, 0, 0, 0, 2);
                    // This second call on layer 1 replaces the 2-pixel bottom inset set just
                    // above, so the unchecked strip is 1 pixel high.
                    normalDivider.setLayerInset(1, 0, 0, 0, 1);
                }

                stateDr.addState(new int[]{android.R.attr.state_checked}, selectedDivider);
                stateDr.addState(new int[] {}, normalDivider);
                drawable = stateDr;
                break;

            case 300107:
                GradientDrawable gradientDrawable4 = new GradientDrawable();
                drawable = gradientDrawable4;
                gradientDrawable4.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable4.setStroke(1, Color.parseColor("#d7d7d7"));
                gradientDrawable4.setColor(getColorFromConfig(context, "ll_dialog_bg_color"));
                break;
            case 300100:
                GradientDrawable gradientDrawable = new GradientDrawable();
                drawable = gradientDrawable;
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setStroke(1, Color.parseColor("#d7d7d7"));
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                break;
            case 300101:
                GradientDrawable gradientDrawable3 = new GradientDrawable();
                drawable = gradientDrawable3;
                gradientDrawable3.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable3.setStroke(2, getColorFromConfig(context, "ll_edittext_stroke"));
                gradientDrawable3.setColor(Color.parseColor("#ffffff"));
                break;

            // Reuses ids 300100 and 300101 through recursive calls. Tracing the four entries,
            // focus alone decides: any focused view, enabled or not, gets the 2-pixel
            // ll_edittext_stroke border, and any unfocused view gets the 1-pixel grey border.
            case 300102:
                StateListDrawable backgroundStateListDrawable = new StateListDrawable();
                drawable = backgroundStateListDrawable;
                Drawable backOff = getDrawableById(context, 300100);

                Drawable backOn = getDrawableById(context, 300101);

                backgroundStateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, backOn);
                backgroundStateListDrawable.addState(new int[]{android.R.attr.state_enabled}, backOff);

                backgroundStateListDrawable.addState(new int[]{android.R.attr.state_focused}, backOn);

                backgroundStateListDrawable.addState(new int[]{}, backOff);
                break;
        }

        return drawable;
    }

    /**
     * Opens the asset whose name is the given name plus .png. A missing asset or read error is
     * printed and yields null. A TypedValue density of 240 (DisplayMetrics.DENSITY_HIGH) marks the
     * image as high-density, so createFromResourceStream scales it to the device's density.
     */
    public static Drawable loadDrawableAsset(Context ma,String assets){
        Drawable d = null;
        AssetManager am = ma.getResources().getAssets();
        InputStream is = null;
        try {
            is = am.open(assets + ".png");
            Options options = new Options();
            TypedValue value = new TypedValue();
            value.density = 240;
            // For this one manufacturer below Honeycomb, the stream is decoded straight into a
            // bitmap and wrapped, without the 240 density hint.
            if("HTC".equals(Build.MANUFACTURER)&&android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.HONEYCOMB) {
                d = new BitmapDrawable(ma.getResources(),BitmapFactory.decodeStream(is, null, options));
            }else {
                d = Drawable.createFromResourceStream(ma.getResources(), value, is, null, options);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * null, empty and NULL inputs come back unchanged, as do strings of four or fewer characters.
     * Longer strings keep only the last four, so 1234567890123456 gives 3456.
     */
    public static String getLastFourChars(String card){
        if (ResourceHelper.isNullOrEmpty(card)) {
            return card;
        }
        if (card.length()>4) {
            return card.substring(card.length() - 4, card.length());
        }
        return card;
    }

	/**
	 * Uses the same asset naming and 240 density hint as loadDrawableAsset, but returns the scaled
	 * Bitmap itself, or null when the asset cannot be opened.
	 */
	public static Bitmap loadBitmapAsset(Context ma,String assets){
		Bitmap b = null;
		AssetManager am = ma.getResources().getAssets();
		InputStream is = null;
		try {
			is = am.open(assets + ".png");
			Options options = new Options();
			TypedValue value = new TypedValue();
			value.density = 240;
			b = BitmapFactory.decodeResourceStream(ma.getResources(), value, is, null, options);
            is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}


    /**
     * A custom entry overrides the ColorMap entry of the same key. Either value goes through
     * Color.parseColor, which throws IllegalArgumentException for text it cannot parse.
     */
    public static int getColorFromConfig(Context ma, String key) {
    	if (getCustomConfig(ma).get(key)!=null){
    		return Color.parseColor((String)getCustomConfig(ma).get(key));
    	}else {
    		return Color.parseColor((String)ColorMap.getInstance().colors.get(key));
    	}
	}
    
    /**
     * A custom entry overrides the StringMap entry of the same key.
     */
    public static String getConfigString(Context ma, String key) {
    	if (getCustomConfig(ma).get(key)!=null){
    		String val = (String)getCustomConfig(ma).get(key);
			try {
				// Properties are read as ISO-8859-1; re-decode the value as UTF-8
				return new String(val.getBytes("ISO-8859-1"),"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
    	}
    	
		// Reached when the key has no custom entry or the re-decoding threw.
		return (String)StringMap.getInstance().strings.get(key);
	}

	/**
	 * Input must be non-null. From 11 characters up, characters 3 to 6 become four '*' and the
	 * rest is kept, so 13812345678 becomes 138****5678. Shorter input is returned unchanged.
	 */
	public static String maskPhoneNumber(String phone) {
		if (phone.length() >= 11) {
            return phone.substring(0,3) + "****" + phone.substring(7);
        } else {
            return phone;
        }
	}

	/**
	 * Trims the name and replaces its first character with '*', so " Ann " becomes "*nn". null,
	 * empty and NULL give an empty string.
	 */
	public static String maskName(String name) {
        if (isNullOrEmpty(name)) {
            return "";
        }
        String maskName = name;
        if(maskName.length() < 1){
            return "";
        }else if(maskName.length() >= 1){
            maskName = "*"+maskName.trim().substring(1);
        }
        return maskName;
    }

	/**
	 * Only numbers longer than 10 characters produce output. The first 6 and last 4 are kept and
	 * each character between becomes '*', so a 16-digit number gives 6 digits, 6 stars and 4
	 * digits, as in 123456******3456. Numbers of 10 or fewer characters give an empty string.
	 */
	public static String maskCardNumber(String cardNo) {
		if (isNullOrEmpty(cardNo)) {
			return "";
		}

        StringBuffer stringBuffer = new StringBuffer();
        if (cardNo.length() > 10) {
            stringBuffer.append(cardNo.subSequence(0, 6));
            for (int i = 0; i < cardNo.length()-10; i++) {
                stringBuffer.append("*");
            }
            stringBuffer.append(cardNo.subSequence(cardNo.length() - 4, cardNo.length()));
        }

        return stringBuffer.toString();
	}



    // Other names some views call these helpers by.
    public static int dipToPx(Context ctx, float dp) {
        return dpToPx(ctx, dp);
    }

    /**
     * Returns pixels from getDpDimen, which ignores orientation, not the orientation-aware raw
     * value of getDimenByIndex.
     */
    public static int getDimensionPx(Context ctx, int index) {
        return getDpDimen(ctx, index);
    }

    public static int getColor(Context ctx, String key) {
        return getColorFromConfig(ctx, key);
    }

    public static Drawable getDrawable(Context ctx, int id) {
        return getDrawableById(ctx, id);
    }

    public static Drawable getDrawableByName(Context ctx, String assets) {
        return loadDrawableAsset(ctx, assets);
    }

    public static ColorStateList getButtonTextColor(Context ctx) {
        return createTextColorList(ctx);
    }

    /**
     * Custom entries get the same UTF-8 re-decoding as in getConfigString.
     */
    public static String getString(Context ctx, String key) {
        return getConfigString(ctx, key);
    }
}
