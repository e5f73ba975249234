/*
 * Abstract Groupie ticket item whose helpers fill the shared ticket sub-layouts from one
 * TicketResponse. Subclasses call setDepartureArrival for the route strip and setDetails for the
 * details card from their own bind. Text fields are normalised before display, and missing values
 * fall back to "N/A" where a fallback is given.
 */
package com.nortenix.busticketing.groupie

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.nortenix.busticketing.databinding.LayoutFromToBinding
import com.nortenix.busticketing.databinding.TicketDetailsBinding
import com.nortenix.busticketing.model.TicketResponse
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.text.ParseException
import java.util.Locale

abstract class BaseTicketItem(val ticketResponse: TicketResponse) : Item<ViewHolder>() {
    /**
     * Each slug is split on spaces, each word lowercased and rejoined, so "NEW ROAD" shows as "new
     * road"; a null slug shows "N/A".
     */
    fun setDepartureArrival(viewBinding: LayoutFromToBinding): Unit = with(viewBinding){
        tvDepartureSug.text =
            ticketResponse.departureSlug?.split(" ")
                ?.map { it.lowercase(Locale.US) }
                ?.joinToString(" ")?:"N/A"
        tvArrivalSug.text =
            ticketResponse.arrivalSlug?.split(" ")
                ?.map { it.lowercase(Locale.US) }
                ?.joinToString(" ")?:"N/A"
        tvDepartureTime.text = ticketResponse._departureTime
        tvArrivalTime.text = ticketResponse._arrivalTime
        // A non-null fare is formatted by CommonUtils and prefixed with "Rs. "; a null fare shows
        // "N/A".
        tvFare.text = ticketResponse.fare?.let { "Rs. ${CommonUtils.formatCurrency(it)}" } ?: "N/A"
        tvDuration.text = ticketResponse.duration ?: "N/A"
        tvDays.apply {
            // Zero or negative day counts become null so the indicator is hidden; 1 shows as
            // "(+1)".
            val days = ticketResponse.days?.let {
                if (it > 0) it else null
            }
            visibility = days?.let {
                this.text = "(+$it)"
                View.VISIBLE
            } ?: View.GONE
        }
        // The error icon is visible only when the arrival time equals the "--:--" placeholder.
        imgTimeError.visibility = if (ticketResponse._arrivalTime != "--:--") {
            View.GONE
        } else {
            View.VISIBLE
        }
        // With no logo URL no Glide load is started for the thumbnail.
        ticketResponse.logoUrl?.let {
            Glide.with(busThumb.context).load(it)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(busThumb)
        }

    }

    fun setDetails(details:TicketDetailsBinding) = with(details){
        lytTripDetails.detailsDepartureTitle.text = ticketResponse.departureSlug
        lytTripDetails.detailsArrivalTitle.text = ticketResponse.arrivalSlug
        lytTripDetails.detailsDepartureTime.text = ticketResponse._departureTime
        lytTripDetails.detailsArrivalTime.text = ticketResponse._arrivalTime
        lytTripDetails.departureDesc.text = ticketResponse.departureAddress?.split(" ")
            ?.map { it.lowercase(Locale.US) }?.joinToString(" ")?:"N/A"
        lytTripDetails.arrivalDesc.text = ticketResponse.arrivalAddress?.split(" ")
            ?.map { it.lowercase(Locale.US) }?.joinToString(" ")?:"N/A"
        // Seats are split on commas, entries containing "class" in any case are dropped, and the
        // rest are joined with ", ": "A1,B2,Economy Class" becomes "A1, B2"; a null seats value
        // sets null text.
        tvSeatNumbers.text =
            ticketResponse.seats?.split(",")
                ?.filter { !it.lowercase(Locale.US).contains("class") }
                ?.joinToString(", ")
        // The date is parsed as "MMMM dd,yyyy" and shown as "dd MMM yyyy"; if parsing returns null
        // or throws ParseException the raw string is shown, and a null date leaves the view
        // untouched.
        ticketResponse.departureDate?.let {
            tvDepartDate.text = try {
                CommonUtils.parseDate(it, "MMMM dd,yyyy")?.let { date -> CommonUtils.formatDate(date, "dd MMM yyyy") } ?: it
            }catch (e:ParseException){
                it
            }

        }
        tvService.text = ticketResponse.serviceName
        tvType.text = ticketResponse.type
    }
    
}
