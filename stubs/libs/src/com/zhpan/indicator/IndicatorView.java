/* Stand-in for zhpanvip's viewpager indicator (not served): only the members this app calls. */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.enums.IndicatorSlideMode;
import com.zhpan.indicator.enums.IndicatorStyle;

/** A row of pageSize dots for a pager; the checked dot marks the current page. */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float diameter;
    private final float gap;
    private int normalColor = 0xFF8C8C8C;
    private int checkedColor = 0xFF6C6D72;
    private int slideMode = IndicatorSlideMode.NORMAL;
    private int indicatorStyle = IndicatorStyle.CIRCLE;
    private int pageSize;
    private int currentPosition;
    private float slideProgress;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        diameter = 8 * density;
        gap = 8 * density;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public IndicatorView setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** Re-measures and redraws after the settings changed. */
    public void notifyDataChanged() {
        if (currentPosition >= pageSize) {
            currentPosition = Math.max(0, pageSize - 1);
            slideProgress = 0f;
        }
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (slideMode != IndicatorSlideMode.NORMAL && pageSize > 1) {
            currentPosition = position;
            slideProgress = position == pageSize - 1 ? 0f : positionOffset;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
        if (slideMode == IndicatorSlideMode.NORMAL) {
            currentPosition = position;
            slideProgress = 0f;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : (int) (pageSize * diameter + (pageSize - 1) * gap);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) return;
        float contentWidth = pageSize * diameter + (pageSize - 1) * gap;
        float left = (getWidth() - contentWidth) / 2f;
        float cy = getHeight() / 2f;
        float r = diameter / 2f;
        paint.setColor(normalColor);
        for (int i = 0; i < pageSize; i++) {
            drawDot(canvas, left + i * (diameter + gap) + r, cy, r);
        }
        paint.setColor(checkedColor);
        // Every slide mode other than NORMAL just slides the checked dot between positions in this
        // stub. The library draws its WORM, SCALE and COLOR modes differently.
        drawDot(canvas, left + (currentPosition + slideProgress) * (diameter + gap) + r, cy, r);
    }

    private void drawDot(Canvas canvas, float cx, float cy, float r) {
        if (indicatorStyle == IndicatorStyle.CIRCLE) {
            canvas.drawCircle(cx, cy, r, paint);
        } else {
            // Every style other than CIRCLE is drawn here as a plain rectangle half as tall as it
            // is wide. The library gives its DASH and ROUND_RECT styles their own shapes.
            canvas.drawRect(cx - r, cy - r / 2f, cx + r, cy + r / 2f, paint);
        }
    }
}
