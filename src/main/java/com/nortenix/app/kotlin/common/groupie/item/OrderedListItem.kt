/*
 * Shows a label row. When a search text is given, its first case-insensitive match in the name is
 * highlighted in bold dark text. Otherwise the plain name is shown.
 */
package com.nortenix.app.kotlin.common.groupie.item

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.databinding.SortedListItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.Locale

class OrderedListItem(
    val name: String,
    private val searchedText: String?=null,
) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val binding = SortedListItemBinding.bind(viewHolder.itemView)
        searchedText.takeIf { !it.isNullOrBlank() }?.let { textToSearch ->
            val defaultTextColor = "#1D1D1D"
            // Both strings are lowercased with Locale.US for the search, but the spans go on the
            // original name, so its casing is kept. "Savings Account" searched with "acc" gives
            // index 8 and spans from 8 to 11.
            val startIndex = name.lowercase(Locale.US).indexOf(textToSearch.lowercase(Locale.US))
            val spannableString  = SpannableString(name)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor(defaultTextColor)), startIndex, startIndex + textToSearch.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + textToSearch.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvLabel.setText(spannableString, TextView.BufferType.SPANNABLE)
        } ?: binding.tvLabel.setText(name)
    }
    override fun getLayout() = R.layout.sorted_list_item
}
