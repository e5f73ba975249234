package com.nortenix.app.kotlin.chat.message.info

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.adapter.BaseListAdapter

/**
 * List adapter rendering one row per UIUser. ViewHolder keeps a row's title, subtitle and picture
 * views so recycled convertView rows avoid repeated lookups.
 */
class MyUsersAdapter(context: Context, users: List<UIUser>) :
    BaseListAdapter<UIUser>(context, users) {

    external override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View

    class ViewHolder {
        lateinit var txtBadgeTitle: TextView
        lateinit var txtBadgeSubTitle: TextView
        lateinit var imgDisplayPicture: ImageView
    }

    companion object {
        init {
            // getView is implemented in this native library
            System.loadLibrary("dilates")
        }
    }

}
