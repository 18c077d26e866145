package com.bridalio.www.common.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the current section's header row (a row whose view type the Expandable
 * adapter marks) drawn at its top; the next header pushes it up. A scroll listener set by the
 * caller is called as well.
 */
public class PinnedSectionListView extends ListView {
    private OnScrollListener callerListener;
    private View pinnedView;
    private int pinnedPosition = -1;
    private int pinnedOffset;
    private boolean shadowVisible = true;
    private final Paint shadowPaint = new Paint();

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint.setColor(0x33000000);
        // The real listener is given to super. The override below only stores the caller's
        // listener, so pinning keeps working.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (callerListener != null) {
                    callerListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (callerListener != null) {
                    callerListener.onScroll(view, first, visible, total);
                }
                updatePinned(first, visible);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        callerListener = listener;
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        pinnedPosition = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Forces the pinned view to be rebuilt on the next scroll after the data
                    // changes.
                    pinnedPosition = -1;
                }
            });
        }
    }

    private boolean isHeader(ListAdapter adapter, int position) {
        return ((Expandable) adapter).useAltLayout(adapter.getItemViewType(position));
    }

    void updatePinned(int first, int visible) {
        ListAdapter adapter = getAdapter();
        int section = -1;
        if (adapter instanceof Expandable && visible > 0) {
            // Walks back from the first visible row to the nearest header. The min keeps the start
            // inside the adapter after the data shrinks.
            for (int i = Math.min(first, adapter.getCount() - 1); i >= 0 && section < 0; i--) {
                section = isHeader(adapter, i) ? i : -1;
            }
        }
        if (section < 0) {
            pinnedView = null;
        } else {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Rebuilt only when the section or the width changes; otherwise the cached view is
            // reused.
            if (section != pinnedPosition || pinnedView == null || pinnedView.getWidth() != width) {
                // Passes a null convertView to get a fresh view, since the list's recycled rows
                // are still on screen.
                pinnedView = adapter.getView(section, null, this);
                pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
                pinnedPosition = section;
            }
            pinnedOffset = 0;
            // Looks for the next header among the visible rows. If it overlaps the pinned view,
            // the pinned view moves up by the overlap. For example, with a 40px pinned view and
            // the next header's top at 25, the offset is -15.
            for (int i = first + 1; i < first + visible && i < adapter.getCount(); i++) {
                if (isHeader(adapter, i)) {
                    pinnedOffset = Math.min(0, getChildAt(i - first).getTop() - pinnedView.getHeight());
                    break;
                }
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so that it covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            if (shadowVisible) {
                // A 4px translucent strip just below the pinned view.
                canvas.drawRect(0, pinnedView.getHeight(), pinnedView.getWidth(),
                        pinnedView.getHeight() + 4, shadowPaint);
            }
            canvas.restore();
        }
    }
}
