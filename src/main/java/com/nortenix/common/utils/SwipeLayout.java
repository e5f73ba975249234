/*
 * A FrameLayout in which ViewDragHelper turns horizontal drags on the last child into a left
 * slide, kept between 0 and minus the open distance. On release, settleTo moves the child open or
 * closed, stores the open flag and calls the listener only when that flag changes, and
 * computeScroll drives each animation frame. onLayout puts the open offset back after every layout
 * pass and pins the other children to the right edge, where the slide uncovers them. While swiping
 * is disabled, touches reach FrameLayout as usual.
 */
package com.nortenix.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose last child (the dragged item) slides left to show the children behind it. It opens
 * by the width of the widest child behind it, and settles open or closed when let go.
 */
public class SwipeLayout extends FrameLayout {

    public static final int LEFT = 1;

    public interface SwipeActionsListener {
        void onOpen(int direction, boolean isContinuous);

        void onClose();
    }

    private final ViewDragHelper dragHelper;
    private SwipeActionsListener actionsListener;
    private boolean enabledSwipe = true;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the topmost (last) child can be grabbed, and only while swiping is enabled.
                return enabledSwipe && child == getDraggedItem();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps left between -openDistance and 0, so the item never moves right of its
                // resting place. For example, with a distance of 120, a proposed -150 becomes -120
                // and a proposed 30 becomes 0.
                return Math.max(-getOpenDistance(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A nonzero range lets the helper treat horizontal movement as a drag and take it
                // from the children; with no children behind the item the range is 0.
                return getOpenDistance();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens and any rightward fling closes. With no velocity the
                // item opens once it is past half the distance: with a distance of 120, left -70
                // gives 70 > 60 and opens, while left -50 closes.
                boolean shouldOpen = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > getOpenDistance() / 2);
                settleTo(shouldOpen, true);
            }
        });
    }

    private View getDraggedItem() {
        // Returns null for an empty layout, which is why settleTo and onLayout check for it.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getOpenDistance() {
        int distance = 0;
        // Skips the last child. With one child or none the distance is 0, so the item cannot move.
        for (int i = 0; i < getChildCount() - 1; i++) {
            distance = Math.max(distance, getChildAt(i).getWidth());
        }
        return distance;
    }

    private void settleTo(boolean toOpen, boolean animated) {
        View dragged = getDraggedItem();
        if (dragged == null) return;
        int left = toOpen ? -getOpenDistance() : 0;
        if (animated) {
            // smoothSlideViewTo returns true while motion remains; the invalidate makes
            // computeScroll run and carry the slide on.
            if (dragHelper.smoothSlideViewTo(dragged, left, dragged.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Offsets by the difference, so the item lands exactly on left from wherever it is
            // now.
            dragged.offsetLeftAndRight(left - dragged.getLeft());
        }
        // The flag and the listener are updated at once, even for an animated slide that has not
        // finished yet. onOpen always gets LEFT and false.
        boolean changed = open != toOpen;
        open = toOpen;
        if (changed && actionsListener != null) {
            if (toOpen) actionsListener.onOpen(LEFT, false);
            else actionsListener.onClose();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout's layout puts each child back at its laid-out position and drops drag
        // offsets, so both corrections below must come after it.
        super.onLayout(changed, left, top, right, bottom);
        // keep the dragged item where the swipe left it
        View dragged = getDraggedItem();
        if (dragged != null && open) dragged.offsetLeftAndRight(-getOpenDistance() - dragged.getLeft());
        // the children behind sit at the right edge
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            // Moves the child so its right edge meets the padded right edge. For example, with a
            // width of 400, a right padding of 16 and the child's right edge at 100, the offset is
            // 284.
            child.offsetLeftAndRight(getWidth() - getPaddingRight() - child.getRight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns true once the helper detects a drag, which takes the rest of the touch stream
        // away from the children.
        return enabledSwipe && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabledSwipe) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Every event is consumed while swiping is enabled, so the helper sees the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) advances one frame and returns false when the slide is done,
        // which ends the loop.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean animated) {
        // On a row that is already closed, the flag does not change, so no callback fires.
        settleTo(false, animated);
    }

    public boolean isEnabledSwipe() {
        return enabledSwipe;
    }

    public void setEnabledSwipe(boolean enabledSwipe) {
        // Disabling only stops new drags; an open row stays open.
        this.enabledSwipe = enabledSwipe;
    }

    public SwipeActionsListener getActionsListener() {
        return actionsListener;
    }

    public void setActionsListener(SwipeActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }
}
