package com.nortenix.app.kotlin.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.AnimationHelper
import com.nortenix.common.fragment.BaseFragment

/**
 * Footer Fragment class shows a bottom bar with a title, a description and an action button
 */
class FooterFragment : BaseFragment() {
    var isShowing = false
    /**
     * Delay in ms before show() starts its animation. setValues sets it to 500 when it hides a
     * visible footer, so the slide-down runs before the slide-up. show() resets it to 0.
     */
    private var animationOffset = 0L

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_footer, container, false)
    }

    /**
     * This method will set all views values from passing above parameters.
     * If the footer is currently visible, it is hidden first and shown again later with a delay.
     *
     * @param title Title of footer bar
     * @param description Description of footer bar
     * @param buttonText Button Text of footer bar
     */
    fun setValues(
        title: String? = null,
        description: String? = null,
        buttonText: String? = null
    ): FooterFragment {
        // view is null before onCreateView. The view!! calls below throw in that case, so call
        // setValues only after the view exists.
        view?.let {
            if (it.visibility == View.VISIBLE) {
                animationOffset = 500
                hide()
            }
        }
        // A null or blank value sets the field to GONE, so it takes no space in the layout.
        if (title != null && title.isNotBlank()) {
            view!!.findViewById<TextView>(R.id.txtFooterTitle).text = title
            view!!.findViewById<TextView>(R.id.txtFooterTitle).visibility = View.VISIBLE
        } else
            view!!.findViewById<TextView>(R.id.txtFooterTitle).visibility = View.GONE
        if (description != null && description.isNotBlank()) {
            view!!.findViewById<TextView>(R.id.txtFooterDesc).text = description
            view!!.findViewById<TextView>(R.id.txtFooterDesc).visibility = View.VISIBLE
        } else
            view!!.findViewById<TextView>(R.id.txtFooterDesc).visibility = View.GONE
        if (buttonText != null && buttonText.isNotBlank()) {
            view!!.findViewById<Button>(R.id.floatingButton).text =
                buttonText
            view!!.findViewById<Button>(R.id.floatingButton).visibility = View.VISIBLE
        } else
            view!!.findViewById<Button>(R.id.floatingButton).visibility = View.GONE
        return this
    }

    /** it will set resource id of drawable for footer action text view */
    fun setTitleDrawable(resourceId: Int): FooterFragment {
        view!!.findViewById<TextView>(R.id.txtFooterTitle)
            .setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0)
        return this
    }

    /** footer button click listener defined */
    fun setAction(listener: View.OnClickListener) {
        view!!.findViewById<Button>(R.id.floatingButton).setOnClickListener(listener)
    }

    /** This method will return the height of this fragment */
    fun getHeight(): Int? {
        return view?.height
    }

    /** it will hide this fragment with animation */
    fun hide() {
        // Runs only when isShowing is true. isShowing is cleared in the callback given to
        // AnimationHelper, not here.
        if (isShowing && view != null) {
            AnimationHelper
                .viewSlideDownToBottom(requireView()) {
                    isShowing = false
                }
        }
    }

    /** it will show this fragment with animation */
    fun show() {
        // Nothing is shown if the view is null at call time. animationOffset then keeps its value
        // for the next call.
        view?.postDelayed({
            // The view is checked again because it may be destroyed before the delayed action
            // runs.
            view?.let {
                AnimationHelper
                    .viewSlideUpFromBottom(it) {
                        isShowing = true
                    }
                // Reset as soon as the animation starts, so later show() calls are not delayed.
                animationOffset = 0
            }
        }, animationOffset)
    }
}
