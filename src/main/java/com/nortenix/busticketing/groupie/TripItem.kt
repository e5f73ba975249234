/*
 * Fills one Groupie trip row from its TripsResponse: amenity icons, a collapsible section with
 * stop details, seat count and bus type, and a main strip with times, fare, struck-through
 * original fare, day offset and operator logo. The expanded state lives on the item, not the view,
 * so it survives rebinding of recycled rows. The book-seat button sets actionType and then fires
 * the row's own click, so one row click handler can tell a booking from a plain tap.
 */
package com.nortenix.busticketing.groupie

import android.graphics.Paint
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.TripItemBinding
import com.nortenix.busticketing.model.TripsResponse
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder
import java.util.Locale

class TripItem(
    tripsResponse: TripsResponse
) : TripDetailBaseItem(tripsResponse) {
    /**
     * Starts as NONE; within this class only the book-seat button changes it, so code reading it
     * after a row click can see whether the click came from that button.
     */
    var actionType = ActionType.NONE

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val binding = TripItemBinding.bind(viewHolder.itemView)

        tripsResponse.apply {
            // Each amenity flag chooses between two drawables, and both branches set an image, so
            // a reused view never keeps the previous trip's icon.
            if (airConditionerFlag) {
                binding.airCondition.setImageResource(R.drawable.ic_air_condition_available)
            } else {
                binding.airCondition.setImageResource(R.drawable.ic_air_condition)
            }
            if (luxurySeatFlag) {
                binding.luxury.setImageResource(R.drawable.ic_luxury_available)
            } else {
                binding.luxury.setImageResource(R.drawable.ic_luxury)
            }
            if (multimediaFlag) {
                binding.headphone.setImageResource(R.drawable.ic_headphone_available)
            } else {
                binding.headphone.setImageResource(R.drawable.ic_headphone)
            }
            if (wifiFlag) {
                binding.wifi.setImageResource(R.drawable.ic_wifi_available)
            } else {
                binding.wifi.setImageResource(R.drawable.ic_wifi)
            }

            binding.apply {
                // Expansion is restored from the item because the view may have shown another trip
                // before this bind.
                lytExpandable.isExpanded = this@TripItem.isExpanded

                // Tapping the card toggles the expandable service details
                this.lytRoot.setOnClickListener {
                    // The item state flips first and the view then copies it, so the next bind
                    // restores what the user last chose.
                    this@TripItem.isExpanded = !this@TripItem.isExpanded
                    binding.lytExpandable.isExpanded = this@TripItem.isExpanded
                }

                this.serviceDetails.let {
                    it.lytTripDetails.let {
                        it.detailsDepartureTime.text = get_departureTime()
                        it.detailsArrivalTime.text = get_arrivalTime()
                        // Lowercases every space-separated word, e.g. "NEW BUS PARK" becomes "new
                        // bus park"; a null slug or address shows "N/A" instead.
                        it.detailsDepartureTitle.text =
                            departureSlug?.split(" ")?.map { e -> e.lowercase(Locale.US) }?.joinToString(" ") ?: "N/A"
                        it.departureDesc.text =
                            departureAddress?.split(" ")?.map { e -> e.lowercase(Locale.US)  }?.joinToString(" ") ?: "N/A"
                        it.detailsArrivalTitle.text =
                            arrivalSlug?.split(" ")?.map { e -> e.lowercase(Locale.US)  }?.joinToString(" ") ?: "N/A"
                        it.arrivalDesc.text =
                            arrivalAddress?.split(" ")?.map { e -> e.lowercase(Locale.US)  }?.joinToString(" ") ?: "N/A"
                    }
                    it.busType.text = type?.split(" ")?.map { e -> e.lowercase(Locale.US)  }?.joinToString(" ") ?: "N/A"
                    it.tvSeatsLeft.text = seatLeft.toString()
                    // Shown when the arrival time is not available; imgTimeError in the main strip
                    // uses the same condition.
                    it.tvTimeError.visibility =
                        if (!arrivalTimeAvailable) View.VISIBLE else View.GONE
                }

                // Marks the item as a seat booking and forwards the click to the item's click handler
                this.serviceDetails.btnBookSeat.setOnClickListener {
                    actionType = ActionType.BOOK_SEAT
                    // The row's click listener then runs with actionType already set to BOOK_SEAT.
                    viewHolder.itemView.performClick()
                }
                // Reads the stop names from the otherInfo map; if the map or the key is missing,
                // the text is set to null.
                this.lytBusMainContent.tvDepartureSug.text =
                    otherInfo?.get("departure_slug")?.toString()
                this.lytBusMainContent.tvArrivalSug.text =
                    otherInfo?.get("arrival_slug")?.toString()
                this.lytBusMainContent.tvDepartureTime.text = get_departureTime()
                this.lytBusMainContent.tvArrivalTime.text = get_arrivalTime()

                this.lytBusMainContent.imgTimeError.visibility =
                    if (!arrivalTimeAvailable) View.VISIBLE else View.GONE

                // A null fare shows "N/A" rather than a formatted amount.
                this.lytBusMainContent.tvFare.text =
                    fare?.let { "Rs. ${CommonUtils.formatCurrency(it)}" } ?: "N/A"
                this.lytBusMainContent.tvDuration.text = get_duration()
                // Shown only for a trip with an offer expiry
                this.offerLeaving.visibility = if (offerExpiry.isNullOrBlank()) View.GONE else View.VISIBLE
                // A trip with no originalFare hides the struck-through price; otherwise the price
                // gets the strike-through paint flag and becomes visible.
                if (originalFare == null) {
                    this.lytBusMainContent.originalFare.visibility = View.GONE
                } else {
                    this.lytBusMainContent.originalFare.text =
                        "Rs. ${CommonUtils.formatCurrency(originalFare?.toDouble() ?: 0.0)}"
                    this.lytBusMainContent.originalFare.paintFlags =
                        lytBusMainContent.originalFare.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    this.lytBusMainContent.originalFare.visibility = View.VISIBLE
                }
                // The special-offer badge copies the original-fare visibility, so it appears
                // exactly when a struck-through price is shown.
                this.specialOffer.visibility = this.lytBusMainContent.originalFare.visibility
                val tvDays = this.lytBusMainContent.tvDays
                // Only a positive day count is kept: days 1 shows "(+1)", while 0, a negative
                // value or null hides tvDays.
                val daysAhead = days?.takeIf { it.toLong() > 0L }
                if (daysAhead != null) {
                    tvDays.text = "(+${daysAhead.toLong()})"
                    tvDays.visibility = View.VISIBLE
                } else {
                    tvDays.visibility = View.GONE
                }
                // The logo is loaded with a cross-fade only when logoUrl is non-null.
                logoUrl?.let {
                    Glide.with(this.lytBusMainContent
                        .busThumb.context)
                        .load(it)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(lytBusMainContent.busThumb)
                }
            }
        }
    }

    /**
     * Groupie inflates this layout, and it must be the one TripItemBinding.bind expects.
     */
    override fun getLayout(): Int {
        return R.layout.trip_item
    }

    enum class ActionType {
        BOOK_SEAT,
        NONE
    }
}
