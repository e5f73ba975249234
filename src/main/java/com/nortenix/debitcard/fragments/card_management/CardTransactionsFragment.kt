/*
 * Shows a debit card's transactions for a date range that starts as the last three months.
 * onViewCreated reads the card from the "card" argument and fills the card labels. It attaches an
 * observer for the total spent and computes the default range from MyTrueTimeRx time. It gives the
 * from-date and to-date labels picker listeners that receive this fragment, a UTC formatter pair
 * and a shared holder. Last, it adds a history fragment obtained from the base listener.
 */
package com.nortenix.debitcard.fragments.card_management

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.weldania.core.R as CoreR
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.datepicker.CalendarConstraints
import com.nortenix.app.R
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.constants.AppConstants
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.debit_card_management.databinding.FragmentCardTransactionsBinding
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCard
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

class CardTransactionsFragment : BaseCardFragment() {

    private var _binding: FragmentCardTransactionsBinding? = null

    /**
     * Selected range in epoch milliseconds, starting equal to minDate and maxDate.
     */
    var currentlySelectedFromDate:Long? = null
    var currentlySelectedToDate:Long? = null

    /**
     * Bounds of the allowed range, set on each onViewCreated: minDate is three months before now,
     * maxDate is now.
     */
    var minDate:Long? = null
    var maxDate: Long? = null

    /**
     * dd-MM-yyyy text in the device time zone; it must be set before the history fragment is
     * requested, or reading it throws for an uninitialized lateinit.
     */
    lateinit var startDate:String
    lateinit var endDate:String

    // This property is only valid between onCreateView and
    // onDestroyView.
    internal val binding get() = _binding!!



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCardTransactionsBinding.inflate(inflater, container, false)
        val root: View = binding.root


        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("Card Transactions")

        arguments?.also {
            it.getParcelable<DebitCard>("card")?.let {
                debitCard = it
                binding.txtCardNumber.text = getString(R.string.circles) + ' ' + debitCard?.cardnumberlastdigits

                AppConstants.General.TOTAL_SPENT_VALUE = ""

                val totalAmountSpentLiveData = cardsManagementViewModel.totalAmountSpent

                totalAmountSpentLiveData.reObserve(viewLifecycleOwner,CardTransactionsTotalSpentObserver(this,binding))



                // Matches only a card type stored in lowercase, such as paypak_physical; other
                // types keep the layout's default name and image.
                if(debitCard?.cardtype == "PAYPAK_PHYSICAL".lowercase(Locale.getDefault())){
                    //change card name
                    binding.txtCardName.text = getString(R.string.nortenix_paypak_card)
                    binding.ivCard.setImageDrawable(resources.getDrawable(R.drawable.ic_paypak_small))
                }


                // get the range
                //set date
                val calendarStart = Calendar.getInstance()
                calendarStart.timeInMillis = MyTrueTimeRx.now().time
                // Calendar clamps the day when the target month is shorter, so 31 May minus three
                // months gives 28 or 29 Feb.
                calendarStart.add(Calendar.MONTH, -3)

                val calendarEnd = Calendar.getInstance()
                calendarEnd.timeInMillis = MyTrueTimeRx.now().time
                minDate = calendarStart.timeInMillis
                maxDate = calendarEnd.timeInMillis
                currentlySelectedFromDate = minDate
                currentlySelectedToDate = maxDate

                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                // These strings are what the history fragment receives; the labels set from them
                // are overwritten below by the locale's default format.
                startDate = sdf.format(minDate)
                endDate = sdf.format(maxDate)
                binding.txtFromDate.text = startDate
                binding.txtToDate.text = endDate


                //show date in DateFormat.DEFAULT format which is:
                //eg: Nov 10, 2020
                val dateFormatDefault = DateFormat.getDateInstance(DateFormat.DEFAULT)
                var formattedDate = dateFormatDefault.format(minDate)

                binding.txtFromDate.text = formattedDate
                formattedDate = dateFormatDefault.format(maxDate)
                binding.txtToDate.text = formattedDate
                val dateFormatDefault2 = DateFormat.getDateInstance(DateFormat.DEFAULT)
                // shared between the from-date and to-date click listeners
                val rangeValidatorObject = Ref.ObjectRef<String>()
                val sdf2 = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                // The pickers hand back UTC midnights, so their formats read them in UTC.
                sdf2.timeZone = TimeZone.getTimeZone("UTC")
                dateFormatDefault2.timeZone = TimeZone.getTimeZone("UTC")
                binding.txtFromDate.setOnClickListener(
                    CardTransactionsFromDateClickListener(
                        this,
                        sdf2,
                        rangeValidatorObject,
                        dateFormatDefault2
                    )
                )

                binding.txtToDate.setOnClickListener(
                    CardTransactionsToDateClickListener(
                        this,
                        sdf2,
                        rangeValidatorObject,
                        dateFormatDefault2
                    )
                )


                //set the history section fragment
                var frag: BaseFragment? = null
                // With no base listener, frag stays null and no history section is added; a card
                // without a card number throws on the non-null assertion. The last argument joins
                // type and digits, so debit and 1234 give debit_1234.
                baseCardFragmentListener?.apply {
                    frag = this
                        .getDCTransHistoryFragment(debitCard?.cardnumber!!,startDate,endDate, debitCard?.cardtype + "_" + debitCard?.cardnumberlastdigits)
                }

                frag?.let { historyFragment ->


                    childFragmentManager.beginTransaction()
                        .add(R.id.transactionHistoryFragment, historyFragment, historyFragment.javaClass.simpleName)
                        .commit();
                }

            }
        }



    }


    /**
     * Loads the raw loader animation into ivLoader, circle-cropped and cross-faded, through the
     * application context rather than this fragment; it throws if called after onDestroyView.
     */
    fun showLoader() {
        //show loader
        Glide.with(NorteNixApplication.getInstance()).load(CoreR.raw.searching_loader)
            .apply(
                RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false).circleCrop()
            ).transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivLoader)
        binding.ivLoader.visibility = View.VISIBLE
    }



    /**
     * Picker validator that allows days from minDate to maxDate inclusive, so with 100 and 200
     * both ends are valid and 201 is not; it is Parcelable so CalendarConstraints can save and
     * restore it.
     */
    class RangeValidator(var minDate:Long, var maxDate:Long):
        CalendarConstraints.DateValidator {


        override fun isValid(date: Long): Boolean {
            return (minDate <= date && maxDate >= date)
        }

        override fun describeContents() = 0


        /**
         * Writes minDate and then maxDate; createFromParcel must read them back in this same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(minDate)
            dest.writeLong(maxDate)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as the static field that Parcelable lookup needs; Kotlin
             * evaluates the two readLong calls left to right, so the first one is minDate.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<RangeValidator> {
                override fun createFromParcel(parcel: Parcel) = RangeValidator(parcel.readLong(), parcel.readLong())

                override fun newArray(size: Int): Array<RangeValidator?> = arrayOfNulls(size)
            }
        }
    }

}
