/*
 * Builds the sticker screen toolbar from the toolbar_sticker layout, finds its views in
 * customView, and routes clicks on the nav button and the right-hand text to one handler. The nav
 * button calls backClickDelegate when one is set and otherwise finishes the activity. The
 * right-hand text always finishes it.
 */
package com.nortenix.stickers.helpers

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewSwitcher
import co.weldania.core.R
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar

class StickerToolbar(activity: BaseDialogActivity) : BaseToolbar(activity, com.nortenix.app.R.layout.toolbar_sticker), View.OnClickListener {

    val vsToolbar: ViewSwitcher
    val btnNav: ImageButton
    val txtTitle: TextView
    /**
     * When left null, the nav button simply finishes the activity.
     */
    var backClickDelegate: BackClickDelegate? = null

    init {
        vsToolbar = customView.findViewById(R.id.vsToolbar)
        txtTitle = customView.findViewById(R.id.txtTitle)
        btnNav = customView.findViewById(R.id.btnNav)
        val txtRightText = customView.findViewById<TextView>(R.id.txtRightText)
        btnNav.setOnClickListener(this)
        txtRightText.setOnClickListener(this)
        val txtCounter = customView.findViewById<TextView>(R.id.txtCounter)
        val rootView = customView.findViewById<View>(R.id.rootView)
    }

    override fun onClick(v: View?) {
        // Only btnNav and txtRightText register this listener, so v is never null here; other ids
        // are ignored.
        when (v!!.id) {
            R.id.btnNav -> if (backClickDelegate != null) {
                backClickDelegate?.onBackClick()
            } else {
                activityContext.finish()
            }
            R.id.txtRightText -> activityContext.finish()
        }
    }

    /**
     * Set an implementation on backClickDelegate to replace the default finish on the nav button.
     */
    interface BackClickDelegate {
        fun onBackClick()
    }
}
