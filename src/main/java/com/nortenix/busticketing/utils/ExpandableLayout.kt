package com.nortenix.busticketing.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.TransitionManager

/** A frame whose content is shown when expanded and gone when collapsed. */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isExpanded: Boolean = false
        set(value) {
            field = value
            visibility = if (value) VISIBLE else GONE
        }

    init {
        visibility = GONE
    }

    /** With animate, the parent's layout change is animated. */
    fun setExpanded(expanded: Boolean, animate: Boolean) {
        if (animate) (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        isExpanded = expanded
    }
}
