/*
 * Toggles the expandable detail section of a trip row and keeps item.isExpanded in step with the
 * layout. It also swaps the button label between "Details" and "Hide" and flips the arrow icon to
 * match.
 */
package com.nortenix.busticketing.groupie

import android.view.View

import com.nortenix.app.R
import com.nortenix.busticketing.databinding.TripItemBinding

class TripDetailBaseItemClickListener(
    private val binding: TripItemBinding,
    private val item: TripDetailBaseItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (binding.lytExpandable.isExpanded) {
            item.isExpanded = false
            binding.lytExpandable.setExpanded(false, true)
            binding.btnDetails.text = "Details"
            binding.imgDetails.setImageResource(R.drawable.ic_arrow_down)
        } else {
            item.isExpanded = true
            binding.lytExpandable.setExpanded(true, true)
            // On expand only, after a 500 ms delay that runs after the animated expansion starts,
            // the layout is asked to give focus to its serviceDetails child. Both arguments are
            // that same view.
            binding.lytExpandable.postDelayed({
                binding.lytExpandable.requestChildFocus(
                    binding.lytExpandable.findViewById(R.id.serviceDetails),
                    binding.lytExpandable.findViewById(R.id.serviceDetails)
                )
            }, 500)
            binding.btnDetails.text = "Hide"
            binding.imgDetails.setImageResource(R.drawable.ic_arrow_up2)
        }
    }
}
