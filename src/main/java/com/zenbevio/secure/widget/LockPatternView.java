package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zenbevio.secure.display.ResourceHelper;
import com.zenbevio.secure.ui.ColorValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture-password grid of nine points. A finger drawn across it picks the points it passes, in
 * order, and joins them with a line; a new touch starts a new pattern.
 */
public class LockPatternView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<Integer> pattern = new ArrayList<Integer>();
	private final int normalColor = Color.parseColor(ColorValues.colorButtonNormal);
	private final int selectedColor = Color.parseColor(ColorValues.colorBright);

	public LockPatternView(Context context) {
		super(context);
		paint.setStrokeWidth(ResourceHelper.dpToPx(context, 3));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = resolveSize(ResourceHelper.dpToPx(getContext(), 280), widthMeasureSpec);
		setMeasuredDimension(size, size);
	}

	private float cell() {
		return getWidth() / 3f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pattern.clear();
		}
		float cell = cell();
		int col = (int) (event.getX() / cell), row = (int) (event.getY() / cell);
		float dx = event.getX() - cell * (col + 0.5f), dy = event.getY() - cell * (row + 0.5f);
		// A point is picked only near its centre, so a diagonal stroke skips its neighbours.
		if (col >= 0 && col < 3 && row >= 0 && row < 3 && dx * dx + dy * dy < cell * cell / 9
				&& !pattern.contains(row * 3 + col)) {
			pattern.add(row * 3 + col);
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = cell();
		paint.setColor(selectedColor);
		for (int i = 1; i < pattern.size(); i++) {
			int a = pattern.get(i - 1), b = pattern.get(i);
			canvas.drawLine(cell * (a % 3 + 0.5f), cell * (a / 3 + 0.5f), cell * (b % 3 + 0.5f), cell * (b / 3 + 0.5f), paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < 9; i++) {
			paint.setColor(pattern.contains(i) ? selectedColor : normalColor);
			canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 4, paint);
		}
		paint.setStyle(Paint.Style.FILL);
	}
}
