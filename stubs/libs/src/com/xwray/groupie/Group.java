/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

/** A run of adapter rows: one item, or a group of nested groups. */
public interface Group {

    int getItemCount();

    Item<?> getItem(int position);

    /** Position of the item within this group, or -1 when the group doesn't hold it. */
    int getPosition(Item<?> item);

    void registerGroupDataObserver(GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(GroupDataObserver groupDataObserver);
}
