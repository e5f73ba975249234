/*
 * Reacts to a user lookup result by loading the user's image URL, as a circle, into the row's
 * imgDisplayPicture view, with the user's name passed to the loader.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.common.model.Result
import com.xwray.groupie.ViewHolder

class TransactionDetailsHeaderAmountImageObserver(val holder: ViewHolder) : Observer<Any>{

    override fun onChanged(data:Any) {
        val result = data as Result<UIUser>
        // Nothing changes on screen unless the result both succeeded and holds a user.
        if (result.success && result.data != null) {
            val imageUrl = result.data!!.imageUrl
            val image = holder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture)
            ImageLoader.loadUrlToImageViewSimpleCircle(
                holder.itemView.context, imageUrl,
                image, result.data!!.name
            )
        }
    }
}
