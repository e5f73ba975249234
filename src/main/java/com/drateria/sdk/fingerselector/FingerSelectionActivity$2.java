package com.drateria.sdk.fingerselector;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The return value tells Android whether the touch event was consumed.
 */
public class FingerSelectionActivity$2 implements View.OnTouchListener {
    public final FingerSelectionActivity this$0;
    public final RectF[] val$arrayOfFingerRectangles;
    public final ImageView[] val$arrayOfFingerImages;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * Both arrays are kept by reference, not copied, so later changes by the caller are seen by
     * onTouch.
     */
    public FingerSelectionActivity$2(FingerSelectionActivity activity, RectF[] fingerRectangles, ImageView[] fingerImages) {
        this.this$0 = activity;
        this.val$arrayOfFingerRectangles = fingerRectangles;
        this.val$arrayOfFingerImages = fingerImages;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
