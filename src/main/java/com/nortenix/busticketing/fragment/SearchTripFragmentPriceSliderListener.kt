/*
 * Keeps the fragment's search price range and its two price labels in step with the range slider
 * thumbs.
 */
package com.nortenix.busticketing.fragment

import com.google.android.material.slider.RangeSlider
import com.nortenix.common.utils.CommonUtils

class SearchTripFragmentPriceSliderListener(private val fragment: SearchTripFragment):RangeSlider.OnChangeListener{
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        // The changed value and fromUser are ignored; the first and last thumb values become min
        // and max, e.g. [500, 2000] gives minPrice 500, maxPrice 2000.
        fragment.params?.minPrice = slider.values.first()
        fragment.params?.maxPrice = slider.values.last()
        // If params is null, both labels format 0.0 instead.
        fragment._binding!!.valuesFrom.text =
            "Rs. ${CommonUtils.formatCurrency(fragment.params?.minPrice?.toDouble() ?: 0.0)}"
        fragment._binding!!.valuesTo.text =
            "Rs. ${CommonUtils.formatCurrency(fragment.params?.maxPrice?.toDouble() ?: 0.0)}"
    }


}
