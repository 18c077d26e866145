package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbevio.secure.ui.LayoutValues.ColorValues;
import com.zenbevio.secure.ui.LayoutValues.IdValues;
import com.zenbevio.secure.ui.LayoutValues.StringValues;
import com.zenbevio.secure.ui.LayoutValues.ViewIds;
import com.zenbevio.secure.display.ResourceHelper;

/**
 * Builds the whole card-payment form in code. The header, amount, agreement line and card-number
 * row start visible. The error tip, card-type row, details group and submit section start hidden
 * (visibility 8 is GONE). Whoever controls this view reveals them later through the ids set here,
 * so those ids must stay unique within this tree.
 */
public class PaymentFormView extends LinearLayout {

	public PaymentFormView(Context context) {
		super(context);
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT throughout this file, so the form fills its
		// parent.
		setLayoutParams(new LayoutParams(-1, -1));
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
		// The header is added before the scroll view, so it stays fixed at the top while the body
		// scrolls under it.
		addView(new TitleBarView(context));

		ScrollView bodyScrollView = new ScrollView(context);
		// WRAP_CONTENT height lets the scroll view shrink to its content and scroll only when the
		// content is taller than the remaining space.
		bodyScrollView.setLayoutParams(new LayoutParams(-1, -2));
		bodyScrollView.setScrollBarStyle(8);
		addView(bodyScrollView);

		LinearLayout bodyContent = new LinearLayout(context);
		bodyContent.setLayoutParams(new LayoutParams(-1, -1));
		bodyContent.setOrientation(LinearLayout.VERTICAL);
		// A ScrollView may host only one direct child, so every body section goes into this single
		// vertical layout.
		bodyScrollView.addView(bodyContent);
		bodyContent.addView(buildHeader(context));
		View divider = new View(context);
		// A one-dip line separating the title/amount header from the form body.
		divider.setLayoutParams(new LayoutParams(-1,
				ResourceHelper.dipToPx(context, 1.0F)));
		divider.setBackgroundColor(Color.parseColor("#d7d7d7"));
		bodyContent.addView(divider);
		bodyContent.addView(buildBody(context));
	}

	private View buildHeader(Context context) {
		LinearLayout header = new LinearLayout(context);
		header.setLayoutParams(new LayoutParams(-1, ResourceHelper.dipToPx(
				context, 80.0F)));
		header.setBackgroundResource(android.R.color.white);
		header.setOrientation(LinearLayout.HORIZONTAL);

		TextView title = new TextView(context);
		// Width 0 with weight 1 lets the title take all width the amount leaves over. A long title
		// wraps to two lines and then ends in an ellipsis instead of pushing the amount off
		// screen.
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				0, -2);
		titleParams.setMargins(ResourceHelper.getDpDimen(context, IdValues.editTextId),
				0, 0, 0);
		titleParams.weight = 1.0F;
		titleParams.gravity = Gravity.CENTER_VERTICAL;
		title.setLayoutParams(titleParams);
		title.setEllipsize(TextUtils.TruncateAt.END);
		title.setMaxLines(2);
		title.setTextColor(Color.parseColor(ColorValues.textPrimary));
		title.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		title.setId(ViewIds.headerTitle);

