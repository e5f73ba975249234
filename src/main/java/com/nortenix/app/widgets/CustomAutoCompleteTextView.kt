package com.nortenix.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * The country field of the address forms: an auto-complete field whose text, when it was set
 * from a choice in its drop-down (setSelectionFromDropDown(true)), starts no new filtering, so
 * the list doesn't open again over the chosen value.
 */
class CustomAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    private var selectionFromDropDown = false

    fun setSelectionFromDropDown(fromDropDown: Boolean) {
        selectionFromDropDown = fromDropDown
    }

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        if (selectionFromDropDown) {
            selectionFromDropDown = false
            return
        }
        super.performFiltering(text, keyCode)
    }
}
