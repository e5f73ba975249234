/*
 * Click listener type that only re-declares View.OnClickListener's onClick and adds no members.
 */
package com.nortenix.stickers.listners;

import android.view.View;

public interface SearchButtonClickListener extends View.OnClickListener {

    @Override
    void onClick(View view);

}
