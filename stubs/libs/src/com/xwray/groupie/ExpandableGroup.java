/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A header item and the groups under it; the children show only while the group is expanded.
 * setExpanded only flips the state: its callers report the rows that appear or go through
 * getObservable(); onToggleExpanded flips it and reports them.
 */
public class ExpandableGroup extends NestedGroup {

    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded;

    public ExpandableGroup(@NonNull Group expandableItem, boolean isExpanded) {
        this.parent = expandableItem;
        this.isExpanded = isExpanded;
        parent.registerGroupDataObserver(this);
        ((ExpandableItem) expandableItem).setExpandableGroup(this);
    }

    public void add(@NonNull Group group) {
        int before = getItemCount();
        children.add(group);
        group.registerGroupDataObserver(this);
        if (isExpanded) {
            getObservable().onItemRangeInserted(this, before, group.getItemCount());
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /** Flips the state and reports the children's rows that appear or go. */
    public void onToggleExpanded() {
        int before = getItemCount();
        isExpanded = !isExpanded;
        int after = getItemCount();
        if (before > after) {
            getObservable().onItemRangeRemoved(this, after, before - after);
        } else {
            getObservable().onItemRangeInserted(this, before, after - before);
        }
    }

    @Override
    public int getGroupCount() {
        return 1 + (isExpanded ? children.size() : 0);
    }

    @NonNull
    @Override
    public Group getGroup(int position) {
        return position == 0 ? parent : children.get(position - 1);
    }
}
