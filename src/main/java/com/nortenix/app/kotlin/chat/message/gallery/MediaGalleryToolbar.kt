/*
 * Toolbar for the media gallery screen, with a title, a subtitle and an optional back arrow that
 * finishes the hosting activity. The init block tints the toolbar and looks up the child views in
 * the custom layout provided by BaseToolbar. setTitle, setSubtitle and showBackButton then fill
 * those views. onClick reacts only to the back arrow, and only after showBackButton(true) has
 * registered this toolbar as its listener.
 */
package com.nortenix.app.kotlin.chat.message.gallery

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.nortenix.app.R
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar

class MediaGalleryToolbar(activity: BaseDialogActivity) :
    BaseToolbar(activity, R.layout.toolbar_media_gallery), View.OnClickListener {
    private var txtTitle: TextView? = null
    private var txtSubtitle: TextView? = null
    private var btnNav: ViewGroup? = null
    private var navBackBtn: ImageView? = null

    init {
        // An alpha of 23 out of 255 gives a faint black tint.
        myToolbar?.setBackgroundColor(Color.argb(23, 0, 0, 0))
        // The !! operators make construction throw if the layout lacks any of these ids.
        txtTitle = customView.findViewById<TextView>(R.id.txtTitle)!!
        txtSubtitle = customView.findViewById<TextView>(R.id.txtSubtitle)!!
        btnNav = customView.findViewById<ViewGroup>(R.id.btnNav)!!
        navBackBtn = customView.findViewById<ImageView>(R.id.navBackBtn)!!
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.navBackBtn) {
            activityContext.finish()
        }
    }


    fun setSubtitle(text: String) {
        txtSubtitle?.text = text
    }
    fun setTitle(title: String) {
        txtTitle!!.typeface = ResourcesCompat.getFont(activityContext, R.font.lato_bold)
        txtTitle!!.text = title
    }

    fun showBackButton(show: Boolean) {
        // With show false nothing changes, so an arrow enabled earlier stays visible and
        // clickable.
        if (show && btnNav != null) {
            navBackBtn!!.setImageResource(R.drawable.ic_back_arrow_white)
            navBackBtn!!.setOnClickListener(this@MediaGalleryToolbar)
        }
    }
}
