/*
 * Extension functions that fill and read the views of several bus-ticketing fragments. The seat
 * screen rebuilds its grid from allSeats into mAdapter and totals the fare from
 * mAdapter.selectedItems, a map keyed by seat id. Both functions read that map, so seats picked
 * before a rebuild keep their item and stay counted. The passenger form checks its fields as they
 * get focus, or all at once, and derives the Next button state from a full check. The search
 * screens copy filter views into params or append result lists to their adapters.
 */
package com.nortenix.busticketing

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.isValid
import com.nortenix.app.validateText
import com.nortenix.app.utils.ValidationError
import com.nortenix.busticketing.databinding.SelectedSeatTextBinding
import com.nortenix.busticketing.fragment.PassengerDetailsFragment
import com.nortenix.busticketing.fragment.SearchCityFragment
import com.nortenix.busticketing.fragment.SearchTripFragment
import com.nortenix.busticketing.fragment.SeatSelectionFragment
import com.nortenix.busticketing.fragment.ServiceListingFragment
import com.nortenix.busticketing.groupie.ItemOrderedListing
import com.nortenix.busticketing.groupie.ItemSeatAvailable
import com.nortenix.busticketing.groupie.ItemSeatReserved
import com.nortenix.busticketing.groupie.ItemSeatRow
import com.nortenix.busticketing.groupie.ItemSeatUnavailable
import com.nortenix.busticketing.groupie.ItemService
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.model.RoutesResponse
import com.nortenix.busticketing.model.SeatModel
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.utils.CommonUtils
import co.weldania.core.R as ChatSdkR
import timber.log.Timber
import java.util.Locale

/*
 * Rebuilds the seat grid row by row (rows labelled A, B, C...). Seats outside the given
 * seat class are shown as reserved; a null seat class shows every free seat as available.
 * */

fun SeatSelectionFragment.arrangeSeatsClassWise(seatClass: SeatModel.SeatClass?) {
    // The grid is cleared before it is refilled, so calling this again after a class change does
    // not stack a second copy of the rows.
    if (mAdapter.itemCount > 0) {
        mAdapter.clear()
    }

    // Each inner list is one row, and its letter is an offset from 'A': index 0 gives 'A' and
    // index 2 gives 'C'.
    allSeats?.forEachIndexed { index, list ->

        val rowName = ('A'.code + index).toChar()
        mAdapter.add(ItemSeatRow(rowName.toString()))

        // Seats are laid out in the reverse of their list order, and rowIndex counts positions in
        // that reversed order.
        list?.reversed()?.forEachIndexed { rowIndex, model ->
            model?.row = "$rowName${model?.id!!}"

            // Logs whether this seat id is already in selectedItems, which decides whether its
            // existing item is reused below.
            Timber.tag("SeatAvailable")
                .d("It Contains-- ${model?.id}: ${mAdapter.selectedItems.containsKey(model?.id)}")

            when {
                // This case is tested first, so an unavailable seat is shown as a blank cell even
                // if its id is in selectedItems.
                model?.status == SeatModel.SeatState.UNAVAILABLE -> {
                    mAdapter.add(ItemSeatUnavailable())
                }
                // Reserved seats the user has already selected keep their selectable state
                (model?.status != SeatModel.SeatState.RESERVED_MALE
                        && model?.status != SeatModel.SeatState.RESERVED_FEMALE)
                        || mAdapter.selectedItems.containsKey(model?.id) -> {
                    // The item already in selectedItems is reused so the seat still shows as
                    // selected after the rebuild; otherwise a fresh available item is made.
                    if (seatClass == null) {
                        val selectedSeat =
                            mAdapter.selectedItems[model?.id] ?: ItemSeatAvailable(model!!)
                        mAdapter.add(selectedSeat)
                    } else {
                        if (seatClass == model?.seatClass) {
                            val selectedSeat =
                                mAdapter.selectedItems[model?.id] ?: ItemSeatAvailable(model!!)
                            mAdapter.add(selectedSeat)
                        } else {
                            // A free seat of another class is shown as reserved, which blocks it
                            // while a class filter is set.
                            mAdapter.add(ItemSeatReserved(model!!))
                        }
                    }
                }
                else -> {
                    // Reached only for seats reserved male or female that the user has not
                    // selected.
                    mAdapter.add(ItemSeatReserved(model!!))
                }
            }

            // Aisle gap after the second seat in short rows
            if (rowIndex == 1 && list.size < 5) {
                // In a row of 4, two seats, this gap, then two seats are added; rows of 5 or more
                // get no gap.
                mAdapter.add(ItemSeatUnavailable())
            }
        }
    }

    // A full refresh is needed because every item was removed and added again.
    mAdapter.notifyDataSetChanged()
    showButtons(SeatSelectionFragment.Buttons.NEXT)
}

