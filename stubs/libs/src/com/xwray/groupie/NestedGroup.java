/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A group made of the groups it shows (getGroup/getGroupCount). It turns its children's changes
 * into changes at its own positions and hands them to its observers.
 */
public abstract class NestedGroup implements Group, GroupDataObserver {

    private final List<GroupDataObserver> observers = new ArrayList<>();

    /** Hands each change to every observer of this group. */
    private final GroupDataObserver observable = new GroupDataObserver() {
        @Override
        public void onChanged(Group group) {
            for (GroupDataObserver o : snapshot()) o.onChanged(group);
        }

        @Override
        public void onItemInserted(Group group, int position) {
            for (GroupDataObserver o : snapshot()) o.onItemInserted(group, position);
        }

        @Override
        public void onItemChanged(Group group, int position) {
            for (GroupDataObserver o : snapshot()) o.onItemChanged(group, position);
        }

        @Override
        public void onItemChanged(Group group, int position, Object payload) {
            for (GroupDataObserver o : snapshot()) o.onItemChanged(group, position, payload);
        }

        @Override
        public void onItemRemoved(Group group, int position) {
            for (GroupDataObserver o : snapshot()) o.onItemRemoved(group, position);
        }

        @Override
        public void onItemRangeChanged(Group group, int positionStart, int itemCount) {
            for (GroupDataObserver o : snapshot()) o.onItemRangeChanged(group, positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
            for (GroupDataObserver o : snapshot()) o.onItemRangeChanged(group, positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
            for (GroupDataObserver o : snapshot()) o.onItemRangeInserted(group, positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
            for (GroupDataObserver o : snapshot()) o.onItemRangeRemoved(group, positionStart, itemCount);
        }

        @Override
        public void onItemMoved(Group group, int fromPosition, int toPosition) {
            for (GroupDataObserver o : snapshot()) o.onItemMoved(group, fromPosition, toPosition);
        }
    };

    private List<GroupDataObserver> snapshot() {
        return new ArrayList<>(observers);
    }

    /** Reports this group's own changes to its observers. */
    @NonNull
    public GroupDataObserver getObservable() {
        return observable;
    }

    /** Number of child groups currently shown. */
    public abstract int getGroupCount();

    @NonNull
    public abstract Group getGroup(int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getGroup(i).getItemCount();
        }
        return count;
    }

    @NonNull
    @Override
    public Item<?> getItem(int position) {
        int previous = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int size = group.getItemCount();
            if (position < previous + size) {
                return group.getItem(position - previous);
            }
            previous += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + previous + " items");
    }

    @Override
    public int getPosition(Item<?> item) {
        int previous = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int position = group.getPosition(item);
            if (position >= 0) {
                return position + previous;
            }
            previous += group.getItemCount();
        }
        return -1;
    }

    /** Rows before the child group, or -1 when that group isn't shown. */
    protected int getItemCountBeforeGroup(Group group) {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group current = getGroup(i);
            if (current == group) {
                return count;
            }
            count += current.getItemCount();
        }
        return -1;
    }

    protected static int getItemCount(Collection<? extends Group> groups) {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver groupDataObserver) {
        // A second registration of the same observer is silently ignored in this stub, unlike
        // groupie, which throws IllegalStateException when an observer is already registered.
        if (!observers.contains(groupDataObserver)) {
            observers.add(groupDataObserver);
        }
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver groupDataObserver) {
        observers.remove(groupDataObserver);
    }

    // A child's changes, moved to this group's positions.

    @Override
    public void onChanged(Group group) {
        observable.onChanged(this);
    }

    @Override
    public void onItemInserted(Group group, int position) {
        onItemRangeInserted(group, position, 1);
    }

    @Override
    public void onItemRemoved(Group group, int position) {
        onItemRangeRemoved(group, position, 1);
    }

    @Override
    public void onItemChanged(Group group, int position) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) observable.onItemChanged(this, before + position);
    }

    @Override
    public void onItemChanged(Group group, int position, Object payload) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) observable.onItemChanged(this, before + position, payload);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) observable.onItemRangeChanged(this, before + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) observable.onItemRangeChanged(this, before + positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) observable.onItemRangeInserted(this, before + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) observable.onItemRangeRemoved(this, before + positionStart, itemCount);
    }

    @Override
    public void onItemMoved(Group group, int fromPosition, int toPosition) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) observable.onItemMoved(this, before + fromPosition, before + toPosition);
    }
}
