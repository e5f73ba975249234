/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

/** The header item of an ExpandableGroup; the group hands itself over when it is built. */
public interface ExpandableItem {

    void setExpandableGroup(ExpandableGroup onToggleListener);
}