/**
 * Sums the prices of all selected seats and adds a label view for each one, using the seat's row
 * name such as "B3". A missing price counts as 0.0.
 */
fun SeatSelectionFragment.calculateFare() {
    // Old labels are removed first so the strip always matches the current selection.
    binding.lytSelectedSeats.removeAllViews()
    var totalFare = 0.0
    var seatClass: String? = null

    mAdapter.selectedItems.forEach {
        totalFare += it.value.seat?.price ?: 0.0
        val textView = SelectedSeatTextBinding.inflate(LayoutInflater.from(context), null, false)
        textView.root.text = it.value.seat?.row
        // Any status other than RESERVED_MALE gets the female drawable.
        if (it.value.seat?.status == SeatModel.SeatState.RESERVED_MALE) {
            textView.root.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_seat_male)
        } else {
            textView.root.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_seat_female)
        }
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so this is 2px on each side, not 2dp.
        layoutParams.setMargins(2, 2, 2, 2)
        textView.root.layoutParams = layoutParams
        binding.lytSelectedSeats.addView(textView.root)

        // Only the first selected seat with a class name sets the label. For example,
        // "ECONOMY_PLUS" becomes "Economy Plus", and later seats are ignored.
        if (seatClass == null && it.value.seat?.seatClass?.name != null) {
            seatClass =
                it.value.seat?.seatClass?.name?.replace("_", " ")?.split(" ")
                    ?.joinToString(" ") { name ->
                        name.lowercase(Locale.US)
                            .replaceFirstChar { char -> char.uppercase() }
                    }
        }
    }
    // The text is set only when something is selected; with an empty selection the label is hidden
    // and keeps its old text.
    binding.tvSeatClass.visibility = if (mAdapter.selectedItems.size > 0) {
        binding.tvSeatClass.text = seatClass
        View.VISIBLE
    } else View.GONE

    // The total is passed through CommonUtils.formatCurrency and prefixed with "Rs.".
    binding.tvTotalFare.text = "Rs. ${CommonUtils.formatCurrency(totalFare)}"
}

/**
 * Validates only the field that has focus, or every field when hasFocus is true. Any
 * ValidationError thrown along the way disables Next.
 */
