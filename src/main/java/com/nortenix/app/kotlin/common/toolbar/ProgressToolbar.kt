/*
 * Wraps a toolbar layout whose centre shows either a title or a progress bar, next to a back
 * button and a tappable right-hand text. setProgress and setTitle each hide the other view, so
 * whichever ran last decides what is shown. Taps reach onClick only after showBackButton,
 * setRightText or a non-null setRightTextIcon registers this object. onClick then calls the
 * matching delegate, or finishes the activity when that delegate is null. The right-icon flag is
 * held for callers and read back through getRightIconState, with no effect on the views here.
 */
package com.nortenix.app.kotlin.common.toolbar

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import com.nortenix.app.R
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar

class ProgressToolbar(activity: BaseDialogActivity) : BaseToolbar(activity, R.layout.toolbar_progress), View.OnClickListener{

    private var btnNav: ImageButton? = null
    var txtTitle: TextView? = null
    private var progressBar: ProgressBar? = null
    private var txtRightText: TextView? = null
    var rootView: View? = null
    var txtRightTextDelegate: RightTextClickDelegate? = null
    var backClickDelegate: BackClickDelegate? = null
    /**
     * The type allows null but is only ever assigned non-null values here, and the getter still
     * maps null to false.
     */
    private var rightIconState: Boolean? = false

    init {

        btnNav = customView.findViewById(R.id.btnNav)
        txtTitle = customView.findViewById(R.id.txtTitle)
        progressBar = customView.findViewById(R.id.progressBar)
        txtRightText = customView.findViewById(R.id.txtRightText)
        rootView = customView.findViewById(R.id.rootView)
    }

    /**
     * When the view is missing, calling toString on the null text gives the string "null" rather
     * than an empty string.
     */
    fun getRightText(): String{ return txtRightText?.text.toString()}
    fun getRightIconState(): Boolean{ return rightIconState ?: false}

    fun setRightIconState(state: Boolean){ rightIconState = state}


    override fun onClick(view: View?) {

        // A null view throws here, and any other id is ignored.
        when(view!!.id){

            R.id.btnNav ->{

                if (backClickDelegate != null) {
                    backClickDelegate?.onBackClick()
                } else
                    activityContext.finish()
            }

            R.id.txtRightText ->{

                if (txtRightTextDelegate != null) {
                    txtRightTextDelegate?.onRightTextClick()
                } else
                    activityContext.finish()
            }
        }
    }

    /**
     * The value goes straight to the bar, whose maximum is 100 unless the layout sets another, so
     * 50 shows half only under that maximum.
     */
    fun setProgress(percentage: Int){

        progressBar?.progress = percentage
        txtTitle?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
    }

    fun setTitle(title: String){

        progressBar?.visibility = View.GONE
        txtTitle?.text = title
        txtTitle?.visibility = View.VISIBLE
    }

    fun setRightText(text: String?) {

        if (txtRightText != null) {
            txtRightText?.text = text
            txtRightText?.setOnClickListener(this)
        }
    }

    fun showRightText(visibility: Int) {
        txtRightText?.visibility = visibility
    }

    fun showBackButton(show: Boolean) {

        if (show) {
            btnNav?.setImageResource(R.drawable.ic_back_arrow_grey2)
            btnNav?.visibility = View.VISIBLE
            btnNav?.setOnClickListener(this)
        } else {
            btnNav?.visibility = View.GONE
            btnNav?.setOnClickListener(null)
        }

    }

    /**
     * color is a colour resource id, not a colour value. It is resolved through resources and then
     * applied over the icon as a SRC_ATOP tint.
     */
    fun setBackBtnColor(color: Int){

        btnNav?.resources?.getColor(color)?.let {
            btnNav?.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * A null drawable removes the tap listener but leaves any icon already drawn. A non-null
     * drawable also registers this object, so taps reach onClick even without a setRightText call.
     */
    fun setRightTextIcon(drawable: Drawable?) {

        if (drawable != null) {
            txtRightText?.setOnClickListener(this)
            txtRightText?.compoundDrawablePadding = activityContext.resources.getDimension(R.dimen._7sdp).toInt()
            txtRightText?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        } else {
            txtRightText?.setOnClickListener(null)
        }
    }

    fun setBackgroundColor(color: Int) {

        rootView?.setBackgroundColor(color)

    }

    /**
     * INVISIBLE keeps the toolbar's space in the layout, so content below does not move between
     * hide and show.
     */
    fun hide(){
        rootView?.visibility = View.INVISIBLE
    }

    fun show(){
        rootView?.visibility = View.VISIBLE
    }

    interface BackClickDelegate {
        fun onBackClick()
    }

    interface RightTextClickDelegate {
        fun onRightTextClick()
    }

}
