/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.support.ui.AspectRatioSafeFrameLayout. */
package com.drateria.sdk.support.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout that keeps height / width at the given ratio, fitting within what it is offered. */
public class AspectRatioSafeFrameLayout extends FrameLayout {
    private float aspectRatio;
    private boolean fixedHeight;

    public AspectRatioSafeFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioSafeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float heightOverWidth) {
        aspectRatio = heightOverWidth;
        requestLayout();
    }

    /** With a fixed height the offered height is kept and the width follows the ratio. */
    public void setFixedHeight(boolean fixedHeight) {
        this.fixedHeight = fixedHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (width > 0 && height > 0) {
                if (fixedHeight || width * aspectRatio > height) {
                    width = Math.round(height / aspectRatio);
                } else {
                    height = Math.round(width * aspectRatio);
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