fun PassengerDetailsFragment.hasFocusOrClick(hasFocus: Boolean = false) {
    try {

        if (binding.fullNameEditText.hasFocus() || hasFocus) {
            binding.fullNameEditText.validateText(
                inputLayout = binding.lytFullName,
                validationEnum = ValidationEnum.FIRST_NAME_REGEX,
                error = getString(ChatSdkR.string.error_userinfo_FullNameEmpty)//The error message to show
            )
        }
        if (binding.cnicNumberEditText.hasFocus() || hasFocus) {
            // Dashes are removed and the bare string is validated, so a formatted CNIC is checked
            // by digits alone; errors go to the given input layout.
            binding.cnicNumberEditText.text?.toString()?.replace("-", "")?.validateText(
                inputLayout = binding.lytCNICNumber,
                validationEnum = ValidationEnum.CNIC_REGEX,
                error = getString(ChatSdkR.string.error_cnic_invalid)
            )
        }
        if (binding.mobileNumberEditText.hasFocus() || hasFocus) {
            binding.mobileNumberEditText.text?.toString()?.replace("-", "")?.validateText(
                inputLayout = binding.lytMobileNumber,
                validationEnum = ValidationEnum.PK_MOBILE_NUMBER_REGEX,
                error = "Invalid Mobile number"
            )
        }
        // Email is optional, and a blank email is never checked.
        if (!binding.emailAddressEditText.text.isNullOrBlank()) {
            if (binding.emailAddressEditText.hasFocus() || hasFocus) {
                binding.emailAddressEditText.text?.toString()?.replace("-", "")?.validateText(
                    inputLayout = binding.lytEmailAddress,
                    validationEnum = ValidationEnum.EMAIL_REGEX,
                    error = "Invalid Email"
                )
            }
        }
        // The button follows the full form check, not just the field validated above.
        binding.btnNext.isEnabled = isFormValid()
    } catch (e: ValidationError) {
        binding.btnNext.isEnabled = false
    }
}

/**
 * Checks are chained so each one runs only if all earlier ones passed. Mobile counts only while
 * its container is visible, and email only while visible and not blank. A null CNIC text counts as
 * invalid.
 */
fun PassengerDetailsFragment.isFormValid(): Boolean {
    var isValid = binding.fullNameEditText.isValid(validationEnum = ValidationEnum.FIRST_NAME_REGEX)

    if (isValid) {
        isValid =
            binding.cnicNumberEditText.text?.toString()?.replace("-", "")?.let {
                it.isValid(validationEnum = ValidationEnum.CNIC_REGEX)
            } ?: false
    }
    if (binding.lytLinearMobileNumber.visibility == View.VISIBLE) {
        if (isValid) {
            isValid =
                binding.mobileNumberEditText.text?.toString()?.replace("-", "")?.let {
                    it.isValid(validationEnum = ValidationEnum.PK_MOBILE_NUMBER_REGEX)
                } ?: false
        }
    }
    if (binding.lytLinearEmail.visibility == View.VISIBLE) {
        if (!binding.emailAddressEditText.text.isNullOrBlank()) {
            if (isValid) {
                isValid = binding.emailAddressEditText.isValid(validationEnum = ValidationEnum.EMAIL_REGEX)
            }
        }
    }
    return isValid
}

/**
 * Appends without clearing, so repeated calls add to what is already listed; a null list changes
 * nothing.
 */
fun ServiceListingFragment.loadData(list: List<BusTicketServiceModel>?) {
    list?.let {
        val items = list.map { busTicketServiceModel ->
            ItemService(busTicketServiceModel)
        }
        mAdapter.addAll(items)
    }
}

/**
 * A blank date, or one parseDate returns null for under "dd/MM/yyyy", leaves departureDate null;
 * otherwise it holds the Date's epoch milliseconds.
 */
fun SearchTripFragment.setParams() {
    val timestamp =
        if (binding.textViewDepartureDate.text.isNullOrBlank()) null else CommonUtils.parseDate(
            binding.textViewDepartureDate.text.toString(),
            "dd/MM/yyyy"
        )?.time

    // If params is null, none of these view values are saved.
    params?.apply {
        hasAirCondition = binding.checkAirCondition.isChecked
        hasLuxurySeats = binding.checkLuxury.isChecked
        hasMultimedia = binding.checkMultimedia.isChecked
        hasWifi = binding.checkWifi.isChecked
        passengers = binding.tvPassengers.text.toString().trim()
        departureDate = timestamp
    }
}

/**
 * Same append-only behaviour as the service list: a null result changes nothing.
 */
fun SearchCityFragment.loadData(result: List<RoutesResponse>?) {
    result?.let {
        val orderedItems = it.map { response ->
            ItemOrderedListing(response)
        }
        mAdapter.addAll(orderedItems)
    }
}
