package com.drateria.sdk.fingerselector;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The return value tells Android whether the touch event was consumed.
 */
public class FingerSelectionActivityTouchListener implements View.OnTouchListener {
    public final FingerSelectionActivity this$0;
    public final RectF[] val$arrayOfFingerRectangles;
    public final ImageView[] val$arrayOfFingerImages;


    /**
     * Both arrays are kept by reference, not copied, so later changes by the caller are seen by
     * onTouch.
     */
    public FingerSelectionActivityTouchListener(FingerSelectionActivity activity, RectF[] fingerRectangles, ImageView[] fingerImages) {
        this.this$0 = activity;
        this.val$arrayOfFingerRectangles = fingerRectangles;
        this.val$arrayOfFingerImages = fingerImages;
    }

    /** A tap inside a finger's picture selects or deselects that finger. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        for (int i = 0; i < val$arrayOfFingerImages.length; i++) {
            ImageView image = val$arrayOfFingerImages[i];
            val$arrayOfFingerRectangles[i].set(image.getLeft(), image.getTop(), image.getRight(), image.getBottom());
            if (FingerSelectionActivity.access$300(this$0, event.getX(), event.getY(), val$arrayOfFingerRectangles[i])) {
                FingerSelectionActivity.Finger finger = FingerSelectionActivity.Finger.access$400(i);
                boolean selected = !FingerSelectionActivity.access$500(this$0, finger);
                FingerSelectionActivity.access$600(this$0, selected, finger);
                image.setAlpha(selected ? 1f : 0.4f);
            }
        }
        FingerSelectionActivity.access$1200(this$0).setEnabled(!FingerSelectionActivity.access$1300(this$0).isEmpty());
        return true;
    }
}
