/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

import android.view.View;

public interface OnItemLongClickListener {

    /** Returns true when the long click was consumed. */
    boolean onItemLongClick(Item<?> item, View view);
}
