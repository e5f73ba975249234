/*
 * Keeps, in a companion shared by all instances, the theme id that GiftThemeItem highlights.
 */
package com.nortenix.app.kotlin.gift.adapter

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class GiftThemeAdapter : GroupAdapter<ViewHolder>() {

  companion object {
    var selected: String  = ""
  }
}
