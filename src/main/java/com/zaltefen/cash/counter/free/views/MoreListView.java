package com.zaltefen.cash.counter.free.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The "more" menu list. It starts collapsed (zero height); toggle() unrolls it from the top to the
 * height of its rows, or rolls it up again, in an animation shorter than 300 ms. The expanded
 * height is measured at the first expansion and kept; decreaseHeight(px) lowers that height, e.g.
 * after a row has been hidden.
 */
public class MoreListView extends LinearLayout {
    private static final long ANIMATION_DURATION = 250L;

    private boolean expanded = false;
    /** Height shown now, in pixels. */
    private int shownHeight = 0;
    /** Height when expanded, in pixels; -1 until the first expansion measures it. */
    private int fullHeight = -1;
    /** Height of the rows as measured by the last measure pass. */
    private int contentHeight = 0;
    private ValueAnimator animator;

    public MoreListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The rows are always measured at their full height; the view shows the top shownHeight
        // pixels of them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), shownHeight);
    }

    /** Expands a collapsed list and collapses an expanded one. */
    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void expand() {
        expanded = true;
        if (fullHeight < 0) {
            fullHeight = measureContentHeight();
        }
        animateTo(fullHeight);
    }

    private void collapse() {
        expanded = false;
        animateTo(0);
    }

    /** Lowers the expanded height by the given number of pixels (not below zero). */
    public void decreaseHeight(int pixels) {
        if (fullHeight < 0) {
            // Not measured yet: the first expansion measures the rows as they are then.
            return;
        }
        fullHeight = Math.max(0, fullHeight - pixels);
        if (expanded) {
            cancelAnimation();
            setShownHeight(fullHeight);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** The height of the expanded list, in pixels, or -1 before the first expansion. */
    public int getExpandedHeight() {
        return fullHeight;
    }

    private int measureContentHeight() {
        int width = getWidth();
        if (width <= 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            width = params != null && params.width > 0 ? params.width
                    : getResources().getDisplayMetrics().widthPixels;
        }
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return contentHeight;
    }

    private void animateTo(int target) {
        cancelAnimation();
        if (shownHeight == target) {
            setShownHeight(target);
            return;
        }
        animator = ValueAnimator.ofInt(shownHeight, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> setShownHeight((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setShownHeight(target);
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.removeAllListeners();
            running.removeAllUpdateListeners();
            running.cancel();
        }
    }

    private void setShownHeight(int height) {
        shownHeight = height;
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A running animation is ended at once, so the list is left fully open or closed.
        cancelAnimation();
        shownHeight = expanded ? Math.max(fullHeight, 0) : 0;
        super.onDetachedFromWindow();
    }
}
