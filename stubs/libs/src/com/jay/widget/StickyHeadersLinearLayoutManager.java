/* Stand-in for com.github.qiujayen:sticky-layoutmanager (not served): only the members this app calls. */
package com.jay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that keeps the header of the rows on screen pinned at the top;
 * the next header pushes it up. The adapter marks headers through StickyHeaders.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager {

    /**
     * This decoration only paints the header over the list, so the header takes no touches and
     * taps go to the rows beneath it. The library instead lays the header out as a real child view
     * that can be tapped.
     */
    private final HeaderDecoration decoration = new HeaderDecoration();

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(decoration);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        decoration.reset();
    }

    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        decoration.reset();
    }

    @Override
    public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        decoration.reset();
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
        decoration.reset();
    }

    @Override
    public void onItemsUpdated(@NonNull RecyclerView recyclerView, int positionStart, int itemCount, Object payload) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount, payload);
        decoration.reset();
    }

    /** Draws a separately bound copy of the current header over the list. */
    private class HeaderDecoration extends RecyclerView.ItemDecoration {

        private RecyclerView.ViewHolder headerHolder;
        private int headerViewType = -1;
        private int boundPosition = RecyclerView.NO_POSITION;

        void reset() {
            boundPosition = RecyclerView.NO_POSITION;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            // Horizontal lists get no sticky header in this stub, while the library pins headers
            // in either orientation.
            if (!(adapter instanceof StickyHeaders) || getChildCount() == 0 || getOrientation() != VERTICAL) return;
            StickyHeaders headers = (StickyHeaders) adapter;
            int firstPosition = findFirstVisibleItemPosition();
            if (firstPosition == RecyclerView.NO_POSITION || firstPosition >= adapter.getItemCount()) return;

            int headerPosition = RecyclerView.NO_POSITION;
            for (int p = firstPosition; p >= 0; p--) {
                if (headers.isStickyHeader(p)) {
                    headerPosition = p;
                    break;
                }
            }
            if (headerPosition == RecyclerView.NO_POSITION) return;
            View firstView = findViewByPosition(firstPosition);
            if (headerPosition == firstPosition && firstView != null && firstView.getTop() >= parent.getPaddingTop()) return;

            int viewType = adapter.getItemViewType(headerPosition);
            if (headerHolder == null || viewType != headerViewType) {
                headerHolder = adapter.createViewHolder(parent, viewType);
                headerViewType = viewType;
                boundPosition = RecyclerView.NO_POSITION;
            }
            View header = headerHolder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (boundPosition != headerPosition || header.getWidth() != width) {
                adapter.bindViewHolder(headerHolder, headerPosition);
                header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
                boundPosition = headerPosition;
            }

            // The next header below pushes this one up as it reaches the top.
            int top = parent.getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int position = getPosition(child);
                if (position > headerPosition && headers.isStickyHeader(position)) {
                    top = Math.min(top, child.getTop() - header.getHeight());
                    break;
                }
            }
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    }
}
