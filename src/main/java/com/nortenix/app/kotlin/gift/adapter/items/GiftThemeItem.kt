/*
 * One row of the theme picker: it loads the thumbnail for its theme id, shows the description and
 * rings the image when the id equals GiftThemeAdapter.selected. The selection is read only in
 * bind, so a row updates its ring only when rebound.
 */
package com.nortenix.app.kotlin.gift.adapter.items

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.gift.adapter.GiftThemeAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.io.File
import kotlinx.android.synthetic.main.gift_select_theme_item.view.*
import timber.log.Timber

class GiftThemeItem(val themeId: String, val description: String?) : Item<ViewHolder>() {

  override fun bind(viewHolder: ViewHolder, position: Int) {
    Timber.tag(GiftThemeItem::class.java.simpleName)
      .d("exists: ${File(Helper.giftThumbnail(themeId)).exists()}")

    ImageLoader.loadUrlToImageViewFitCentre(viewHolder.itemView.context,Helper.giftThumbnail(themeId), viewHolder.itemView.themeImage )
    viewHolder.itemView.themeName.text =description

    if (GiftThemeAdapter.selected == themeId) {
      viewHolder.itemView.themeImage.setBackgroundResource(R.drawable.circle_grey_dark_ux)
    }
    else{
      // A recycled view would otherwise keep its previous row's ring.
      viewHolder.itemView.themeImage.background = null
    }
  }
  override fun getLayout(): Int {
    return R.layout.gift_select_theme_item
  }
}
