/*
 * A View implementing Checkable that draws its own state: a filled circle with a two-stroke tick,
 * or an outlined ring. A click calls toggle, which goes through setChecked, and every change
 * redraws through invalidate. No listener is told when the state changes.
 */
package com.nortenix.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: a filled circle with a white tick when checked, a grey ring when not.
 * A click toggles it.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int COLOR_CHECKED = Color.parseColor("#2E7D32");
    private static final int COLOR_UNCHECKED = Color.parseColor("#9E9E9E");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Calling setOnClickListener later replaces this listener, and clicks then no longer
        // toggle the box.
        super.setOnClickListener(v -> toggle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 24dp, for example 72px at density 3; resolveSize lets an exact spec,
        // or a smaller at-most spec, win.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // Fits the largest circle into the shorter side, and the stroke is a sixth of the radius.
        // For example, a 72px view gets a radius of 36 and a stroke of 6.
        float radius = Math.min(w, h) / 2f;
        float stroke = radius / 6f;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_CHECKED);
            canvas.drawCircle(w / 2f, h / 2f, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // The tick's points are fractions of the width and height, so the tick scales with the
            // view and stretches when the view is not square.
            canvas.drawLine(w * 0.28f, h * 0.52f, w * 0.44f, h * 0.68f, paint);
            canvas.drawLine(w * 0.44f, h * 0.68f, w * 0.74f, h * 0.36f, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(COLOR_UNCHECKED);
            // The ring is inset by half the stroke, so the outer edge of the stroke stays inside
            // the view.
            canvas.drawCircle(w / 2f, h / 2f, radius - stroke / 2f, paint);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setChecked(boolean checked, boolean animate) {
        // animate is ignored; the state changes at once.
        setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
