/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;

/** The holder most items of this app bind; the default one Item.createViewHolder makes. */
public class ViewHolder extends GroupieViewHolder {

    public ViewHolder(@NonNull View rootView) {
        super(rootView);
    }
}
