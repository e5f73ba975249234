/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(Item<?> item, View view);
}
