/*
 * Drives a bus trip search form with service, departure and arrival cities, a passenger count from
 * 1 to 4, a departure date, amenity checkboxes and a price range. The form is filled from the
 * shared `params` object when the view is created, and `setParams` is called before each
 * navigation to the service list, city search or trips list. Text edits and slider moves push a
 * signal into a subject that is debounced for 500 ms before `validateForm` runs. The binding, the
 * subscription and the date picker live between view creation and `onDestroyView`.
 */
package com.nortenix.busticketing.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.slider.RangeSlider
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.FragmentSearchTripBinding
import com.nortenix.busticketing.setParams
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.viewmodel.BusTicketViewModel
import com.nortenix.common.utils.CommonUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchTripFragment : BaseBusTicketFragment(), View.OnClickListener, TextWatcher {

    /**
     * Read from the "arg_popup" argument in `onViewCreated`; it picks which of two trips-list
     * actions the search button navigates with.
     */
    private var navigateWithPopUp: Boolean = false
    internal var _binding: FragmentSearchTripBinding? = null
    /**
     * The `!!` throws when it is read while `_binding` is null, that is before `onCreateView` or
     * after `onDestroyView`.
     */
    internal val binding get() = _binding!!
    private val busTicketViewModel: BusTicketViewModel by sharedViewModel()
    private var disposable: Disposable? = null
    private var departureDatePicker: MaterialDatePicker<Long>? = null
    /**
     * Each emission is an empty string that only marks an edit; subscribers ignore the value and
     * use only its timing.
     */
    private var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Shows `ic_minus` at one seat or fewer, where the minus button has no effect, and
     * `ic_minus_green` above that.
     */
    fun checkSeats(seats: Int) {

        if (seats <= 1) {
            binding.btnMinus.setImageResource(R.drawable.ic_minus)
        } else {
            binding.btnMinus.setImageResource(R.drawable.ic_minus_green)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            binding.btnMinus.id -> {
                // Parsing throws NumberFormatException if the passenger text is not an integer.
                var seats = binding.tvPassengers.text.toString().toInt()
                // The count never drops below 1, so 3 becomes 2 but 1 stays 1.
                if (seats > 1) {
                    seats--
                }
                checkSeats(seats)
                binding.tvPassengers.text = seats.toString()
            }
            binding.btnPlus.id -> {

                val seats = binding.tvPassengers.text.toString().toInt()
                // The count is capped at 4, so 3 becomes 4, while at 4 an error dialog shows and
                // the count is left unchanged.
                if (seats >= 4) {
                    showErrorDialog(message = "You can't select more than 4 seats")
                    return
                }
                val updated = seats + 1
                binding.tvPassengers.text = updated.toString()
                checkSeats(updated)
            }
            binding.textViewDepartureDate.id -> {
                departureDatePicker?.show(parentFragmentManager, "departure_date_picker")
            }
            binding.edtService.id -> {
                setParams()
                navigateToNext(R.id.action_busTicketMain_to_serviceListingFragment)
                return
            }
            binding.btnExchange.id -> {
                if (!binding.autoCompleteFrom.text.isNullOrBlank() && !binding.autoCompleteTo.text.isNullOrBlank()) {
                    // The swap uses `ss` as a temporary and runs only when both city fields hold
                    // text. Each name is split on single spaces, each word is lowercased, and its
                    // first letter is capitalised, so "NEW DELHI" displays as "New Delhi".
                    val ss = params?.selectedDeparture
                    params?.selectedDeparture = params?.selectedArrival
                    params?.selectedArrival = ss
                    binding.autoCompleteFrom.setText(
                        params?.selectedDeparture?.name?.split(" ")?.map { word ->
                            word.lowercase(Locale.US).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                        }?.joinToString(" "),
                    )
                    binding.autoCompleteTo.setText(
                        params?.selectedArrival?.name?.split(" ")?.map { word ->
                            word.lowercase(Locale.US).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                        }?.joinToString(" "),
                    )
                }
            }
            // Choosing the departure city requires a service first and opens city search with
            // fetch type 1.
            binding.autoCompleteFrom.id -> {
                if (!binding.edtService.text.isNullOrBlank()) {
                    setParams()
                    navigateToNext(
                        R.id.action_busTicketMain_to_searchCityFragment,
                        bundleOf(
                            "arg_fetch_type" to 1,
                        ),
                    )
                } else {
                    showErrorDialog(message = "Select Service first")
                }
            }

            // Choosing the arrival city requires a departure first and opens city search with
            // fetch type 0.
            binding.autoCompleteTo.id -> {
                if (!binding.autoCompleteFrom.text.isNullOrBlank()) {
                    setParams()
                    navigateToNext(
                        R.id.action_busTicketMain_to_searchCityFragment,
                        bundleOf(
                            "arg_fetch_type" to 0,
                        ),
                    )
                } else {
                    showErrorDialog(message = "Select Departure first")
                }
            }

            binding.btnSearch.id -> {

                // These are the same four checks as `validateForm`; with any field blank the tap
                // does nothing.
                if (binding.autoCompleteFrom.text.isNullOrBlank() || binding.autoCompleteTo.text.isNullOrBlank() || binding.edtService.text.isNullOrBlank() || binding.textViewDepartureDate.text.isNullOrBlank()) return
                val navDestination = if (navigateWithPopUp) {
                    R.id.action_busTicketMain_to_tripsList2
                } else {
                    R.id.action_busTicketMain_to_tripsList
                }
                setParams()
                navigateToNext(navDestination)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchTripBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a pending debounced `validateForm` from reading the binding after
        // it is cleared below, where `binding` would throw.
        disposable?.dispose()
        disposable = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to false when there are no arguments or the key is absent.
        navigateWithPopUp = arguments?.getBoolean("arg_popup", false) ?: false

        binding.checkWifi.isChecked = params?.hasWifi ?: false
        binding.checkAirCondition.isChecked = params?.hasAirCondition ?: false
        binding.checkLuxury.isChecked = params?.hasLuxurySeats ?: false
        binding.checkMultimedia.isChecked = params?.hasMultimedia ?: false

        // A missing service is written back into `params` as the "All Services" model with id "0",
        // so the service field is not blank whenever `params` exists.
        params?.apply {
            if (selectedService == null) {
                selectedService = BusTicketServiceModel("0", "All Services", null)
            }
            binding.edtService.setText(selectedService?.serviceName ?: "")
            binding.autoCompleteFrom.setText(selectedDeparture?.name ?: "")
            binding.autoCompleteTo.setText(selectedArrival?.name ?: "")
            binding.tvPassengers.text = passengers
            // A missing or zero date leaves the date field as laid out; a positive value is shown
            // as dd/MM/yyyy.
            val date = departureDate?.toLong() ?: 0L
            if (date > 0) {
                val text = CommonUtils.formatDate(date, "dd/MM/yyyy")
                binding.textViewDepartureDate.setText(text)
            }
        }

        // This is true only when the arguments carry a fetch type equal to the DEPARTURE ordinal.
        // With no arguments, the null result never equals it.
        val resetDepartureToArrival = arguments?.getInt("arg_fetch_type") == SearchCityFragment.FETCH_TYPE.DEPARTURE.ordinal
        if (resetDepartureToArrival) {
            // if departure city is changing then reset destination city
            binding.autoCompleteTo.setText("")
        }

        binding.btnMinus.setOnClickListener(this)
        binding.btnPlus.setOnClickListener(this)
        binding.btnExchange.setOnClickListener(this)
        binding.textViewDepartureDate.setOnClickListener(this)
        binding.edtService.setOnClickListener(this)
        binding.autoCompleteFrom.setOnClickListener(this)
        binding.autoCompleteTo.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)
        binding.edtService.setOnClickListener(this)
        // The watchers are added after the initial `setText` calls above, so filling the form does
        // not emit; the direct `validateForm` call at the end covers that initial state.
        binding.edtService.addTextChangedListener(this)
        binding.textViewDepartureDate.addTextChangedListener(this)

        binding.autoCompleteFrom.addTextChangedListener(this)
        binding.autoCompleteTo.addTextChangedListener(this)

        // The slider starts at the stored price bounds, or at 0 and 10000 when `params` lacks
        // them.
        val values = mutableListOf<Float>()
        values.add(params?.minPrice ?: 0F)
        values.add(params?.maxPrice ?: 10000F)
        binding.slider.values = values

        val currentValues = binding.slider.values
        // The first and last thumb values become the "Rs." labels, with 0 shown if the slider has
        // no values.
        binding.valuesFrom.text = "Rs. ${CommonUtils.formatCurrency(currentValues.firstOrNull()?.toDouble() ?: 0.0)}"
        binding.valuesTo.text = "Rs. ${CommonUtils.formatCurrency(currentValues.lastOrNull()?.toDouble() ?: 0.0)}"

        binding.slider.addOnChangeListener(
            object : RangeSlider.OnChangeListener {

                // Runs for every thumb movement, refreshing both labels and signalling the
                // debounce so the form is revalidated.
                override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
                    // Handle the change of the Range Slider values.
                    binding.valuesFrom.text = "Rs. ${CommonUtils.formatCurrency(slider.values.firstOrNull()?.toDouble() ?: 0.0)}"
                    binding.valuesTo.text = "Rs. ${CommonUtils.formatCurrency(slider.values.lastOrNull()?.toDouble() ?: 0.0)}"
                    userInputSubject.onNext("")
                }
            },
        )
        // Syncs the minus icon with the passenger count restored from `params`.
        checkSeats(binding.tvPassengers.text.toString().toInt())
        // A burst of edits produces a single `validateForm` call once 500 ms pass with no new
        // signal. It is delivered on the main thread because it touches views. An error is printed
        // and ends the subscription.
        disposable = userInputSubject.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ validateForm() }, { throwable -> throwable.printStackTrace() })
        // The picker's selections are UTC midnights, so they are formatted in UTC to give the day
        // picked.
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")

        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()

        builder.setTitleText("SELECT DATE")
        builder.setTheme(R.style.CalenderDatePickerStyle)
        // The picker opens with today preselected, as the UTC midnight of the local date.
        builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds())
        // One picker is built per view and opens preselected on today. Confirming writes the date
        // text, which fires the text watcher and so revalidates the form.
        departureDatePicker = builder.build()
        departureDatePicker?.addOnPositiveButtonClickListener { selection ->
            val dateString: String = dateFormatter.format(Date(selection))
            binding.textViewDepartureDate.setText(dateString)
        }

        validateForm()
    }

    /**
     * The search button is enabled only when the date, service, departure and arrival fields all
     * hold non-blank text.
     */
    fun validateForm() {
        val formValid = !binding.textViewDepartureDate.text.isNullOrBlank() &&
            !binding.edtService.text.isNullOrBlank() &&
            !binding.autoCompleteFrom.text.isNullOrBlank() &&
            !binding.autoCompleteTo.text.isNullOrBlank()
        binding.btnSearch.isEnabled = formValid
    }

    /**
     * Connectivity changes do not affect this form.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Fires for the service, date and both city fields; the edited text itself is not used, only
     * the signal.
     */
    override fun afterTextChanged(s: Editable?) {
        userInputSubject.onNext("")
    }
}
