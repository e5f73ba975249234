package com.nortenix.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * An auto-complete field whose text, when it was just picked from the drop-down (the caller says so
 * with setSelectionFromDropDown(true) before setting it), does not filter the list and open the
 * drop-down again; typing filters as usual.
 */
class CustomAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    private var selectionFromDropDown = false

    fun setSelectionFromDropDown(selectionFromDropDown: Boolean) {
        this.selectionFromDropDown = selectionFromDropDown
    }

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        if (selectionFromDropDown) {
            selectionFromDropDown = false
            return
        }
        super.performFiltering(text, keyCode)
    }
}
