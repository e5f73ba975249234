/* Stand-in for com.redmadrobot:input-mask-android (not served): only the members this app calls. */
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

/**
 * Formats an EditText's text with a mask while it is typed. A format holds slots in [] (0 a
 * required digit, 9 an optional digit, A/a a required/optional letter, _ a required letter or
 * digit), fixed characters in {} (shown and extracted) and free characters outside both (shown
 * only). Among the primary and affine formats the one with the highest affinity to the typed text
 * is used; the primary wins ties. With autocomplete the characters that follow the typed ones are
 * added up to the next slot (not while deleting). Attach it as the field's TextWatcher and
 * OnFocusChangeListener.
 */
open class MaskedTextChangedListener(
    primaryFormat: String,
    affineFormats: List<String> = emptyList(),
    private val affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.PREFIX,
    private val autocomplete: Boolean = true,
    private val field: EditText,
    private val listener: TextWatcher? = null,
    private val valueListener: ValueListener? = null
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    constructor(
        format: String,
        autocomplete: Boolean,
        field: EditText,
        listener: TextWatcher?,
        valueListener: ValueListener?
    ) : this(format, emptyList(), AffinityCalculationStrategy.PREFIX, autocomplete, field, listener, valueListener)

    private val masks: List<Mask> = listOf(Mask(primaryFormat)) + affineFormats.map { Mask(it) }
    private var result = Mask.Result("", "", false)
    private var caret = 0
    private var updating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!updating) listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (updating) return
        val text = s?.toString() ?: ""
        val deleting = before > 0 && count == 0
        result = apply(text, autocomplete && !deleting)
        caret = when {
            deleting -> minOf(start, result.formatted.length)
            start + count >= text.length -> result.formatted.length
            else -> minOf(start + count, result.formatted.length)
        }
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(edit: Editable?) {
        if (updating || edit == null) return
        updating = true
        if (edit.toString() != result.formatted) {
            edit.replace(0, edit.length, result.formatted)
        }
        field.setSelection(minOf(caret, field.text?.length ?: 0))
        updating = false
        listener?.afterTextChanged(edit)
        valueListener?.onTextChanged(result.complete, result.extracted, result.formatted)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (autocomplete && hasFocus) {
            val text = field.text?.toString() ?: ""
            val formatted = apply(text, true).formatted
            if (formatted != text) {
                field.setText(formatted)
            }
            field.setSelection(field.text?.length ?: 0)
        }
    }

    private fun apply(text: String, autocomplete: Boolean): Mask.Result {
        var best: Mask.Result? = null
        var bestAffinity = -1
        for (mask in masks) {
            val candidate = mask.apply(text, autocomplete)
            // Only the prefix strategy is computed here, though the library offers others.
            val affinity = when (affinityCalculationStrategy) {
                AffinityCalculationStrategy.PREFIX -> candidate.formatted.commonPrefixWith(text).length
            }
            if (affinity > bestAffinity) {
                best = candidate
                bestAffinity = affinity
            }
        }
        return best!!
    }

    private class Mask(format: String) {

        class Result(val formatted: String, val extracted: String, val complete: Boolean)

        private class Token(val char: Char, val kind: Int) {
            val required get() = kind == SLOT && (char == '0' || char == 'A' || char == '_')

            fun accepts(c: Char): Boolean = when (char) {
                '0', '9' -> c.isDigit()
                'A', 'a' -> c.isLetter()
                else -> c.isLetterOrDigit()
            }
        }

        private val tokens = ArrayList<Token>()

        /**
         * The format is read as it stands: an unpaired or nested bracket becomes an ordinary token
         * instead of raising a format error, and an ellipsis inside brackets becomes one optional
         * letter-or-digit slot rather than repeating the slot before it, unlike the library.
         */
        init {
            var kind = FREE
            for (c in format) {
                when {
                    c == '[' && kind == FREE -> kind = SLOT
                    c == ']' && kind == SLOT -> kind = FREE
                    c == '{' && kind == FREE -> kind = FIXED
                    c == '}' && kind == FIXED -> kind = FREE
                    else -> tokens.add(Token(c, kind))
                }
            }
        }

        fun apply(text: String, autocomplete: Boolean): Result {
            val formatted = StringBuilder()
            val extracted = StringBuilder()
            var i = 0
            var t = 0
            while (t < tokens.size) {
                val token = tokens[t]
                if (token.kind == SLOT) {
                    while (i < text.length && !token.accepts(text[i])) i++
                    if (i >= text.length) break
                    formatted.append(text[i])
                    extracted.append(text[i])
                    i++
                } else {
                    if (i < text.length) {
                        if (text[i] == token.char) i++
                    } else if (!autocomplete) {
                        break
                    }
                    formatted.append(token.char)
                    if (token.kind == FIXED) extracted.append(token.char)
                }
                t++
            }
            val complete = tokens.subList(t, tokens.size).none { it.required }
            return Result(formatted.toString(), extracted.toString(), complete)
        }

        companion object {
            const val FREE = 0
            const val SLOT = 1
            const val FIXED = 2
        }
    }
}
