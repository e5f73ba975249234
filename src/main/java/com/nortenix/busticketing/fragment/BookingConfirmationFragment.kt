/*
 * Shows a booking summary for the trip held in the shared params and builds the payment request
 * that the confirm button sends. onViewCreated fills in the trip details, groups the selected
 * seats by class into a price table, and sums the total into fullAmount. It also reads the
 * passengers from the arguments and puts all of this into busTicketBusTicketPaymentRequest. The
 * promo dialog writes its code into that same request, and confirming passes the request to
 * busTicketViewModel.createPaymentJob. The host activity must implement
 * PaymentMethodFragmentListener, which onAttach enforces.
 */
package com.nortenix.busticketing.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.nortenix.app.R
import com.nortenix.busticketing.databinding.FragmentBookingConfirmationBinding
import com.nortenix.busticketing.databinding.ItemTableRowBinding
import com.nortenix.busticketing.dialog.PromoCodeDialog
import com.nortenix.busticketing.extensions.setupConfirmationCalls
import com.nortenix.busticketing.model.BusTicketPaymentRequest
import com.nortenix.busticketing.model.ListPassengerDetails
import com.nortenix.busticketing.model.SeatModel
import com.nortenix.busticketing.viewmodel.BusTicketViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.CommonUtils

import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BookingConfirmationFragment : BaseBusTicketFragment(), View.OnClickListener {
    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so other fragments of
     * the same activity get the same instance.
     */
    val busTicketViewModel: BusTicketViewModel by sharedViewModel()
    /**
     * Set in onAttach from the host context.
     */
    internal var paymentMethodFragmentCallback: PaymentMethodFragmentListener? = null
    /**
     * Only non-null from onCreateView to onDestroyView; the many !! reads throw outside that
     * window.
     */
    private var _binding: FragmentBookingConfirmationBinding? = null
    /**
     * Reset to 0.0 before each summing pass in onViewCreated, so recreating the view doesn't add
     * to an old total.
     */
    private var fullAmount: Double = 0.0
    private var listPassengerDetails: ListPassengerDetails? = null
    /**
     * Stays null until onViewCreated runs with non-null params; both button actions use ?. and do
     * nothing while it is null.
     */
    internal var busTicketBusTicketPaymentRequest: BusTicketPaymentRequest? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK for request code 5481 navigates; any other result leaves this screen as
        // it is.
        if (requestCode == 5481 && resultCode == Activity.RESULT_OK) {
            findNavController().navigate(R.id.action_to_busTicketMain)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that doesn't implement the listener fails here, and the rethrown exception
            // names the activity.
            paymentMethodFragmentCallback = context as PaymentMethodFragmentListener
        } catch (castException: ClassCastException) {
            throw ClassCastException("$activity must implement PaymentMethodFragmentListener")
        }
    }


    /**
     * Matches the clicked view's id against the two buttons; any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            _binding!!.btnPromo.id -> {
                val promoCodeDialog = PromoCodeDialog(requireContext())
                promoCodeDialog.show(object : BaseDialog.DialogCloseListener<Any> {
                    override fun onNegativeAction(data: Any?) {

                    }

                    override fun onPositiveAction(data: Any?) {
                        // Stores the promo code on the request object, so it is sent later when
                        // the user confirms.
                        busTicketBusTicketPaymentRequest?.promoCode = data.toString()
                    }
                })
            }
            _binding!!.btnConfirmAndPay.id -> {
                busTicketBusTicketPaymentRequest?.let {
                    // Sends the request as built in onViewCreated, plus any promo code set since
                    // then.
                    busTicketViewModel.createPaymentJob(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentBookingConfirmationBinding
            .bind(inflater.inflate(R.layout.fragment_booking_confirmation, container, false))
        return _binding?.root

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Passenger details come from the arguments under "arg_passenger_details" and feed the
            // payment request below.
            listPassengerDetails = it.getParcelable("arg_passenger_details")
        }

        params?.let { params ->
            _binding!!.tvTripTitle.text = "${params.selectedDeparture?.name} to ${params.selectedArrival?.name}"
            _binding!!.tvDepartureTime.text = params.tripsResponse?.get_departureTime()
            // A positive days value puts a day offset before the arrival time, so days = 1 gives
            // "(+1) <arrival>". A days value of 0 or null shows only the arrival time.
            _binding!!.tvArrivalTime.text = params.tripsResponse?.days?.toLong()?.takeIf { it > 0 }?.let { "(+${it}) ${params.tripsResponse?.get_arrivalTime()}" }
                ?: params.tripsResponse?.get_arrivalTime()
            _binding!!.tvDepartureCity.text = params.selectedDeparture?.name
            _binding!!.tvArrivalCity.text = params.selectedArrival?.name
            _binding!!.tvDuration2.text = params.tripsResponse?.get_duration()
            // A null departure date is formatted as 0L.
            _binding!!.tvDate.text = CommonUtils.formatDate(params.departureDate ?: 0L, "dd MMMM yyyy")
            _binding!!.tvBus.text = "${params.selectedService?.serviceName}, ${params.tripsResponse?.type}"


            // Seats keyed by class; each entry holds the seats sharing that seat's raw class
            val groupSeatsByType = LinkedHashMap<SeatModel.SeatClass, List<SeatModel>>()
            // Each seat reassigns its class's entry, and LinkedHashMap keeps the order in which
            // each class first appears. For example, seats [A business, B economy, C business]
            // give business → [A, C] and then economy → [B].
            params.selectedSeats.forEach { seat ->
                groupSeatsByType[seat.seatClass ?: SeatModel.SeatClass.NOT_AVAILABLE] =
                    params.selectedSeats.filter { it.seatClass == seat.seatClass }
            }

            fullAmount = 0.0
            val seatsBuilder = StringBuilder()
            // Created on the first row and reused for every cell. Width 0 with weight 1 splits
            // each row evenly among its cells.
            var textViewLayoutParams: TableRow.LayoutParams? = null
            groupSeatsByType.forEach {
                val tableRow = TableRow(requireContext())
                tableRow.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)

                if (textViewLayoutParams == null) {
                    textViewLayoutParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )
                    textViewLayoutParams?.bottomMargin = resources.getDimension(R.dimen._5sdp).toInt()
                    textViewLayoutParams?.topMargin = resources.getDimension(R.dimen._5sdp).toInt()
                    textViewLayoutParams?.weight = 1f
                    textViewLayoutParams?.width = 0
                }

                // Turns the enum name into lowercase words, so a name like X_Y becomes "x y".
                val seatClass = it.key.name.replace("_", " ").split(" ")
                    .map { string -> string.lowercase(Locale.US) }.joinToString(" ")

                seatsBuilder.append(seatClass)
                it.value.forEach { seatModel ->
                    fullAmount += seatModel.price
                    // Adds ", <row> (m)" for RESERVED_MALE and "(f)" for every other status. For
                    // example, an economy group with rows 3 and 4 might read "economy, 3 (m), 4
                    // (f)".
                    seatsBuilder.append(
                        ", ${seatModel.row} ${
                            when (seatModel.status) {
                                SeatModel.SeatState.RESERVED_MALE -> {
                                    "(m)"
                                }
                                else -> {
                                    "(f)"
                                }
                            }
                        }"
                    )
                }
                // Leaves a blank line between class groups in the seats text.
                seatsBuilder.append("\r\n\r\n")

                tableRow.addView(getTextView(seatClass, Gravity.START), textViewLayoutParams!!)

                // The unit price comes from the group's first seat, and the subtotal is that price
                // times the group size, so 1500 with 2 seats shows 3000. fullAmount instead sums
                // each seat's own price.
                it.value.firstOrNull()?.let { seatModel ->
                    tableRow.addView(getTextView("Rs. ${CommonUtils.formatCurrency(seatModel.price)}", Gravity.CENTER), textViewLayoutParams!!)
                    tableRow.addView(getTextView("${it.value.size}", Gravity.CENTER), textViewLayoutParams!!)
                    tableRow.addView(getTextView("Rs. ${CommonUtils.formatCurrency(seatModel.price.times(it.value.size))}", Gravity.END), textViewLayoutParams!!)
                }


                // Rows are appended to the table, which is not cleared here.
                _binding!!.tableLayout.addView(tableRow, TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT))

            }

            _binding!!.tvSeats.text = seatsBuilder
            _binding!!.tvAmount.text = "Rs. ${CommonUtils.formatCurrency(fullAmount)}"

            //create payment request object
            busTicketBusTicketPaymentRequest = BusTicketPaymentRequest().apply {
                // The amount is the fullAmount summed above, and seats is the full selected list,
                // not the grouped map.
                this.departureDate = params.departureDate
                this.serviceId = params.tripsResponse?.serviceId
                this.trip = params.tripsResponse?.otherInfo
                this.amount = fullAmount
                this.seats = params.selectedSeats

                //ListPassengerDetails:
                this.passengerInformation = listPassengerDetails?.list?.map { it.value }
                // The contact fields come from the first passenger with a non-blank mobileNumebr.
                // If there is no such passenger, name, cnic, mobileNumber and email are left
                // unset.
                this.passengerInformation?.filter { it.mobileNumebr.isNullOrBlank().not() }?.firstOrNull()?.let { passengerDetails ->
                    this.name = passengerDetails.fullname
                    this.cnic = passengerDetails.cnicNumber
                    this.mobileNumber = passengerDetails.mobileNumebr
                    this.email = passengerDetails.emaildID
                }

                this.busService = params.selectedService
                this.departure = params.selectedDeparture
                this.arrival = params.selectedArrival
            }

        }

        // Runs after the request is built and before the click listeners are attached.
        setupConfirmationCalls()

        // Listeners are attached last, so no click is handled before the request has been built.
        _binding!!.btnConfirmAndPay.setOnClickListener(this)
        _binding!!.btnPromo.setOnClickListener(this)


    }

    /**
     * Inflates a fresh cell with no parent on each call. START, END and CENTER map to text
     * alignment, and any other gravity is centered.
     */
    private fun getTextView(string: String, gravity: Int): TextView {
        val textItemRowBinding = ItemTableRowBinding.inflate(LayoutInflater.from(requireContext()))
        textItemRowBinding.rootView.text = string

        textItemRowBinding.rootView.textAlignment = when (gravity) {
            Gravity.START -> {
                View.TEXT_ALIGNMENT_TEXT_START
            }
            Gravity.END -> {
                View.TEXT_ALIGNMENT_TEXT_END
            }
            Gravity.CENTER -> {
                View.TEXT_ALIGNMENT_CENTER
            }
            else -> {
                View.TEXT_ALIGNMENT_CENTER
            }
        }

        return textItemRowBinding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; any later _binding!! access would throw.
        _binding = null
    }

    /**
     * Connection changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    /**
     * The host activity must implement this; onAttach checks it with a cast.
     */
    interface PaymentMethodFragmentListener {
        fun showMpinDialog(busTicketPaymentRequest: BusTicketPaymentRequest)
    }
}
