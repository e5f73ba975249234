/*
 * Expands or collapses the dispute description on the summary screen and updates the toggle button
 * to match. The current maxLines of the description view decides the direction: exactly 3 counts
 * as collapsed and anything else counts as expanded. The button label and arrow icon are switched,
 * and then maxLines is animated toward the new value.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import com.nortenix.app.R

class DescriptionToggleClickListener(private val fragment: NewDisputeSummaryFragment): View.OnClickListener {

    override fun onClick(view: View) {

        // startingMaxLines actually holds the value the animation ends at. Example: an 8-line
        // description showing 3 lines gets the target 8, and pressing again brings it back to 3.
        val startingMaxLines: Int = when(fragment.binding.tvDescriptionValue.maxLines){
            3 -> {
                //Expand the text
                fragment.binding.btnMore.text = fragment.getString(R.string.str_less)
                // setCompoundDrawables uses the drawable's own bounds, so they are set here to a
                // square of 25sdp per side. Without them the icon would not be drawn.
                fragment.binding.btnMore.setCompoundDrawables(
                    null,
                    null,
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_uparrow)
                        ?.apply {
                            setBounds(
                                0,
                                0,
                                fragment.resources.getDimension(R.dimen._25sdp).toInt(),
                                fragment.resources.getDimension(R.dimen._25sdp).toInt()
                            )
                        },
                    null
                )
                // The target is the full line count, so the whole description is shown.
                fragment.binding.tvDescriptionValue.lineCount
            }
            else -> {
                //Collapse the text
                fragment.binding.btnMore.text = fragment.getString(R.string.str_more)
                fragment.binding.btnMore.setCompoundDrawables(
                    null,
                    null,
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_downarrow)
                        ?.apply {
                            setBounds(
                                0,
                                0,
                                fragment.resources.getDimension(R.dimen._25sdp).toInt(),
                                fragment.resources.getDimension(R.dimen._25sdp).toInt()
                            )
                        },
                    null
                )
                // Collapsing always goes back to 3, the same value the when branch tests, which
                // keeps the toggle in step.
                3
            }
        }

        // With a single value, ObjectAnimator reads the current maxLines as the start and animates
        // to the target through setMaxLines.
        val animation  =
            ObjectAnimator.ofInt(fragment.binding.tvDescriptionValue, "maxLines",
                startingMaxLines);
        animation.setDuration(100).start();

        // This flag is only flipped here. The expand/collapse decision above reads maxLines, not
        // this flag.
        fragment.descriptionCollapsed = !fragment.descriptionCollapsed
    }


}
