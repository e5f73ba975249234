/*
 * Turns an EditText into an amount field that reformats its text with separators as the user types
 * and keeps the parsed number in rawAmount. Both constructors install the same digits key listener
 * and the same TextWatcher. The watcher detaches itself while it rewrites the text, so its own
 * edits do not trigger it again, and then reattaches itself.
 */
package com.nortenix.common.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.nortenix.common.utils.CommonUtils

import java.math.BigDecimal

class CurrencyInput : AppCompatEditText {
    /**
     * Holds the text parsed with its commas stripped. It is reset to zero when the field is blank
     * and left unchanged while the text ends in a decimal point.
     */
    var rawAmount: BigDecimal = BigDecimal(0)

    constructor(context: Context) : super(context) {
        keyListener = CurrencyDigitsKeyListener(false, true)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(ed: Editable?) {
                // Blank input zeroes the amount and returns before the listener is removed, so
                // nothing needs to be reattached.
                if (ed == null || ed.isBlank()) {
                    rawAmount = BigDecimal(0)
                    return
                }
                removeTextChangedListener(this)
                // A trailing point means a decimal is still being typed, so the text is not parsed
                // or reformatted until a digit follows the point.
                if (ed.last() != '.') {
                    val cursorPos = selectionStart
                    val originalLength = text?.length ?: 0
                    // Only commas are removed. Any other non-numeric character makes the
                    // BigDecimal constructor throw NumberFormatException.
                    rawAmount = BigDecimal(ed.replace(",".toRegex(), ""))
                    val formatedString = CommonUtils.formatCurrency(rawAmount)
                    ed.clear()
                    ed.insert(0, formatedString)
                    // The cursor shifts by the change in length so it stays next to the same
                    // digit. For example, if 1234 with the cursor at 4 becomes 1,234, the new
                    // position is 5 - 4 + 4 = 5.
                    val newCursorPos = formatedString.length - originalLength + cursorPos
                    // Positions outside the text are clamped: a value at or past the end goes to
                    // the end, and a negative value goes to the start.
                    if (newCursorPos in 0 until formatedString.length) {
                        setSelection(newCursorPos)
                    } else if (newCursorPos >= formatedString.length) {
                        setSelection(text!!.length)
                    } else {
                        setSelection(0)
                    }
                } else {
                    val s1 = ed.trim(*charArrayOf())
                    ed.clear()
                    ed.insert(0, s1)
                }
                addTextChangedListener(this)
            }

        })
    }

    /**
     * This is the constructor used when inflating from layout XML. Its watcher repeats the first
     * constructor's logic.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        keyListener = CurrencyDigitsKeyListener(false, true)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(ed: Editable?) {
                if (ed == null || ed.isBlank()) {
                    rawAmount = BigDecimal(0)
                    return
                }
                removeTextChangedListener(this)
                if (ed.last() != '.') {
                    val cursorPos = selectionStart
                    val originalLength = text?.length ?: 0
                    rawAmount = BigDecimal(ed.replace(",".toRegex(), ""))
                    val formatedString = CommonUtils.formatCurrency(rawAmount)
                    ed.clear()
                    ed.insert(0, formatedString)
                    val newCursorPos = formatedString.length - originalLength + cursorPos
                    if (newCursorPos in 0 until formatedString.length) {
                        setSelection(newCursorPos)
                    } else if (newCursorPos >= formatedString.length) {
                        setSelection(text!!.length)
                    } else {
                        setSelection(0)
                    }
                } else {
                    val s1 = ed.trim(*charArrayOf())
                    ed.clear()
                    ed.insert(0, s1)
                }
                addTextChangedListener(this)
            }

        })
    }

}
