/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the row's view and the item bound to it, and routes the row's clicks to the adapter's
 * listeners. GroupieViewHolder is another name for it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private Item<?> item;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(item, v);
            }
        }
    };

    private final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return onItemLongClickListener != null
                    && getBindingAdapterPosition() != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(item, v);
        }
    };

    public ViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    void bind(Item<?> item, OnItemClickListener onItemClickListener,
              OnItemLongClickListener onItemLongClickListener) {
        // A holder rebound without being recycled may still carry the previous item's listeners.
        unbind();
        this.item = item;
        if (onItemClickListener != null && item.isClickable()) {
            itemView.setOnClickListener(onClickListener);
            this.onItemClickListener = onItemClickListener;
        }
        if (onItemLongClickListener != null && item.isLongClickable()) {
            itemView.setOnLongClickListener(onLongClickListener);
            this.onItemLongClickListener = onItemLongClickListener;
        }
    }

    void unbind() {
        if (onItemClickListener != null) {
            itemView.setOnClickListener(null);
            onItemClickListener = null;
        }
        if (onItemLongClickListener != null) {
            itemView.setOnLongClickListener(null);
            onItemLongClickListener = null;
        }
        item = null;
    }

    public Item<?> getItem() {
        return item;
    }

    @NonNull
    public View getRoot() {
        return itemView;
    }
}
