/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows a list of groups as one flat list of rows. Each item's layout is its view type; the
 * groups' changes arrive as notifications at adapter positions.
 */
public class GroupAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<Group> groups = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private int spanCount = 1;
    private Item<?> lastItemForViewTypeLookup;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            try {
                return getItem(position).getSpanSize(spanCount, position);
            } catch (IndexOutOfBoundsException e) {
                return spanCount;
            }
        }
    };

    /** Moves a top-level group's changes to adapter positions. */
    private final GroupDataObserver groupDataObserver = new GroupDataObserver() {
        @Override
        public void onChanged(Group group) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemInserted(Group group, int position) {
            int before = getItemCountBeforeGroup(group);
            if (before >= 0) notifyItemInserted(before + position);
        }

        @Override
        public void onItemChanged(Group group, int position) {
            int before = getItemCountBeforeGroup(group);
            if (before >= 0) notifyItemChanged(before + position);
        }

        @Override
        public void onItemChanged(Group group, int position, Object payload) {
            int before = getItemCountBeforeGroup(group);
            if (before >= 0) notifyItemChanged(before + position, payload);
        }

        @Override
        public void onItemRemoved(Group group, int position) {
            int before = getItemCountBeforeGroup(group);
            if (before >= 0) notifyItemRemoved(before + position);
        }

        @Override
        public void onItemRangeChanged(Group group, int positionStart, int itemCount) {
            int before = getItemCountBeforeGroup(group);
            if (before >= 0) notifyItemRangeChanged(before + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
            int before = getItemCountBeforeGroup(group);
            if (before >= 0) notifyItemRangeChanged(before + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
            int before = getItemCountBeforeGroup(group);
            if (before >= 0) notifyItemRangeInserted(before + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
            int before = getItemCountBeforeGroup(group);
            if (before >= 0) notifyItemRangeRemoved(before + positionStart, itemCount);
        }

        @Override
        public void onItemMoved(Group group, int fromPosition, int toPosition) {
            int before = getItemCountBeforeGroup(group);
            if (before >= 0) notifyItemMoved(before + fromPosition, before + toPosition);
        }
    };

    /** Span sizes from each item's getSpanSize, for a GridLayoutManager of getSpanCount() columns. */
    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        Item<VH> item = getItemForViewType(layoutResId);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return item.createViewHolder(itemView);
    }

    /** Unused: the payload form below binds every row. */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        Item<VH> item = getItem(position);
        holder.bind(item, onItemClickListener, onItemLongClickListener);
        item.bind(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        holder.unbind();
    }

    @Override
    public int getItemViewType(int position) {
        Item<?> item = getItem(position);
        lastItemForViewTypeLookup = item;
        return item.getLayout();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Item<VH> getItem(int position) {
        int previous = 0;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (position < previous + size) {
                return (Item<VH>) group.getItem(position - previous);
            }
            previous += size;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + previous + " items");
    }

    /** The item bound to the holder. */
    @SuppressWarnings("unchecked")
    public Item<VH> getItem(@NonNull VH holder) {
        return (Item<VH>) holder.getItem();
    }

    /** Adapter position of the item, or -1 when no group holds it. */
    public int getAdapterPosition(@NonNull Item<?> item) {
        int previous = 0;
        for (Group group : groups) {
            int position = group.getPosition(item);
            if (position >= 0) {
                return position + previous;
            }
            previous += group.getItemCount();
        }
        return -1;
    }

    public void add(@NonNull Group group) {
        int before = getItemCount();
        group.registerGroupDataObserver(groupDataObserver);
        groups.add(group);
        notifyItemRangeInserted(before, group.getItemCount());
    }

    /** Inserts the group before the top-level group now at index. */
    public void add(int index, @NonNull Group group) {
        int before = 0;
        for (int i = 0; i < index; i++) {
            before += groups.get(i).getItemCount();
        }
        group.registerGroupDataObserver(groupDataObserver);
        groups.add(index, group);
        notifyItemRangeInserted(before, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        int before = getItemCount();
        int added = 0;
        for (Group group : newGroups) {
            group.registerGroupDataObserver(groupDataObserver);
            groups.add(group);
            added += group.getItemCount();
        }
        notifyItemRangeInserted(before, added);
    }

    public void remove(@NonNull Group group) {
        int before = getItemCountBeforeGroup(group);
        if (before < 0) return;
        groups.remove(group);
        group.unregisterGroupDataObserver(groupDataObserver);
        notifyItemRangeRemoved(before, group.getItemCount());
    }

    public void clear() {
        for (Group group : groups) {
            group.unregisterGroupDataObserver(groupDataObserver);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    private int getItemCountBeforeGroup(Group group) {
        int count = 0;
        for (Group current : groups) {
            if (current == group) {
                return count;
            }
            count += current.getItemCount();
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private Item<VH> getItemForViewType(int layoutResId) {
        if (lastItemForViewTypeLookup != null && lastItemForViewTypeLookup.getLayout() == layoutResId) {
            return (Item<VH>) lastItemForViewTypeLookup;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Item<VH> item = getItem(i);
            if (item.getLayout() == layoutResId) {
                return item;
            }
        }
        throw new IllegalStateException("Could not find model for view type: " + layoutResId);
    }
}
