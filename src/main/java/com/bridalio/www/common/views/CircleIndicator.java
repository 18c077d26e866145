/*
 * Draws one dot per page in a horizontal row and animates the selection when a ViewPager changes
 * page. The dot count comes from setViewCount, not from the adapter, and page positions map to
 * dots by modulo, so a pager with more positions than dots cycles through them. setViewPager
 * builds the dots, registers the page listener and the adapter observer, and selects the current
 * page; the listener and the observer then share selectedPosition and the four reused animator
 * sets. Attributes are read before defaults, so only unset sizes and drawables fall back.
 */
package com.bridalio.www.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Circle indicator for a {@link ViewPager}, extended from {@link LinearLayout}.
 */
public class CircleIndicator extends LinearLayout {

    /**
     * Set by setViewPager; page selection and rebuilding read it, so they need it set first.
     */
    ViewPager viewPager;
    /**
     * Timed sets reused for every page change; each is retargeted to one dot before it starts.
     */
    AnimatorSet selectedAnimator , unselectedAnimator;
    /**
     * Zero-duration copies of the two sets, applied to each new dot during a rebuild.
     */
    private AnimatorSet selectedInstantAnimator, unselectedInstantAnimator;
    /**
     * Set only through setViewCount; zero or less means no dots are built and page changes are
     * ignored.
     */
    int viewCount = 0;
    /**
     * -1 marks a size not given in XML; initDefaults then replaces it with 5dp.
     */
    private int margin = -1, indicatorWidth = -1, indicatorHeight = -1;
    private int animatorResId = 0;
    int selectedDrawable = cn.xfli.wm.R.drawable.white_radius, unselectedDrawable = cn.xfli.wm.R.drawable.white_radius;
    /**
     * Index of the dot that holds the selected look, or -1 when none does yet.
     */
    int selectedPosition = -1;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            if (viewPager.getAdapter() == null || viewCount <= 0) {
                return;
            }

            // The same sets are reused, so a running animation is cancelled before its target
            // moves to another dot.
            if (unselectedAnimator.isRunning()) {
                unselectedAnimator.cancel();
            }

            if (selectedAnimator.isRunning()) {
                selectedAnimator.cancel();
            }

            if (selectedPosition >= 0) {
                View currentIndicator = getChildAt(selectedPosition);
                currentIndicator.setBackgroundResource(unselectedDrawable);
                unselectedAnimator.setTarget(currentIndicator);
                unselectedAnimator.start();
            }

