/*
 * Lets the user pick bus seats up to the passenger count, from a seat plan requested through the
 * shared BusTicketViewModel and shown in a GroupAdapterSeatSelection. Seat taps go to onItemClick,
 * which checks the item's action type and whether the adapter is in modification mode, then
 * selects the seat, opens DialogSeatSelection to set its status, or shows an error. Button taps go
 * to onClick, which drives remove, modify, cancel, done, next and the class filter tabs. Both
 * paths share the adapter's selectedItems, lastItemSelected, isShowingModification and revert
 * fields. After each change they call showButtons, which picks the action bar and updates the
 * remaining count and fare.
 */
package com.nortenix.busticketing.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.FragmentSeatSelectionBinding
import com.nortenix.busticketing.dialog.DialogSeatSelection
import com.nortenix.busticketing.extensions.SeatSelectionFragmentSetupCallObserver
import com.nortenix.busticketing.arrangeSeatsClassWise
import com.nortenix.busticketing.calculateFare
import com.nortenix.busticketing.groupie.BaseSeatItem
import com.nortenix.busticketing.groupie.ItemSeatAvailable
import com.nortenix.busticketing.groupie.adapter.GroupAdapterSeatSelection
import com.nortenix.busticketing.model.SeatModel
import com.nortenix.busticketing.model.SeatPlanRequest
import com.nortenix.busticketing.viewmodel.BusTicketViewModel
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The fragment is both the item click listener and the view click listener, so all seat and button
 * taps come back to this one instance.
 */
class SeatSelectionFragment : BaseBusTicketFragment(), OnItemClickListener, View.OnClickListener {

    var _binding: FragmentSeatSelectionBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView.
     */
    val binding get() = _binding!!
    val busTicketViewModel: BusTicketViewModel by sharedViewModel()
    lateinit var mAdapter: GroupAdapterSeatSelection<ViewHolder>
    /**
     * Rows of seats, where both a row and a seat may be null; it starts empty.
     */
    var allSeats: List<List<SeatModel?>?>? = mutableListOf()
    /**
     * Defaults to 1 until params set it; caps how many seats can be selected and drives the
     * remaining-seat text.
     */
    var passengers = 1

