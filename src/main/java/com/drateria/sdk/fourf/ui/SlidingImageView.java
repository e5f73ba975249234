/*
 * Image view that draws only the left part of its image, the fraction mPercent of the clip width.
 * It requests a new frame after every draw, so a change to mPercent appears on the next frame.
 */
package com.drateria.sdk.fourf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SlidingImageView extends androidx.appcompat.widget.AppCompatImageView {

    private Rect mRect;
    public float mPercent = 0.0f;
    public int currentXPos;
    
    
    public SlidingImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    
    public SlidingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        if (mRect == null) {
            mRect = canvas.getClipBounds();
        }
        canvas.getClipBounds(mRect);
        // Records the full clip's right edge before it is narrowed.
        currentXPos = mRect.right;
        // Only draw the leftmost mPercent of the clip area
        mRect.right = mRect.left + Math.round(mRect.width() * mPercent);
        // For mPercent 0.25 and a clip from 0 to 400, the right edge becomes 100; a value of 0
        // draws nothing and 1 draws everything.
        canvas.clipRect(mRect);

        super.onDraw(canvas);
        // Schedules another draw after each one, keeping the view redrawing continuously.
        invalidate();
    }

}
