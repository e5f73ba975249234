/*
 * An AppCompatEditText whose itemCount setter replaces all input filters with a single
 * LengthFilter, so typed or set text beyond itemCount characters is cut off.
 */
package com.nortenix.common.widgets.pinview

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * PIN / OTP entry field holding at most itemCount characters.
 */
class SharpPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var itemCount: Int = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    init {
        // Assigning itemCount to itself runs the setter, which applies the default limit of 6 at
        // construction; it also drops any filters set from XML, such as maxLength.
        itemCount = itemCount
    }
}
