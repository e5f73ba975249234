/*
 * Watches a user lookup result and, when it succeeded and carries data, loads that user's image
 * URL as a circular picture into the row's imgDisplayPicture view, passing the user's name along.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.common.model.Result
import com.xwray.groupie.ViewHolder

class TransactionDetailsHeaderAmountAvatarObserver (val holder: ViewHolder) : Observer<Any>{

    override fun onChanged(data: Any) {
        // The observer is typed Any, so the value is cast here, and only the Result class can be
        // checked because generic types are erased.
        val result = data as Result<UIUser>
        // A failed or empty result leaves the current picture as it is.
        if (result.success && result.data != null) {
            val imageUrl = result.data!!.imageUrl
            val imgDisplayPicture = holder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture)
            ImageLoader.loadUrlToImageViewSimpleCircle(
                holder.itemView.context, imageUrl,
                imgDisplayPicture, result.data!!.name
            )
        }
    }
}
