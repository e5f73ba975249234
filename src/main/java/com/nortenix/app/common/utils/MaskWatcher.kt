package com.nortenix.app.common.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * The extended class of [TextWatcher] interface that automatically adds symbols based on the inserted mask.
 *
 * @param mask The mask by which the text will be formatted, where '#' marks a typed character, e.g. +1(###)####-###
 */
open class MaskWatcher(private val mask: String) : TextWatcher {
  /**
   * Set while this watcher edits the text, because append and insert call afterTextChanged again.
   */
  private var isRunning = false
  private var isDeleting = false
  override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    // Removals are left untouched so the user can delete mask symbols.
    isDeleting = count > after
  }

  override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    // NO NEED TO IMPLEMENT HERE
  }

  override fun afterTextChanged(editable: Editable) {
    if (isRunning || isDeleting) {
      return
    }
    isRunning = true
    // Example with mask "##-##": "12" gets "-" appended; "123" gets "-" inserted before the last
    // character, giving "12-3".
    val length = editable.length
    if (length < mask.length) {
      if (mask[length] != '#') {
        editable.append(mask[length])
      } else if (length > 0 && mask[length - 1] != '#') {
        editable.insert(length - 1, mask, length - 1, length)
      }
    }
    isRunning = false
  }
}
