package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

/**
 * Loading spinner: turns its image over the still background, one step a frame.
 */
public class ProgressImageView extends ImageView {

	private int degrees;

	public ProgressImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
		degrees = (degrees + 12) % 360;
		postInvalidateDelayed(40);
	}
}
