/*
 * A custom view that inflates its own layout and shows one picker value in a text view.
 */
package com.jalravo.classicmaterialtimepicker.recycler

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.nortenix.app.R

internal class CmtpValueView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

  init {
    inflate(context, R.layout.cmtp_value_view, this)
  }

  fun bind(value: String, text: String?) {
    // A null text falls back to the raw value.
    findViewById<TextView>(R.id.cmtpTimeNumberValue).text = text ?: value
  }
}
