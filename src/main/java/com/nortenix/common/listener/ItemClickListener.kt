/*
 * Callback contract for item clicks and long clicks, with every argument nullable.
 */
package com.nortenix.common.listener

import android.view.View

interface ItemClickListener {
    fun onItemClick(view: View?, position: Int?, data: Any?)
    fun onItemLongClick(view: View?, position: Int?, data: Any?)
}
