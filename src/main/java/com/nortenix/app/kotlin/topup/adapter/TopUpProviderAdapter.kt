/*
 * Groupie adapter whose companion holds one selected value shared by every instance.
 */
package com.nortenix.app.kotlin.topup.adapter

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class TopUpProviderAdapter : GroupAdapter<ViewHolder>() {

    companion object {
        var selected: String? = null
    }
}
