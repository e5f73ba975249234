/*
 * Paints a solid background behind header rows of a RecyclerView and insets them sideways. A row
 * counts as a header when the layout manager reports its view type as headerViewType.
 * getItemOffsets gives each such row sidePaddingPixels on both sides, and onDraw fills each
 * header's decorated bounds with the paint colour. The fill is shifted by the view's translation,
 * so a header that is animating stays covered. If the last child is a header, its background is
 * stretched to the RecyclerView's bottom edge.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickyheader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderItemDecoration extends RecyclerView.ItemDecoration {
    private int headerViewType;
    private final Paint paint;
    private int sidePaddingPixels;

    /**
     * sidePadingInPixels is applied to both the left and the right of every header, and
     * backgroundColor is a packed colour int.
     */
    public HeaderItemDecoration(@ColorInt int backgroundColor, int sidePadingInPixels, int headerViewType) {
        this.sidePaddingPixels = sidePadingInPixels;
        this.headerViewType = headerViewType;
        this.paint = new Paint();
        this.paint.setColor(backgroundColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isHeader(view, parent)) {
            outRect.left = this.sidePaddingPixels;
            outRect.right = outRect.left;
        }
    }

    /**
     * A layout manager must be attached, because getLayoutManager() is dereferenced without a
     * check.
     */
    public boolean isHeader(View view, RecyclerView parent) {
        return parent.getLayoutManager().getItemViewType(view) == this.headerViewType;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (isHeader(view, parent)) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                // Decorated bounds include the insets set in getItemOffsets, so the filled
                // rectangle also covers the side padding.
                float top = (float) layoutManager.getDecoratedTop(view);
                float topWithTranslation = top + view.getTranslationY();
                float bottom = (float) layoutManager.getDecoratedBottom(view);
                float bottomWithTranslation = bottom + view.getTranslationY();
                // The last header stretches down to the bottom of the list
                if (i == parent.getChildCount() - 1) {
                    // For example, a header bottom at 400 in a list 1000 px high becomes 1000,
                    // while a bottom already below the height is kept.
                    bottomWithTranslation = Math.max(parent.getHeight(), bottomWithTranslation);
                }
                float right = (float) layoutManager.getDecoratedRight(view);
                float rightWithTranslation = right + view.getTranslationX();
                float left = (float) layoutManager.getDecoratedLeft(view);
                c.drawRect(left + view.getTranslationX(), topWithTranslation, rightWithTranslation, bottomWithTranslation, this.paint);
            }
        }
    }
}
