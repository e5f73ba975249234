/*
 * Height is driven by one fraction, expansion. onMeasure measures the children normally and then
 * scales the measured height by it. setExpansion is the one place that changes the fraction,
 * updates state, requests layout and notifies the listener. setExpanded either jumps to the target
 * or, when animating a laid-out view, runs a ValueAnimator whose every frame goes through
 * setExpansion.
 */
package com.nortenix.app.kotlin.billsSplit.expandableClass;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * A FrameLayout that shows its children at a fraction of their height, animating between collapsed
 * (0) and expanded (1). Listeners hear each fraction with the state: 0 collapsed, 1 collapsing,
 * 2 expanding, 3 expanded. Used by the bill-split share rows, the chat money cards and the bot
 * interaction rows.
 */
public class ExpandableLayout extends FrameLayout {

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private static final long DURATION = 300;

    private float expansion = 0f;
    private int state = COLLAPSED;
    private Interpolator interpolator = new LinearInterpolator();
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Example: children measuring 200 px at expansion 0.25 give 50 px, and at 0 the layout
        // takes no height.
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public int getState() {
        return state;
    }

    public float getExpansion() {
        return expansion;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void toggle() {
        setExpanded(!isExpanded(), true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        // isExpanded counts EXPANDING, so asking to expand while already expanding, or to collapse
        // while collapsing, does nothing.
        if (expand == isExpanded()) return;
        float target = expand ? 1f : 0f;
        // Before the first layout there is nothing to animate, so the fraction jumps straight to
        // its target.
        if (animate && isLaidOut()) animateTo(target);
        else setExpansion(target);
    }

    /**
     * The interpolator is read when an animation starts, so a change affects the next animation
     * only.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void setExpansion(float expansion) {
        // Repeated values are dropped, so the listener hears each fraction once.
        if (this.expansion == expansion) return;
        float delta = expansion - this.expansion;
        // Reaching exactly 0 or 1 always sets a resting state. Only fractions in between use the
        // direction of the change.
        if (expansion == 0f) state = COLLAPSED;
        else if (expansion == 1f) state = EXPANDED;
        else if (delta < 0) state = COLLAPSING;
        else if (delta > 0) state = EXPANDING;
        this.expansion = expansion;
        requestLayout();
        if (listener != null) listener.onExpansionUpdate(expansion, state);
    }

    private void animateTo(float target) {
        // A running animation is cancelled, and the new one starts from the current fraction.
        // Reversing midway therefore continues smoothly instead of jumping.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(interpolator);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue()));
        // The state is set and announced with the current fraction before the first frame.
        // Listeners and isExpanded see the new direction at once.
        state = target == 1f ? EXPANDING : COLLAPSING;
        if (listener != null) listener.onExpansionUpdate(expansion, state);
        animator.start();
    }
}
