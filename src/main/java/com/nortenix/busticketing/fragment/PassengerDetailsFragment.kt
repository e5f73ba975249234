/*
 * onViewCreated fills the trip header from params and builds the seat spinner from the selected
 * seats' row labels. It then clears the form and wires every field so that typing re-checks
 * isFormValid for Next. savePassenger stores one entry per seat and then either moves the spinner
 * to the first seat still without details or navigates on. The passenger map decides whether the
 * form is the primary one, so showForm must run after each save. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.nortenix.busticketing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.FragmentPessangerDetailsBinding
import com.nortenix.busticketing.extensions.SeatSpinnerItemSelectedListener
import com.nortenix.busticketing.hasFocusOrClick
import com.nortenix.busticketing.isFormValid
import com.nortenix.busticketing.model.ListPassengerDetails
import com.nortenix.common.model.DropDownModel
import com.nortenix.common.utils.CommonUtils

/**
 * One form per selected seat: the seat is picked in the spinner, the first passenger is the
 * primary one and also gives a mobile number and an e-mail. When every seat has a passenger, the
 * details go on to the booking confirmation.
 */
class PassengerDetailsFragment : BaseBusTicketFragment() {
    private var _binding: FragmentPessangerDetailsBinding? = null
    /**
     * The !! throws a NullPointerException if it is used before onCreateView or after
     * onDestroyView.
     */
    val binding get() = _binding!!

    /** Row label of the seat the form is filled for, set by the seat spinner. */
    var selectedSeat: String? = null
    /**
     * Keyed by seat label in insertion order, so the primary passenger stays first. Saving the
     * same seat again replaces its entry rather than adding one.
     */
    private val passengers = LinkedHashMap<String, ListPassengerDetails.PassengerDetails>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPessangerDetailsBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvDepartureCity.text = params.selectedDeparture?.name
        binding.tvArrivalCity.text = params.selectedArrival?.name
        params.departureDate?.let {
            binding.tvDateOfDeparture.text = CommonUtils.formatDate(it, "dd MMMM yyyy, EEEE")
        }
        binding.tvDuration.text = params.tripsResponse?.get_duration() ?: ""

        // Seats with no row are dropped. This list's order is the spinner's, which savePassenger
        // relies on when it turns an index into a selection.
        val seats = params.selectedSeats.mapNotNull { it.row }.map { DropDownModel(title = it) }
        binding.seatsSpinner.adapter =
            ArrayAdapter(requireContext(), R.layout.spinner_item, seats.map { it.title })
        binding.seatsSpinner.onItemSelectedListener = SeatSpinnerItemSelectedListener(seats, this)
        // With no seats, selectedSeat stays null, and savePassenger returns without saving.
        selectedSeat = seats.firstOrNull()?.title
        // Runs before the watchers are attached, so clearing the fields here does not touch Next.
        // Later calls do re-run isFormValid through the watchers.
        showForm()

        listOf(
            binding.fullNameEditText, binding.cnicNumberEditText,
            binding.mobileNumberEditText, binding.emailAddressEditText
        ).forEach { editText ->
            editText.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) hasFocusOrClick() }
            editText.doAfterTextChanged { binding.btnNext.isEnabled = isFormValid() }
        }
        binding.btnNext.isEnabled = false
        binding.btnNext.setOnClickListener { savePassenger() }
    }

    /**
     * True only until the first save, so just the first passenger saved gets the mobile and e-mail
     * fields.
     */
    private fun isPrimary() = passengers.isEmpty()

    private fun showForm() {
        val visibility = if (isPrimary()) View.VISIBLE else View.GONE
        binding.lytLinearMobileNumber.visibility = visibility
        binding.lytLinearEmail.visibility = visibility
        binding.tvPrimaryPassenger.visibility = visibility
        binding.fullNameEditText.setText("")
        binding.cnicNumberEditText.setText("")
        binding.mobileNumberEditText.setText("")
        binding.emailAddressEditText.setText("")
    }

    private fun savePassenger() {
        // Runs before the checks below, even when no seat is selected.
        hasFocusOrClick(true)
        val seat = selectedSeat ?: return
        if (!isFormValid()) return
        val primary = isPrimary()
        // Dashes are removed: a mobile of 0300-1234567 is stored as 03001234567. Passengers other
        // than the primary one get null mobile and e-mail.
        passengers[seat] = ListPassengerDetails.PassengerDetails(
            seatID = seat,
            fullname = binding.fullNameEditText.text.toString().trim(),
            cnicNumber = binding.cnicNumberEditText.text.toString().replace("-", ""),
            mobileNumebr = if (primary) binding.mobileNumberEditText.text.toString().replace("-", "") else null,
            emaildID = if (primary) binding.emailAddressEditText.text?.toString()?.trim() else null
        )
        val seats = params.selectedSeats.mapNotNull { it.row }
        // This is the first seat in spinner order without details. With seats A1, A2 and A3, where
        // A1 and A3 are saved, next is 1 (A2). When all are saved it is -1.
        val next = seats.indexOfFirst { !passengers.containsKey(it) }
        if (next < 0) {
            navigateToNext(
                R.id.action_passengersDetails_to_bookingConfirmation,
                bundleOf("arg_passenger_details" to ListPassengerDetails(LinkedHashMap(passengers)))
            )
        } else {
            binding.seatsSpinner.setSelection(next)
            selectedSeat = seats[next]
            showForm()
        }
    }
}
