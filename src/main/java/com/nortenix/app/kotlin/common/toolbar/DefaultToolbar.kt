/*
 * Wraps the default toolbar layout: it finds the navigation button, the title switcher, the
 * counter and the right-hand text once, at construction, and then changes them through setters.
 * Taps on the navigation button or the right text reach onClick only after showBackButton or
 * setRightText registers this object as their listener. onClick then calls the matching delegate,
 * or finishes the hosting activity when that delegate is null. The title area is a ViewSwitcher
 * that starts on a logo and flips to the text title the first time setTitle runs.
 */
package com.nortenix.app.kotlin.common.toolbar

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.core.content.res.ResourcesCompat

import com.nortenix.app.R
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar

class DefaultToolbar(activity: BaseDialogActivity) : BaseToolbar(activity, R.layout.toolbar_default), View.OnClickListener{

    private var btnNav: ImageButton? = null
    var txtTitle: TextView? = null
    private var vsToolbar: ViewSwitcher? = null
    private var txtRightText: TextView? = null
    private var txtCounter : TextView? = null
    var rootView : View? = null
    var txtRightTextDelegate: RightTextClickDelegate? = null
    var backClickDelegate: BackClickDelegate? = null

    init {

        // Each lookup gives null when the layout lacks that id, so every setter below goes through
        // safe calls.
        btnNav = customView.findViewById(R.id.btnNav)
        txtTitle = customView.findViewById(R.id.txtTitle)
        vsToolbar = customView.findViewById(R.id.vsToolbar)
        txtRightText = customView.findViewById(R.id.txtRightText)
        txtCounter = customView.findViewById(R.id.txtCounter)
        rootView = customView.findViewById(R.id.rootView)
    }

    override fun onClick(view: View?) {

        // A null view throws here, and ids other than the two branches below are ignored.
        when(view!!.id){

            R.id.btnNav ->{

                if (backClickDelegate != null) {
                    backClickDelegate?.onBackClick()
                } else
                    activityContext.finish()
            }

            // Without a delegate, a tap on the right text also finishes the activity, the same as
            // the back button does.
            R.id.txtRightText ->{

                if (txtRightTextDelegate != null) {
                    txtRightTextDelegate?.onRightTextClick()
                } else
                    activityContext.finish()
            }
        }
    }

    /**
     * The caller's listener replaces this object on the button, so the back handling in onClick is
     * bypassed. When show is true, visibility is left unchanged, so a button hidden earlier stays
     * gone.
     */
    fun showDrawerIcon(show: Boolean, clickAction: View.OnClickListener) {

        if (show) {
            btnNav?.setImageResource(R.drawable.ic_menuu)
            btnNav?.setOnClickListener(clickAction)
        } else {
            btnNav?.visibility = View.GONE
            btnNav?.setOnClickListener(null)
        }
    }

    /**
     * The check against the logo id means repeated calls only update the text, since calling
     * showNext again would toggle back to the logo.
     */
    fun setTitle(title: String?) {

        if (txtTitle != null) {
            txtTitle?.typeface = ResourcesCompat.getFont(activityContext, R.font.lato_bold)
            txtTitle?.text = title
            // Switch away from the logo so the title becomes visible
            if (vsToolbar?.currentView?.id == R.id.imgNPLogo)
                vsToolbar?.showNext()
        }
    }

    /**
     * The first call makes the counter visible, and nothing in this class hides it again, so an
     * empty string leaves a visible but blank counter.
     */
    fun setCounter(counter: String?) {
        if (txtCounter != null) {
            txtCounter?.visibility = View.VISIBLE
            txtCounter?.typeface = ResourcesCompat.getFont(activityContext, R.font.lato_regular)
            txtCounter?.text = counter
        }
    }

    fun setRightText(text: String?) {

        if (txtRightText != null) {
            txtRightText?.text = text
            // Registering here is what routes taps to the txtRightText branch of onClick.
            txtRightText?.setOnClickListener(this)
        }
    }

    fun showRightText(visibility: Int) {
        txtRightText?.visibility = visibility
    }

    fun showBackButton(show: Boolean) {

        if (show) {
            btnNav?.visibility = View.VISIBLE
            btnNav?.setImageResource(R.drawable.ic_back_arrow_white)
            btnNav?.setOnClickListener(this)
        } else {
            btnNav?.visibility = View.GONE
            btnNav?.setOnClickListener(null)
        }

    }

    /**
     * This swaps only the icon and the listener and leaves visibility as it was, so a button
     * hidden by showBackButton(false) stays hidden.
     */
    fun showBackButton(resId: Int) {

        btnNav?.setImageResource(resId)
        btnNav?.setOnClickListener(this)
    }

    fun setRightTextIcon(drawable: Drawable?) {

        // A null drawable is ignored and any icon already set stays. The dimension is truncated to
        // whole pixels for the padding.
        if (drawable != null) {
            txtRightText?.compoundDrawablePadding = activityContext.resources.getDimension(R.dimen._7sdp).toInt()
            txtRightText?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    fun setBackgroundColor(color: Int) {

        rootView?.setBackgroundColor(color)
    }

    /**
     * Screens implement this to replace the default behaviour of finishing the activity when back
     * is tapped.
     */
    interface BackClickDelegate {
        fun onBackClick()
    }

    interface RightTextClickDelegate {
        fun onRightTextClick()
    }

}
