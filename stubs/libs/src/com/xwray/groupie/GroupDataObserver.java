/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

/**
 * Receives a child group's changes; positions are relative to that group. The groups of this app
 * implement the abstract methods; the single-row insert/remove and the payload range change fall
 * back on the range forms.
 */
public interface GroupDataObserver {

    void onChanged(Group group);

    default void onItemInserted(Group group, int position) {
        onItemRangeInserted(group, position, 1);
    }

    void onItemChanged(Group group, int position);

    void onItemChanged(Group group, int position, Object payload);

    default void onItemRemoved(Group group, int position) {
        onItemRangeRemoved(group, position, 1);
    }

    void onItemRangeChanged(Group group, int positionStart, int itemCount);

    default void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
        onItemRangeChanged(group, positionStart, itemCount);
    }

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);

    void onItemMoved(Group group, int fromPosition, int toPosition);
}
