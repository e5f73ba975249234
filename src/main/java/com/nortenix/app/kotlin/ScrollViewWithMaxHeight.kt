/*
 * Provides a `ScrollView` whose height is capped at a maximum in pixels. The cap comes from the
 * first attribute of its styleable in the two-argument (XML) constructor, or from `setMaxHeight`;
 * the other constructors leave it at -1, meaning no cap. `onMeasure` shrinks the height spec to
 * the cap before handing it to `ScrollView`.
 */
package com.nortenix.app.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ScrollView
import com.nortenix.app.R
import timber.log.Timber

class ScrollViewWithMaxHeight : ScrollView {

    /**
     * -1 (the sentinel value) disables the cap.
     */
    private var maxHeight = WITHOUT_MAX_HEIGHT_VALUE

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ScrollViewWithMaxHeight, 0, 0)

        try {
            // Reads the attribute as a pixel size, with 0 as the default when it is absent.
            this.setMaxHeight(typedArray.getDimensionPixelSize(0, 0))
        } finally {
            typedArray.recycle()
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var heightMeasureSpecVar = heightMeasureSpec

        // Whatever mode the parent gave is replaced with AT_MOST. For example, a parent offering
        // 800px with a cap of 300 yields AT_MOST 300, while an offer of 200 stays AT_MOST 200.
        try {
            // Get the height out.
            var height = MeasureSpec.getSize(heightMeasureSpecVar)

            // Limit the height: this needs to handle the case where the height is wrap content.
            height = if (maxHeight != WITHOUT_MAX_HEIGHT_VALUE && height > maxHeight) maxHeight else height

            // Re-set the extrinsic dimension.
            heightMeasureSpecVar = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            // A fixed or match_parent height in the layout params is overwritten with the capped
            // value; wrap_content is left as is.
            if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = height
            }

        } catch (exception: Exception) {

            // On an error the height spec may still be the parent's original one.
            Timber.tag("onMesure").e(exception, "Error forcing height")
        } finally {
            // Called from `finally` so the view is measured even if capping failed, since
            // `onMeasure` must always set a measured size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpecVar)
        }
    }

    fun setMaxHeight(maxHeight: Int) {
        this@ScrollViewWithMaxHeight.maxHeight = maxHeight
    }

    companion object {

        /**
         * `onMeasure` compares `maxHeight` against the current value of this shared variable.
         */
        var WITHOUT_MAX_HEIGHT_VALUE = -1
    }
}
