/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An optional header followed by child groups. With hideWhenEmpty the whole section, header
 * included, shows no rows while its children have none.
 */
public class Section extends NestedGroup {

    @Nullable
    private Group header;
    private final List<Group> children = new ArrayList<>();
    private boolean hideWhenEmpty = false;
    /** Whether the rows are shown, as last reported to the observers. */
    private boolean visible = true;

    public Section() {
        this(null, new ArrayList<Group>());
    }

    public Section(@Nullable Group header) {
        this(header, new ArrayList<Group>());
    }

    public Section(@NonNull Collection<? extends Group> children) {
        this(null, children);
    }

    public Section(@Nullable Group header, @NonNull Collection<? extends Group> children) {
        this.header = header;
        if (header != null) {
            header.registerGroupDataObserver(this);
        }
        addAll(children);
    }

    public void add(@NonNull Group group) {
        int before = getItemCount();
        children.add(group);
        group.registerGroupDataObserver(this);
        if (visible) {
            getObservable().onItemRangeInserted(this, before, group.getItemCount());
        }
        refreshVisibility();
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        if (groups.isEmpty()) return;
        int before = getItemCount();
        for (Group group : groups) {
            children.add(group);
            group.registerGroupDataObserver(this);
        }
        if (visible) {
            getObservable().onItemRangeInserted(this, before, getItemCount(groups));
        }
        refreshVisibility();
    }

    public void remove(@NonNull Group group) {
        if (!children.contains(group)) return;
        int before = getItemCountBeforeGroup(group);
        int count = group.getItemCount();
        children.remove(group);
        group.unregisterGroupDataObserver(this);
        if (visible && count > 0) {
            if (shouldBeVisible()) {
                getObservable().onItemRangeRemoved(this, before, count);
            } else {
                int previousTotal = getItemCount() + count;
                visible = false;
                getObservable().onItemRangeRemoved(this, 0, previousTotal);
            }
        }
    }

    public void removeAll(@NonNull Collection<? extends Group> groups) {
        for (Group group : new ArrayList<>(groups)) {
            remove(group);
        }
    }

    public void clear() {
        removeAll(children);
    }

    /**
     * Replaces the children, reporting only the rows that differ (Item.isSameAs and
     * Item.hasSameContentAs).
     */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        final List<Item<?>> oldItems = flatten(children);
        final List<Item<?>> newItems = flatten(newGroups);
        boolean wasVisible = visible;
        int previousTotal = getItemCount();
        DiffUtil.DiffResult diff = null;
        if (wasVisible) {
            diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return newItems.get(newItemPosition).isSameAs(oldItems.get(oldItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return newItems.get(newItemPosition).hasSameContentAs(oldItems.get(oldItemPosition));
                }
            });
        }
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        for (Group group : newGroups) {
            children.add(group);
            group.registerGroupDataObserver(this);
        }
        visible = shouldBeVisible();
        if (wasVisible && visible) {
            final int offset = header == null ? 0 : header.getItemCount();
            diff.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    getObservable().onItemRangeInserted(Section.this, offset + position, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    getObservable().onItemRangeRemoved(Section.this, offset + position, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    getObservable().onItemMoved(Section.this, offset + fromPosition, offset + toPosition);
                }

                @Override
                public void onChanged(int position, int count, @Nullable Object payload) {
                    getObservable().onItemRangeChanged(Section.this, offset + position, count, payload);
                }
            });
        } else if (wasVisible) {
            getObservable().onItemRangeRemoved(this, 0, previousTotal);
        } else if (visible) {
            getObservable().onItemRangeInserted(this, 0, getItemCount());
        }
    }

    public void setHeader(@NonNull Group header) {
        removeHeader();
        this.header = header;
        header.registerGroupDataObserver(this);
        if (visible) {
            getObservable().onItemRangeInserted(this, 0, header.getItemCount());
        }
    }

    public void removeHeader() {
        if (header == null) return;
        Group old = header;
        int count = visible ? old.getItemCount() : 0;
        old.unregisterGroupDataObserver(this);
        header = null;
        if (count > 0) {
            getObservable().onItemRangeRemoved(this, 0, count);
        }
    }

    public void setHideWhenEmpty(boolean hide) {
        hideWhenEmpty = hide;
        refreshVisibility();
    }

    private boolean shouldBeVisible() {
        return !hideWhenEmpty || getItemCount(children) > 0;
    }

    /** Shows or hides all rows when emptiness under hideWhenEmpty has changed. */
    private void refreshVisibility() {
        boolean should = shouldBeVisible();
        if (should == visible) return;
        if (visible) {
            int previousTotal = getItemCount();
            visible = false;
            getObservable().onItemRangeRemoved(this, 0, previousTotal);
        } else {
            visible = true;
            getObservable().onItemRangeInserted(this, 0, getItemCount());
        }
    }

    private static List<Item<?>> flatten(Collection<? extends Group> groups) {
        List<Item<?>> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) {
                items.add(group.getItem(i));
            }
        }
        return items;
    }

    /**
     * Only the header and the children are counted. This stub has no footer or placeholder, which
     * groupie's Section supports and also counts as groups when they are shown.
     */
    @Override
    public int getGroupCount() {
        if (!visible) return 0;
        return (header == null ? 0 : 1) + children.size();
    }

    @NonNull
    @Override
    public Group getGroup(int position) {
        if (header != null) {
            if (position == 0) return header;
            position--;
        }
        return children.get(position);
    }

    // A child's row changes can empty or fill the section.

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        if (visible) {
            super.onItemRangeInserted(group, positionStart, itemCount);
        } else {
            refreshVisibility();
        }
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        if (!visible) return;
        if (shouldBeVisible()) {
            super.onItemRangeRemoved(group, positionStart, itemCount);
        } else {
            int previousTotal = getItemCount() + itemCount;
            visible = false;
            getObservable().onItemRangeRemoved(this, 0, previousTotal);
        }
    }

    @Override
    public void onChanged(Group group) {
        visible = shouldBeVisible();
        super.onChanged(group);
    }
}
