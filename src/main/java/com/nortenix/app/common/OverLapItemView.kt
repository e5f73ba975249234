/*
 * Shows either a circular image loaded from a URL or a text label, never both, since each setter
 * hides both views before showing its own.
 */
package com.nortenix.app.common

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.nortenix.app.R

class OverLapItemView(context: Context) : FrameLayout(context) {

    private val imageView: ImageView
    private val textView: TextView

    init {
        inflate(context, R.layout.remittance_view_overlap, this)
        imageView = findViewById(R.id.remittancePartnerImage)
        textView = findViewById(R.id.remittancePartnerCount)
    }

    /**
     * Converts dp to pixels by screen density, truncating the result; 8dp at density 2.0 gives
     * 16px.
     */
    private fun dipToPx(dipValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (dipValue * scale).toInt()
    }

    private fun reset() {
        textView.visibility = View.GONE
        imageView.visibility = View.GONE
    }

    fun overLapAtEnd(dpValue: Float) {
        // Layout params must already be margin params from the parent, or the cast fails; only the
        // right margin changes.
        val params = (layoutParams as MarginLayoutParams)
        params.setMargins(0, 0, dipToPx(dpValue), 0)
    }

    fun setImageResource(url: String) {
        reset()
        ImageLoader.loadUrlToImageViewSimpleCircle(context, url, imageView)
        imageView.visibility = View.VISIBLE
    }

    fun setText(text: String) {
        reset()
        textView.text = text
        textView.visibility = View.VISIBLE
    }
}