		TextView amount = new TextView(context);
		LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
				-2, -1);
		amountParams.setMargins(0, 0,
				ResourceHelper.getDpDimen(context, IdValues.editTextId), 0);
		amount.setLayoutParams(amountParams);
		amount.setGravity(17);
		amount.setTextColor(Color.parseColor(ColorValues.textPrimary));
		amount.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.payBackAltId));
		amount.setId(ViewIds.headerAmount);

		header.addView(title);
		header.addView(amount);
		return header;
	}

	private View buildBody(Context context) {
		LinearLayout body = new LinearLayout(context);
		body.setLayoutParams(new LayoutParams(-1, -2));
		body.setBackgroundDrawable(null);
		body.setOrientation(LinearLayout.VERTICAL);
		// Child order here is the on-screen order. Sections that start GONE take no space until
		// shown, so the card-number row sits directly under the agreement line at first.
		body.addView(buildAgreementRow(context));
		body.addView(buildCardNumberRow(context));
		body.addView(buildErrorRow(context));
		body.addView(buildCardTypeRow(context));
		body.addView(buildDetailsGroup(context));
		body.addView(buildSubmitSection(context));
		return body;
	}

	private View buildAgreementRow(Context context) {
		LinearLayout container = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		params.setMargins(ResourceHelper.dipToPx(context, 10.3F),
				ResourceHelper.dipToPx(context, 20.0F),
				ResourceHelper.dipToPx(context, 10.3F), 0);
		container.setLayoutParams(params);
		container.setBackgroundDrawable(null);
		container.setOrientation(LinearLayout.HORIZONTAL);

		TextView label = new TextView(context);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				0, -2);
		labelParams.weight = 1.0F;
		label.setLayoutParams(labelParams);
		label.setTextColor(Color.parseColor(ColorValues.textPrimary));
		label.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		label.setText(StringValues.agreementText);
		label.setBackgroundDrawable(null);
		label.setId(ViewIds.agreementLabel);

		TextView link = new TextView(context);
		link.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		link.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
		link.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		link.setText(StringValues.agreementLinkText);
		link.setBackgroundDrawable(null);
		link.setId(ViewIds.agreementLink);

		container.addView(label);
		container.addView(link);
		return container;
	}

	private View buildCardNumberRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		row.setLayoutParams(params);
		// Copies the input's pressed and focused states onto the row, so the row's background
		// drawable shows focus when the field is focused.
		row.setAddStatesFromChildren(true);
		row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
		row.setOrientation(LinearLayout.HORIZONTAL);

		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.labelWidthId), -1));
		label.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorValues.textPrimary));
		label.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		label.setText(StringValues.cardNumberLabel);
		label.setGravity(Gravity.CENTER_VERTICAL);

		StyledEditText input =  new StyledEditText(context);
		input.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		input.setHint(StringValues.cardNumberHint);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setBackgroundDrawable(null);
		// Caps input at 23 characters, which is the most the field accepts, however the digits are
		// grouped.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });
		input.setId(ViewIds.cardNumberInput);

		row.addView(label);
		row.addView(input);
		return row;
	}

	private View buildErrorRow(Context context) {
		LinearLayout container = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.dipToPx(context, 9.3F),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		container.setLayoutParams(params);
		container.setBackgroundDrawable(null);
		container.setOrientation(LinearLayout.HORIZONTAL);
		// Hidden until there is a card tip to show. It is found by ViewIds.cardTipRow.
		container.setVisibility(8);
		container.setId(ViewIds.cardTipRow);

		TextView message = new TextView(context);
		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
				0, -2);
		messageParams.weight = 1.0F;
		message.setLayoutParams(messageParams);
		message.setBackgroundDrawable(null);
		message.setTextColor(Color.parseColor("#666666"));
		message.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.bankTextId));
		message.setId(ViewIds.cardTipText);

		ImageView toggle = new ImageView(context);
		toggle.setLayoutParams(new LinearLayout.LayoutParams(-2,
				ResourceHelper.dipToPx(context, 20.0F)));
		toggle.setPadding(0, 0,
				ResourceHelper.getDpDimen(context, IdValues.editTextId), 0);
		toggle.setId(ViewIds.cardTipIcon);
		toggle.setImageDrawable(ResourceHelper.getDrawable(context, 300104));

		container.addView(message);
		container.addView(toggle);
		return container;
	}

	private View buildCardTypeRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.dipToPx(context, 16.0F),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		row.setLayoutParams(params);
		row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Starts GONE. It is shown by id once the card type is to be displayed.
		row.setVisibility(8);
		row.setId(ViewIds.cardTypeRow);

		TextView label = new TextView(context);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				0, -2);
		labelParams.weight = 1.0F;
		labelParams.gravity = Gravity.CENTER_VERTICAL;
		label.setLayoutParams(labelParams);
		label.setBackgroundDrawable(null);
		label.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		label.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
		label.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		label.setText(StringValues.cardTypeText);
		label.setId(ViewIds.cardTypeText);

		ImageView toggle = new ImageView(context);
		LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
				-2, ResourceHelper.dipToPx(context, 20.0F));
		toggleParams.gravity = Gravity.CENTER_VERTICAL;
		toggle.setLayoutParams(toggleParams);
		toggle.setPadding(0, 0,
				ResourceHelper.getDpDimen(context, IdValues.editTextId), 0);
		toggle.setImageDrawable(ResourceHelper.getDrawable(context, 300105));
		toggle.setId(ViewIds.cardTypeArrow);

		row.addView(label);
		row.addView(toggle);
		return row;
	}

	private View buildDetailsGroup(Context context) {
		// Groups the cardholder detail rows so they can be shown or hidden together. The whole
		// group starts GONE, and each row also has its own visibility for when the group is shown.
		LinearLayout group = new LinearLayout(context);
		group.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		group.setOrientation(LinearLayout.VERTICAL);
		group.setId(ViewIds.detailsGroup);
		group.setVisibility(8);
		group.addView(buildNameRow(context));
		group.addView(buildExpiryRow(context));
		group.addView(buildIdNumberRow(context));
		group.addView(buildValidityRow(context));
		// Row order is the on-screen order: name, expiry, ID number, validity, CVV, phone, then
		// the validation tip.
		group.addView(buildCvvRow(context));
		group.addView(buildPhoneRow(context));

		TextView validation = new TextView(context);
		LinearLayout.LayoutParams validationParams = new LinearLayout.LayoutParams(
				-1, -2);
		validationParams.setMargins(
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		validation.setLayoutParams(validationParams);
		validation.setBackgroundDrawable(null);
		// The validation tip is drawn in orange and starts GONE. It is shown by id only when there
		// is a message.
		validation.setTextColor(Color.parseColor("#ff8400"));
		validation.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		validation.setId(ViewIds.detailsTip);
		validation.setVisibility(8);

		group.addView(validation);
		return group;
	}

	private View buildSubmitSection(Context context) {
		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		container.setOrientation(LinearLayout.VERTICAL);
		container.setId(ViewIds.submitSection);
		// The SMS row, the countdown/footer line and the submit button appear together as one
		// section, hidden until revealed by id.
		container.setVisibility(8);
		container.addView(buildSmsRow(context));
		container.addView(buildFooterRow(context));

		Button submit = new Button(context);
		LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
				-1, ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		submitParams.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.dipToPx(context, 26.0F),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.dipToPx(context, 20.0F));
		submit.setLayoutParams(submitParams);
		submit.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
		// Starts disabled, so nothing can be submitted until the owning code enables it by id.
		submit.setEnabled(false);
		submit.setTextColor(ResourceHelper.getButtonTextColor(context));
		submit.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.payBackId));
		submit.setText(StringValues.submitText);
		submit.setId(ViewIds.submitButton);

		container.addView(submit);
		return container;
	}

	private View buildNameRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		row.setLayoutParams(params);
		row.setAddStatesFromChildren(true);
		row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Starts GONE even inside the details group, so the name row appears only when explicitly
		// shown.
		row.setVisibility(8);
		row.setId(ViewIds.nameRow);

		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.labelWidthId), -1));
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorValues.textPrimary));
		label.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		label.setText(StringValues.nameLabel);

		StyledEditText input =  new StyledEditText(context);
		// Width 0 with weight 1 lets the input fill the space between the fixed-width label and
		// the trailing icon.
		LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
				0, -1);
		inputParams.weight = 1.0F;
		input.setLayoutParams(inputParams);
		input.setBackgroundDrawable(null);
		input.setHint(StringValues.nameHint);
		input.setId(ViewIds.nameInput);

		ImageView toggle = new ImageView(context);
		LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
				-2, ResourceHelper.dipToPx(context, 20.0F));
		toggleParams.gravity = Gravity.CENTER_VERTICAL;
		toggle.setLayoutParams(toggleParams);
		toggle.setPadding(0, 0,
				ResourceHelper.getDpDimen(context, IdValues.editTextId), 0);
		toggle.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
		toggle.setId(ViewIds.nameClear);

		row.addView(label);
		row.addView(input);
		row.addView(toggle);
		return row;
	}

	private View buildExpiryRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		row.setLayoutParams(params);
		row.setAddStatesFromChildren(true);
		row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Visibility 0 (VISIBLE), so this row shows as soon as the details group is shown.
		row.setVisibility(0);
		row.setId(ViewIds.expiryRow);

		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.labelWidthId) + 20, -1));
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorValues.textPrimary));
		label.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		label.setText(StringValues.expiryLabel);

		TextView summary = new TextView(context);
		LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(
				0, -1);
		summaryParams.weight = 1.0F;
		summary.setLayoutParams(summaryParams);
		summary.setGravity(Gravity.CENTER_VERTICAL);
		summary.setTextColor(Color.parseColor(ColorValues.textPrimary));
		summary.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		summary.setText(StringValues.idNumberLabel);
		summary.setId(ViewIds.expirySummary);

		ImageView toggle = new ImageView(context);
		LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
				-2, ResourceHelper.dipToPx(context, 20.0F));
		toggleParams.gravity = Gravity.CENTER_VERTICAL;
		toggle.setLayoutParams(toggleParams);
		toggle.setPadding(0, 0,
				ResourceHelper.getDpDimen(context, IdValues.editTextId), 0);
		toggle.setImageDrawable(ResourceHelper.getDrawable(context, 300105));
		toggle.setId(ViewIds.expiryArrow);

		row.addView(label);
		row.addView(summary);
		row.addView(toggle);
		return row;
	}

	private View buildIdNumberRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		row.setLayoutParams(params);
		row.setAddStatesFromChildren(true);
		row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Visible by default within the details group, like the expiry row.
		row.setVisibility(0);
		row.setId(ViewIds.idNumberRow);

		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.labelWidthId), -1));
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorValues.textPrimary));
		label.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		label.setText(StringValues.idNumberLabel);
		label.setId(ViewIds.idNumberLabel);

		StyledEditText input = new StyledEditText(context);
		LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
				0, -1);
		inputParams.weight = 1.0F;
		input.setLayoutParams(inputParams);
		input.setBackgroundDrawable(null);
		input.setHint(StringValues.idNumberHint);
		// The key listener receives this view, so it can refer back to the form while handling key
		// input.
		input.setKeyListener(new IdNumberKeyListener(this));
		// Accepts at most 18 characters.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
		input.setSingleLine(true);
		input.setId(ViewIds.idNumberInput);

		ImageView toggle = new ImageView(context);
		LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
				-2, ResourceHelper.dipToPx(context, 20.0F));
		toggleParams.gravity = Gravity.CENTER_VERTICAL;
		toggle.setLayoutParams(toggleParams);
		toggle.setPadding(0, 0,
				ResourceHelper.getDpDimen(context, IdValues.editTextId), 0);
		toggle.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
		toggle.setId(ViewIds.idNumberClear);

		row.addView(label);
		row.addView(input);
		row.addView(toggle);
		return row;
	}

	private View buildValidityRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		row.setLayoutParams(params);
		row.setAddStatesFromChildren(true);
		row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Starts GONE. The blue selector text suggests it is tappable, and it starts empty until
		// set by id.
		row.setVisibility(8);
		row.setId(ViewIds.validityRow);

		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.labelWidthId), -1));
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorValues.textPrimary));
		label.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		label.setText(StringValues.validityLabel);

		TextView selector = new TextView(context);
		LinearLayout.LayoutParams selectorParams = new LinearLayout.LayoutParams(
				0, -1);
		selectorParams.weight = 1.0F;
		selector.setLayoutParams(selectorParams);
		selector.setGravity(Gravity.CENTER_VERTICAL);
		selector.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
		selector.setBackgroundDrawable(null);
		selector.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		selector.setId(ViewIds.validitySelector);

		ImageView toggle = new ImageView(context);
		LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
				-2, ResourceHelper.dipToPx(context, 20.0F));
		toggleParams.gravity = Gravity.CENTER_VERTICAL;
		toggle.setLayoutParams(toggleParams);
		toggle.setPadding(0, 0,
				ResourceHelper.getDpDimen(context, IdValues.editTextId), 0);
		toggle.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
		toggle.setId(ViewIds.validityIcon);

		row.addView(label);
		row.addView(selector);
		row.addView(toggle);
		return row;
	}

	private View buildCvvRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		row.setLayoutParams(params);
		row.setAddStatesFromChildren(true);
		row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setId(ViewIds.cvvRow);
		row.setVisibility(8);

		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.labelWidthId), -1));
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorValues.textPrimary));
		label.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		label.setText(StringValues.cvvLabel);

		StyledEditText input =  new StyledEditText(context);
		LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(-1,
				-1);
		inputParams.weight = 1.0F;
		input.setLayoutParams(inputParams);
		input.setBackgroundDrawable(null);
		input.setHint(StringValues.cvvHint);
		// At most 3 digits. Numeric input with a password transformation keeps the entered value
		// masked on screen.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		input.setSingleLine(true);
		input.setId(ViewIds.cvvInput);
		// setInputType is called after setSingleLine and the filters. The password transformation
		// is set last so the input type does not replace it.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setTransformationMethod(PasswordTransformationMethod.getInstance());

		ImageView toggle = new ImageView(context);
		LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
				-2, ResourceHelper.dipToPx(context, 20.0F));
		toggleParams.gravity = Gravity.CENTER_VERTICAL;
		toggle.setLayoutParams(toggleParams);
		toggle.setPadding(0, 0,
				ResourceHelper.getDpDimen(context, IdValues.editTextId), 0);
		toggle.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
		toggle.setId(ViewIds.cvvIcon);

		row.addView(label);
		row.addView(input);
		row.addView(toggle);
		return row;
	}

	private View buildPhoneRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		row.setLayoutParams(params);
		row.setAddStatesFromChildren(true);
		row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Unlike the other detail rows, this row has no visibility call, so it shows whenever the
		// details group does.
		row.setId(ViewIds.phoneRow);

		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.labelWidthId), -1));
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorValues.textPrimary));
		label.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		label.setText(StringValues.phoneLabel);

		StyledEditText input = new StyledEditText(context);
		LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(0,
				-1);
		inputParams.weight = 1.0F;
		input.setLayoutParams(inputParams);
		input.setBackgroundDrawable(null);
		input.setHint(StringValues.phoneHint);
		// Like the ID field, the listener holds a reference to this form.
		input.setKeyListener(new PhoneKeyListener(this));
		// Accepts at most 13 characters.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
		input.setSingleLine(true);
		input.setId(ViewIds.phoneInput);

		ImageView toggle =  new ImageView(context);
		LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
				-2, ResourceHelper.dipToPx(context, 20.0F));
		toggleParams.gravity = Gravity.CENTER_VERTICAL;
		toggle.setLayoutParams(toggleParams);
		toggle.setPadding(0, 0,
				ResourceHelper.getDpDimen(context, IdValues.editTextId), 0);
		toggle.setImageDrawable(ResourceHelper.getDrawable(context, 300104));
		toggle.setId(ViewIds.phoneIcon);
		// The phone row's icon starts GONE, while the other rows' icons start visible.
		toggle.setVisibility(8);

		row.addView(label);
		row.addView(input);
		row.addView(toggle);
		return row;
	}

	private View buildSmsRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		params.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.getDpDimen(context, IdValues.dividerId),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		row.setLayoutParams(params);
		// Only the input wrapper carries the field background, so the send button sits outside the
		// bordered box.
		row.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout inputWrapper = new LinearLayout(context);
		LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(
				0, ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		wrapperParams.weight = 1.0F;
		inputWrapper.setLayoutParams(wrapperParams);
		// The wrapper takes focus and pressed states from the SMS input, so its background
		// reflects the field's focus.
		inputWrapper.setAddStatesFromChildren(true);
		inputWrapper.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
		inputWrapper.setOrientation(LinearLayout.HORIZONTAL);

		TextView label = new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(
				ResourceHelper.getDpDimen(context, IdValues.labelWidthId), -1));
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setPadding(ResourceHelper.getDpDimen(context, IdValues.editTextId), 0, 0, 0);
		label.setTextColor(Color.parseColor(ColorValues.textPrimary));
		label.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		label.setText(StringValues.smsLabel);

		StyledEditText input = new StyledEditText(context);
		LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
				0, -1);
		inputParams.weight = 1.0F;
		input.setLayoutParams(inputParams);
		// Eight dips of right padding keep the typed code clear of the wrapper's edge next to the
		// send button.
		input.setPadding(0, 0,
				ResourceHelper.dipToPx(context, 8.0F), 0);
		input.setBackgroundDrawable(null);
		input.setHint(StringValues.smsHint);
		input.setSingleLine(true);
		input.setId(ViewIds.smsInput);

		inputWrapper.addView(label);
		inputWrapper.addView(input);

		Button senderSms = new Button(context);
		// Fixed 88-dip width, same height as the input rows, so the button lines up with the
		// wrapper beside it.
		LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(
				ResourceHelper.dipToPx(context, 88.0F),
				ResourceHelper.getDpDimen(context, IdValues.buttonAltId));
		senderSms.setLayoutParams(sendParams);
		senderSms.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
		// Disabled until the owning code enables sending by id.
		senderSms.setEnabled(false);
		senderSms.setTextColor(ResourceHelper.getButtonTextColor(context));
		senderSms.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.titleViewId));
		senderSms.setText(StringValues.smsSendText);
		senderSms.setId(ViewIds.smsSendButton);
		// Zero padding keeps the label from being clipped inside the narrow fixed-width button.
		senderSms.setPadding(0, 0, 0, 0);

		row.addView(inputWrapper);
		row.addView(senderSms);
		return row;
	}

	private View buildFooterRow(Context context) {
		LinearLayout footer = new LinearLayout(context);
		LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
				-1, -2);
		footerParams.setMargins(ResourceHelper.getDpDimen(context, IdValues.dividerAltId),
				ResourceHelper.getDpDimen(context, IdValues.bankDividerId),
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		footer.setLayoutParams(footerParams);
		footer.setOrientation(LinearLayout.HORIZONTAL);
		footer.setVisibility(0);

		TextView countdown = new TextView(context);
		// The countdown wraps its text and has no initial text. It is filled in by id.
		countdown.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		countdown.setBackgroundDrawable(null);
		countdown.setTextColor(Color.parseColor("#666666"));
		countdown.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.smallTextId));
		countdown.setId(ViewIds.countdownText);

		TextView link = new TextView(context);
		LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(0,
				-2);
		linkParams.weight = 1.0F;
		linkParams.setMargins(0, 0,
				ResourceHelper.getDpDimen(context, IdValues.dividerAltId), 0);
		link.setLayoutParams(linkParams);
		link.setBackgroundDrawable(null);
		link.setTextColor(ResourceHelper.getColor(context, "ll_stand_blue_color"));
		link.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.smallTextId));
		link.setText(StringValues.footerLinkText);
		link.setGravity(5);
		link.setId(ViewIds.footerLink);
		// The link starts GONE, so the footer at first shows only the countdown.
		link.setVisibility(8);

		footer.addView(countdown);
		footer.addView(link);
		return footer;
	}
}
