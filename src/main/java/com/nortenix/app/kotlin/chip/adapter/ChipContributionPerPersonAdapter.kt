/*
 * Renders a list of contribution-limit options. Each row has a label, a checkbox image and an
 * amount field, and the adapter forwards row choices and typed amounts to the activity. The row
 * position picks the contribution type: 0 is fixed, 1 is minimum, 2 is maximum and any other
 * position is no limit. performClick reports that type both when a row is tapped and when its
 * amount field gains focus. Typed text has its commas stripped, is parsed to a Long and is passed
 * to onItemClick. Losing focus clears the field, unchecks the image and marks the row's model
 * unselected, and row 3 is clicked automatically on every bind.
 */
package com.nortenix.app.kotlin.chip.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chip.ChipInContributionActivity
import com.nortenix.app.kotlin.chip.models.ChipUIUserModel
import com.nortenix.common.enums.ContributionType

/**
 * Both listener parameters have the same activity type: onItemClick receives typed amounts and the
 * -1 marker, while onItemClickInner receives the contribution type name.
 */
class ChipContributionPerPersonAdapter(
    var context: Context,
    var dataList: List<ChipUIUserModel>,
    val onItemClickListener: ChipInContributionActivity,
    private val listenerContributionType: ChipInContributionActivity
) : RecyclerView.Adapter<ChipContributionPerPersonAdapter.MyViewHolder>() {

    /**
     * Every focus change on any row overwrites this with that field's comma-stripped text, because
     * all holders share this one adapter field.
     */
    private var oldValueSaved:String? = null

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var rootLinearLayout: LinearLayout = view.findViewById(R.id.rootLinearLayout)
        internal var priceBoxLayout: LinearLayout = view.findViewById(R.id.lytAmount)
        internal var contributionType: TextView = view.findViewById(R.id.contributionType)
        internal var radioImage: ImageView = view.findViewById(R.id.radioImage)
        internal val editTextAmount: EditText = view.findViewById(R.id.editTextAmount)

        init {
            rootLinearLayout.setOnClickListener {
                // Only row 3 also reports -1 to onItemClick. Every tap focuses the amount field,
                // which fires the focus listener below, and that listener also calls performClick.
                if (adapterPosition == 3) {
                    editTextAmount.requestFocus()
                    onItemClickListener.onItemClick(-1)
                } else {
                    editTextAmount.requestFocus()
                }
                // If the holder is detached, adapterPosition is -1, and performClick maps that to
                // NO_LIMIT through its else branch.
                performClick(adapterPosition)
            }
            editTextAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // For example, "1,250" is reported as 1250L, while text such as "12a" throws when
                // parsed, lands in the catch and reports nothing.
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Only non-blank input is reported, with thousands separators stripped
                        val text = s.toString().takeIf { !s.isNullOrBlank() }
                        if (text != null) {
                            onItemClickListener.onItemClick(text.replace(",", "").toLong())
                        }
                    } catch (e: Exception) {
                    }
                }
            })
            editTextAmount.setOnFocusChangeListener { view, b ->
                oldValueSaved = editTextAmount.text.toString().replace(",", "")
                // On gaining focus, the row is shown as checked, the soft keyboard is requested
                // and the row's type is reported.
                if (b) {
                    radioImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            com.nortenix.app.R.drawable.ic_checkbox_checked
                        )
                    )
                    editTextAmount.requestLayout()
                    val imm: InputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editTextAmount, InputMethodManager.SHOW_IMPLICIT)
                    performClick(adapterPosition)

                } else {
                    // getOrNull avoids an exception when the position is -1 or past the end of the
                    // list. The setText("") that follows fires afterTextChanged with blank text,
                    // so no amount is reported.
                    dataList.getOrNull(adapterPosition)?.selected = false
                    editTextAmount.setText("")
                    radioImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            com.nortenix.app.R.drawable.ic_checkbox_unchecked
                        )
                    )

                }
            }
        }
    }

    private fun performClick(adapterPosition: Int) {
        // Only positions 0 to 2 have their own type; for example, position 3 or 5 reports
        // NO_LIMIT.
        when (adapterPosition) {
            0 -> { // Fixed
                listenerContributionType.onItemClickInner(ContributionType.FIXED.toString())
            }
            1 -> { // Minimum
                listenerContributionType.onItemClickInner(ContributionType.MINIMUM.toString())
            }
            2 -> { // Maximum
                listenerContributionType.onItemClickInner(ContributionType.MAXIMUM.toString())
            }
            else -> {
                listenerContributionType.onItemClickInner(ContributionType.NO_LIMIT.toString())
            }
        }
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.chip_new_step_3_item, parent, false)
        return MyViewHolder(v)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val user = dataList[position]
        holder.contributionType.text = user.name
        // A row whose label is exactly "Any amount" hides its amount box with INVISIBLE rather
        // than GONE, so the row keeps its height.
        if (user.name != "Any amount") {
            holder.priceBoxLayout.visibility = View.VISIBLE
        } else {
            holder.priceBoxLayout.visibility = View.INVISIBLE
        }
        // Each bind of row 3, including when it scrolls back into view, simulates a tap that
        // focuses its field and reports NO_LIMIT and -1.
        if (position == 3) {
            holder.rootLinearLayout.performClick()
        }

        // Gives each amount field a position-based tag, for example "edittext_2" for row 2, so it
        // can be looked up by tag.
        holder.editTextAmount.tag = "edittext_$position"

    }
}