    /**
     * Chooses which bottom action group showButtons makes visible.
     */
    enum class Buttons {
        MODIFICATION,
        DONE,
        NEXT
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Only available-seat items react; taps on any other item type are ignored.
        if (item !is ItemSeatAvailable) return
        when (item.actionType) {
            BaseSeatItem.ActionType.MODIFY -> {
                DialogSeatSelection(
                    requireContext(),
                    item.originalState,
                    {
                        // The dialog callback writes the chosen status onto the seat model before
                        // addSelected records it, so the adapter sees the new status.
                        item.seatModel.status = it
                        mAdapter.addSelected(item, true,false)
                    }).show()
            }
            BaseSeatItem.ActionType.AVAILABLE -> {
                // In modification mode the tap picks a replacement for the seat being modified, so
                // the count limit is not checked here.
                if (mAdapter.isShowingModification) {
                    // Compatibility is judged by the text after the last underscore of the state
                    // name; a name ending in "_ANY" yields "ANY" and accepts any replacement, and
                    // a name with no underscore yields the whole name.
                    val isAnySeat = item.originalState?.name?.split("_")?.lastOrNull() == "ANY"
                    if (isAnySeat) {
                        mAdapter.setSelected(item)
                    } else {
                        val status =
                            mAdapter.lastItemSelected?.seatModel?.status?.name?.split("_")
                                ?.lastOrNull()

                        // Compares against the current status of the last selected seat; if
                        // nothing is selected, status is null and this matches only when
                        // originalState is also null.
                        val sameType = item.originalState?.name?.split("_")?.lastOrNull() == status
                        if (sameType) {
                            mAdapter.setSelected(item)
                        } else {
                            // The message names the clicked seat's current status suffix in lower
                            // case, not its originalState.
                            showErrorDialog(
                                message = "Sorry this seat is available for ${
                                    item.seatModel.status?.name?.split("_")
                                        ?.lastOrNull()?.lowercase(Locale.US)
                                } only."
                            )
                        }
                    }
                } else {
                    // With passengers = 2 and two seats already selected, a third tap falls to the
                    // error below.
                    if (mAdapter.selectedItems.size < this.passengers) {
                        mAdapter.setSelected(item)
                        // The confirm callback commits the status through addSelected; both the
                        // confirm and dismiss callbacks restore the Next bar so counts and fare
                        // refresh.
                        DialogSeatSelection(
                            requireContext(),
                            item.originalState,
                            {
                                item.seatModel.status = it
                                mAdapter.addSelected(item)

                                showButtons(Buttons.NEXT)

                            }, {
                                showButtons(Buttons.NEXT)
                            }).show()
                    } else {
                        showErrorDialog(
                            message = "You can't select more than ${this.passengers} seats"
                        )
                    }
                }

            }
            // Outside modification mode, tapping a reserved seat selects it and offers Remove or
            // Modify.
            BaseSeatItem.ActionType.RESERVED -> {
                if (mAdapter.isShowingModification) {
                    showErrorDialog(message = "Please Select available Seat!")
                } else {
                    mAdapter.setSelected(item)
                    showButtons(Buttons.MODIFICATION)
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When params is null the header stays empty and passengers stays at 1.
        params?.let { params ->

            _binding!!.tvDepartureCity.text = params.selectedDeparture?.name
            _binding!!.tvArrivalCity.text = params.selectedArrival?.name
            params.departureDate?.let {
                _binding!!.tvDateTime.text =
                    CommonUtils.formatDate(it.toLong(), "dd MMMM yyyy, EEEE")
            }

            passengers = params.passengers.toInt()
            _binding!!.tvRemainingSeats.text =
                String.format(getString(R.string.seats_left_to_select), passengers)
        }

        // The adapter must exist before showButtons(NEXT) below, which reads
        // mAdapter.selectedItems; a lateinit read before this would throw.
        mAdapter = GroupAdapterSeatSelection()
        mAdapter.setOnItemClickListener(this)
        _binding!!.rvSeats.adapter = mAdapter

        showButtons(Buttons.NEXT)

        _binding!!.btnRemove.setOnClickListener(this)
        _binding!!.btnModify.setOnClickListener(this)
        _binding!!.btnCancel.setOnClickListener(this)
        _binding!!.btnDone.setOnClickListener(this)
        _binding!!.btnNext.setOnClickListener(this)

        _binding!!.btnAll.setOnClickListener(this)
        _binding!!.btnFirstClass.setOnClickListener(this)
        _binding!!.btnSecondClass.setOnClickListener(this)

        // The request carries the service id, date and trip info from params; no request is sent
        // when params is null.
        params?.let {
            busTicketViewModel.getSeats(
                SeatPlanRequest(
                    it.selectedService?.serviceId,
                    it.departureDate,
                    it.tripsResponse?.otherInfo
                )
            )
        }

        // Results are handled by SeatSelectionFragmentSetupCallObserver, which is given this
        // fragment.
        busTicketViewModel.getSeats.reObserve(
            this,
            SeatSelectionFragmentSetupCallObserver(this)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Drops the last selected seat from selectedItems by seat id. When the seat still has
            // an adapter position, the item there is reset to its original status, unselected and
            // AVAILABLE; at position -1 only the map entry is removed.
            _binding!!.btnRemove.id -> {
                mAdapter.lastItemSelected?.let { selectedItem ->
                    mAdapter.selectedItems.get(selectedItem.seatModel.id)
                        ?.let { selectedSeat ->
                            mAdapter.selectedItems.remove(selectedItem.seatModel.id)
                            val id = mAdapter.getAdapterPosition(selectedSeat)
                            if (id != -1) {
                                (selectedSeat as? ItemSeatAvailable)?.let { seatItem ->
                                    (mAdapter.getItem(id) as ItemSeatAvailable).let {
                                        it.seatModel.status = it.originalState
                                        it.isSelected(false)
                                        it.actionType=BaseSeatItem.ActionType.AVAILABLE
                                    }
                                }
                            }

                        }
                    showButtons(Buttons.NEXT)
                }

            }
            _binding!!.btnModify.id -> {
                // Saves the seat's position, id, action type and status in the adapter before
                // marking it MODIFY, so they can be restored when modification ends.
                mAdapter.isShowingModification = true

                mAdapter.lastItemSelected?.let { selectedSeat ->
                    mAdapter.modificationPosition = mAdapter.getAdapterPosition(selectedSeat)
                    mAdapter.modificationID = selectedSeat.seatModel.id
                    mAdapter.revertActionType = selectedSeat.actionType
                    mAdapter.revertStatus=selectedSeat.seatModel.status
                    selectedSeat.actionType = BaseSeatItem.ActionType.MODIFY
                    selectedSeat.isSelected(true)
                }

                showButtons(Buttons.DONE)
            }
            _binding!!.btnCancel.id -> {
                // Cancel and Done both leave modification mode through unSetModification with
                // different flags; Done first commits lastItemSelected through addSelected.
                mAdapter.unSetModification(true)
                showButtons(Buttons.NEXT)
            }
            _binding!!.btnDone.id -> {
                mAdapter.lastItemSelected
                    ?.let {
                        mAdapter.addSelected(it,false)
                        mAdapter.unSetModification(false)
                    }
                showButtons(Buttons.NEXT)

            }
            _binding!!.btnNext.id -> {
                // Collects the seat of each selected item, dropping nulls, in selectedItems
                // iteration order, and stores them in params before navigating.
                params?.selectedSeats =
                    mAdapter.selectedItems.map { it.value.seat }.filterNotNull()
                        .toMutableList()
                navigateToNext(R.id.action_seatSelection_to_passengersDetails)
            }

            // Resets all three tabs to the unselected style and colour, then highlights only the
            // tapped one and filters by its class. All passes null.
            _binding!!.btnAll.id, _binding!!.btnSecondClass.id, _binding!!.btnFirstClass.id -> {
                _binding!!.btnAll.setBackgroundResource(R.drawable.bg_tab_rounded_unselected)
                _binding!!.btnFirstClass
                    .setBackgroundResource(R.drawable.bg_tab_rounded_unselected)
                _binding!!.btnSecondClass
                    .setBackgroundResource(R.drawable.bg_tab_rounded_unselected)

                _binding!!.btnAll
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.ux_greenblue))
                _binding!!.btnFirstClass
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.ux_greenblue))
                _binding!!.btnSecondClass
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.ux_greenblue))
                when (v?.id) {
                    _binding!!.btnFirstClass.id -> {
                        _binding!!.btnFirstClass
                            .setBackgroundResource(R.drawable.bg_tab_rounded_selected)
                        _binding!!.btnFirstClass
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        arrangeSeatsClassWise(SeatModel.SeatClass.FIRST_CLASS)
                    }
                    _binding!!.btnSecondClass.id -> {
                        _binding!!.btnSecondClass
                            .setBackgroundResource(R.drawable.bg_tab_rounded_selected)
                        _binding!!.btnSecondClass.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        arrangeSeatsClassWise(SeatModel.SeatClass.SECOND_CLASS)
                    }
                    else -> {
                        _binding!!.btnAll
                            .setBackgroundResource(R.drawable.bg_tab_rounded_selected)
                        _binding!!.btnAll
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        arrangeSeatsClassWise(null)
                    }
                }
            }
        }

    }

    internal fun showButtons(state: Buttons) {
        // Hides all three groups first so that exactly one shows afterward.
        _binding!!.lytModification.visibility = View.GONE
        _binding!!.lytDone.visibility = View.GONE
        _binding!!.btnNext.visibility = View.GONE
        when (state) {
            Buttons.DONE -> {
                _binding!!.lytDone.visibility = View.VISIBLE
            }
            Buttons.MODIFICATION -> {
                _binding!!.lytModification.visibility = View.VISIBLE
            }
            Buttons.NEXT -> {
                _binding!!.btnNext.visibility = View.VISIBLE
                // total is the number of seats still to pick. With passengers = 3: 0 selected
                // gives 3, so the fare is hidden and the text is "Next"; 1 selected gives 2 and
                // "Select 2 more seat"; 3 selected gives 0 and "Your seats are selected". A
                // negative total also takes the last branch.
                val total = passengers - mAdapter.selectedItems.size
                _binding!!.btnNext.text = if (total == passengers) {
                    _binding!!.lytFareDetail.visibility = View.GONE
                    _binding!!.tvRemainingSeats.text =
                        String.format(getString(R.string.seats_left_to_select), passengers)
                    "Next"
                } else if (total > 0) {
                    _binding!!.lytFareDetail.visibility = View.VISIBLE
                    calculateFare()
                    _binding!!.tvRemainingSeats.text =
                        String.format(getString(R.string.seats_left_to_select), total)
                    "Select $total more seat"
                } else {
                    _binding!!.lytFareDetail.visibility = View.VISIBLE
                    calculateFare()
                    _binding!!.tvRemainingSeats.text =
                        "Your seats are selected"
                    "Next"
                }

            }
        }

        // Next is enabled only when the selection count equals passengers exactly, and this is set
        // in every state, even when the button is hidden.
        _binding!!.btnNext.isEnabled = mAdapter.selectedItems.size == passengers
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentSeatSelectionBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps no reference to the destroyed view; any later _binding!!
        // access throws.
        _binding = null
    }

    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }
}