            // Modulo maps pager positions to dots: with 4 dots, position 9 selects dot 1.
            View selectedIndicator = getChildAt(pos % viewCount);
            selectedIndicator.setBackgroundResource(selectedDrawable);
            selectedAnimator.setTarget(selectedIndicator);
            selectedAnimator.start();
            selectedPosition = pos % viewCount;
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Attributes are read first so initDefaults fills only the values left at -1 or 0.
        readAttributes(context, attrs);
        initDefaults(context);
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // ci_animator_reverse is not read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, cn.xfli.wm.R.styleable.CircleIndicator);
            indicatorWidth = typedArray.getDimensionPixelSize(cn.xfli.wm.R.styleable.CircleIndicator_ci_width, -1);
            indicatorHeight = typedArray.getDimensionPixelSize(cn.xfli.wm.R.styleable.CircleIndicator_ci_height, -1);
            margin = typedArray.getDimensionPixelSize(cn.xfli.wm.R.styleable.CircleIndicator_ci_margin, -1);
            animatorResId = typedArray.getResourceId(cn.xfli.wm.R.styleable.CircleIndicator_ci_animator, 0);
            selectedDrawable = typedArray.getResourceId(cn.xfli.wm.R.styleable.CircleIndicator_ci_drawable, cn.xfli.wm.R.drawable.white_radius);
            // An unselected drawable not given in XML falls back to the selected one, so both
            // states look alike.
            unselectedDrawable = typedArray.getResourceId(cn.xfli.wm.R.styleable.CircleIndicator_ci_drawable_unselected, selectedDrawable);
            typedArray.recycle();
        }
    }

    private void initDefaults(Context context) {
        // dpToPx(5) is 10 px at density 2.0 and 8 px at density 1.5, since dpToPx rounds to
        // nearest.
        indicatorWidth = indicatorWidth < 0 ? dpToPx(5) : indicatorWidth;
        indicatorHeight = indicatorHeight < 0 ? dpToPx(5) : indicatorHeight;
        margin = margin < 0 ? dpToPx(5) : margin;
        selectedAnimator = createSelectedAnimator(context);
        selectedInstantAnimator = createSelectedAnimator(context);
        selectedInstantAnimator.setDuration(0);
        unselectedAnimator = createUnselectedAnimator(context);
        unselectedInstantAnimator = createUnselectedAnimator(context);
        unselectedInstantAnimator.setDuration(0);
        selectedDrawable = selectedDrawable == 0 ? cn.xfli.wm.R.drawable.white_radius : selectedDrawable;
        unselectedDrawable = unselectedDrawable == 0 ? selectedDrawable : unselectedDrawable;
    }

    private AnimatorSet createSelectedAnimator(Context context) {
        // These animators start targeted at the indicator view itself; setTarget in onPageSelected
        // and addIndicatorView moves them onto a dot.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.5f, 1.0f});
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0f, 1.8f});
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, 1.8f});
        AnimatorSet animatorSet = new AnimatorSet();
        // Both play calls anchor on the alpha animator, so alpha and both scales start together.
        animatorSet.play(objectAnimator1).with(objectAnimator2);
        animatorSet.play(objectAnimator1).with(objectAnimator3);
        return animatorSet;
    }

    private AnimatorSet createUnselectedAnimator(Context context) {
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.5f, 1.0f});
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0f, 1.8f});
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, 1.8f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3);
        // Same properties and ranges as the selected set, with IndicatorInterpolator applied to
        // every child animator.
        animatorSet.setInterpolator(new IndicatorInterpolator(this));
        return animatorSet;
    }

    /**
     * If the pager or its adapter is null, only the field is stored. Removing the listener and the
     * observer before adding them keeps a single one of each across repeated calls. The dots are
     * new, so no earlier dot is left to restore; the final call marks the current page's dot.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            selectedPosition = -1;
            rebuildIndicators();
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            // unregisterDataSetObserver throws IllegalStateException when the observer was never
            // registered, as on the first call, so that case is ignored.
            try {
                this.viewPager.getAdapter().unregisterDataSetObserver(dataObserver);
            } catch (IllegalStateException notRegisteredYet) {
            }
            this.viewPager.getAdapter().registerDataSetObserver(dataObserver);
            pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

    /**
     * This clears and recreates every dot. The current item's dot, by the same modulo as on page
     * selection, gets the selected drawable. viewPager must be non-null here.
     */
    final void rebuildIndicators() {
        removeAllViews();
        // The count comes from viewCount, so setViewCount must run before setViewPager or no dots
        // are built.
        int count = this.viewCount;
        if (count <= 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            if (currentItem % count == i) {
                addIndicatorView(selectedDrawable, selectedInstantAnimator);
            } else {
                addIndicatorView(unselectedDrawable, unselectedInstantAnimator);
            }
        }
    }


    private void addIndicatorView(int indicatorDrawableId, Animator animator) {
        // One instant set serves every dot, so a run still in progress is ended before it is
        // retargeted to the new dot.
        if (animator.isRunning()) {
            animator.end();
        }
        View indicator = new View(getContext());
        indicator.setBackgroundResource(indicatorDrawableId);
        addView(indicator, indicatorWidth, indicatorHeight);
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Left and right margins put twice the margin between neighbouring dots, e.g. 20 px for a
        // 10 px margin.
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        indicator.setLayoutParams(lp);
        animator.setTarget(indicator);
        animator.start();
    }

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // viewCount is not read from the adapter here, so the caller must update it with
            // setViewCount before the adapter notifies.
            int newCount = CircleIndicator.this.viewCount;
            // Rebuilds only when the wanted count differs from the dots shown; with 3 wanted and 5
            // shown, a selectedPosition of 1 and current item 7 give 7 % 3 = 1, while an old
            // selectedPosition of 4 resets it to -1.
            if (newCount != getChildCount()) {
                if (newCount > 0 && selectedPosition < newCount) {
                    selectedPosition = CircleIndicator.this.viewPager.getCurrentItem() % newCount;
                } else {
                    selectedPosition = -1;
                }
                rebuildIndicators();
            }
        }
    };

    /**
     * Converts dp to pixels by display density, adding 0.5 before truncation to round to nearest.
     */
    public int dpToPx(float dips) {
        float f = 0.5f;
        float dipsf = dips;
        float density = getResources().getDisplayMetrics().density;
        return (int) ((dipsf * density) + f);
    }
}
