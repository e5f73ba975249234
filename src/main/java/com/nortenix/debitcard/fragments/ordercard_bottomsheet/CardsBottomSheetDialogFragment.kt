package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import com.nortenix.common.reObserve

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nortenix.app.R
import com.nortenix.common.reObserve
import com.nortenix.debit_card_management.getCardChargesFormatted
import com.nortenix.debit_card_management.databinding.BottomSheetLayoutBinding
import com.nortenix.debitcard.adapter.BottomSheetPagerAdapter
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.SecurityParams
import com.nortenix.debitcard.viewmodel.CardsManagementViewModel
import com.nortenix.debitcard.viewmodel.DebitCardViewModel
import com.zhpan.indicator.IndicatorView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CardsBottomSheetDialogFragment: BottomSheetDialogFragment() {
    internal val debitCardViewModel: DebitCardViewModel by sharedViewModel()
    internal val cardsManagementViewModel: CardsManagementViewModel by sharedViewModel()

    var transactionAmount: String? = null
    var baseCardFragmentListener: BaseCardFragment.BaseCardFragmentListenerListener? = null

    internal val securityParams = SecurityParams()
    var requestCard: Boolean = false
    internal var _binding: BottomSheetLayoutBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!
    internal lateinit var selectedCard: DebitCard
    lateinit var debitCardsList: ArrayList<DebitCard>

    lateinit var viewPagerAdapter: BottomSheetPagerAdapter

    private var viewPagerFragmentsList: MutableList<Fragment> = mutableListOf()

    internal lateinit var viewPagerCards: ViewPager2
    internal lateinit var indicatorView: IndicatorView


    companion object {
        val TAG: String = CardsBottomSheetDialogFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The hosting activity must implement BaseCardFragmentListenerListener; otherwise
        // attaching fails at once with a ClassCastException naming the activity.
        baseCardFragmentListener = try {
            context as BaseCardFragment.BaseCardFragmentListenerListener
        } catch (e: ClassCastException) {
            throw ClassCastException((activity.toString() + " must implement BaseCardFragmentListenerListener"))
        }
    }

    override fun getTheme(): Int = co.weldania.core.R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomSheetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "debitCardsList" argument the method returns here, so the pager, buttons and
        // address observers are never set up and the sheet shows only the bare layout.
        debitCardsList = arguments?.getParcelableArrayList<DebitCard>("debitCardsList") ?: return



        // observe address value
        reObserve(cardsManagementViewModel.address, viewLifecycleOwner, Observer { address ->
            binding.txtAddress.text = address
        })


        // Insertion order fixes page positions: 0 is VISA_PHYSICAL, 1 VISA_VIRTUAL, 2
        // PAYPAK_PHYSICAL. The initial updateVisaPhysicalState() call below assumes page 0 is the
        // Visa physical card.
        viewPagerFragmentsList.add(CardBottomSheetViewPagerFragment
                .newInstance("VISA_PHYSICAL"))

        viewPagerFragmentsList.add(CardBottomSheetViewPagerFragment
                .newInstance("VISA_VIRTUAL"))

        viewPagerFragmentsList.add(CardBottomSheetViewPagerFragment
                .newInstance("PAYPAK_PHYSICAL"))

        viewPagerAdapter = BottomSheetPagerAdapter(
                childFragmentList = viewPagerFragmentsList,
                activity = requireActivity()
        )

        viewPagerCards = view.findViewById(R.id.viewPagerCards)
        viewPagerCards.adapter = viewPagerAdapter
        indicatorView = view.findViewById(R.id.indicatorView)

        val mIndicatorColor = Color.parseColor("#8C6C6D72")
        val mCheckedIndicatorColor = Color.parseColor("#F08932")

        indicatorView
                .setSliderColor(mIndicatorColor, mCheckedIndicatorColor)
                .setSlideMode(3)
                .setIndicatorStyle(0)
                .setPageSize(viewPagerCards.adapter!!.itemCount)
                .notifyDataChanged()

        indicatorView.visibility = if (indicatorView.pageSize < 2) View.GONE else View.VISIBLE

        viewPagerCards.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                indicatorView.onPageSelected(position)

                // Position indexes this list directly, so it must stay the same list, in the same
                // order, that the adapter was given.
                val fragment = viewPagerFragmentsList[position]


                // A missing or unknown cardType matches no branch and leaves the previous page's
                // text, button state and selectedCard in place.
                when(fragment.arguments?.getString("cardType")) {
                    "PAYPAK_PHYSICAL" -> {
                        // A new DebitCard is created on every page change, so a cardstatus set
                        // while on another page does not carry over.
                        selectedCard = DebitCard(cardtype = "PAYPAK_PHYSICAL")
                        binding.txtVisaCard.text = getString(R.string.paypak_debit_card)
                        binding.txtDesc.text = getString(R.string.paypak_debit_card_desc)
                        binding.txtCardCharges.text = this@CardsBottomSheetDialogFragment.getCardChargesFormatted("PAYPAK_PHYSICAL")

                        updatePhysicalCardsStatusView()

                    }

                    "VISA_PHYSICAL" -> {
                        updateVisaPhysicalState()
                    }

                    "VISA_VIRTUAL" -> {
                        selectedCard = DebitCard(cardtype = "VISA_VIRTUAL")
                        binding.txtVisaCard.text = getString(R.string.visa_virtual_card)
                        binding.txtDesc.text = getString(R.string.visa_virtual_card_desc)
                        binding.txtCardCharges.text = this@CardsBottomSheetDialogFragment.getCardChargesFormatted("VISA_VIRTUAL")

                        // check if we have an active virtual card
                        val activeVirtual = debitCardsList.any {
                            it.cardtype.equals("VISA_VIRTUAL", true) && it.cardstatus.equals("ACTIVE", true)
                        }

                        // check if we have a fresh virtual card
                       val freshVirtual = debitCardsList.any {
                            it.cardtype.equals("VISA_VIRTUAL", true) && it.cardstatus.equals("FRESH_CARD", true)
                        }


                        // Active is checked before fresh; both show the same blocked UI and differ
                        // only in the status recorded on selectedCard.
                        if (activeVirtual) {
                            // disable button
                            binding.btnOrder.isEnabled = false

                            binding.cardViewCardStatus.visibility = View.VISIBLE
                            // hide address UI
                            binding.cardViewAddress.visibility = View.GONE

                            // show active card status
                            binding.txtCardStatusHeading.text = getString(R.string.have_active_card)
                            binding.txtCardStatusDesc.text = getString(R.string.freeze_virtual_card)

                            selectedCard.cardstatus = "ACTIVE"
                        } else if (freshVirtual) {
                            // disable button
                            binding.btnOrder.isEnabled = false

                            binding.cardViewCardStatus.visibility = View.VISIBLE
                            // hide address UI
                            binding.cardViewAddress.visibility = View.GONE

                            // show active card status
                            binding.txtCardStatusHeading.text = getString(R.string.have_active_card)
                            binding.txtCardStatusDesc.text = getString(R.string.freeze_virtual_card)

                            selectedCard.cardstatus = "FRESH_CARD"


                        } else {
                            binding.btnOrder.isEnabled = true

                            // hide address UI
                            binding.cardViewAddress.visibility = View.INVISIBLE

                            // hide active card status
                            binding.cardViewCardStatus.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // now update the ui according to recently active page
        updateVisaPhysicalState()

        view.findViewById<Button>(R.id.btnOrder).setOnClickListener {
            // Only this button sets requestCard; the other dismiss paths (status card, transfer
            // result) leave it false, so it tells an order apart from other
            // closes.
            requestCard = true
            dismiss()
        }

        binding.cardViewCardStatus.setOnClickListener {
            dismiss()
        }

        binding.ivEditAddress.setOnClickListener(AddressClickListener(this))

        // Any non-null transfer result closes the sheet; null values are ignored.
        reObserve(debitCardViewModel.debitCardW2WTransfer, viewLifecycleOwner, Observer { result ->
            if (result != null) dismiss()
        })

        // refresh address
        getAndUpdateAddress()
    }

    fun getAndUpdateAddress() {
        // Each call registers a new observation. Only a non-null success value updates the shared
        // address, and the observer above then writes it to txtAddress; a failed or empty result
        // leaves the previous address shown.
        reObserve(debitCardViewModel.getAddress(), viewLifecycleOwner, Observer { result ->
            result?.takeIf { it.success }?.data?.let { cardsManagementViewModel.address.value = it }
        })
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // The sheet is expanded when the dialog is shown. If the design_bottom_sheet view is not
        // found, it keeps its default state.
        dialog.setOnShowListener {
            // expand the sheet fully once shown
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(com.nortenix.app.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result for request code 5880 refreshes the address whatever resultCode is.
        if (requestCode == 5880)
            getAndUpdateAddress()
    }

    /**
     * Shared by both physical pages, so an existing PayPak card also blocks ordering a Visa
     * physical card, and the reverse. Matching ignores case. Precedence: active PayPak, fresh
     * PayPak, active Visa, fresh Visa; the first match decides the message and the status set on
     * selectedCard.
     */
    fun updatePhysicalCardsStatusView() {
        // check active or fresh paypak and visa cards
        val activePaypak = debitCardsList.any {
            it.cardtype.equals("PAYPAK_PHYSICAL", true) && it.cardstatus.equals("ACTIVE", true)
        }

        val freshlyIssuedPaypak = debitCardsList.any {
            it.cardtype.equals("PAYPAK_PHYSICAL", true) && it.cardstatus.equals("FRESH_CARD", true)
        }

        val activeVisaPhysical = debitCardsList.any {
            it.cardtype.equals("VISA_PHYSICAL", true) && it.cardstatus.equals("ACTIVE", true)
        }

        val freshlyIssuedVisaPhysical = debitCardsList.any {
            it.cardtype.equals("VISA_PHYSICAL", true) && it.cardstatus.equals("FRESH_CARD", true)
        }

        if (activePaypak) {
            // disable button
            binding.btnOrder.isEnabled = false

            binding.cardViewCardStatus.visibility = View.VISIBLE

            // hide address UI
            binding.cardViewAddress.visibility = View.GONE

            // show active card status UI
            binding.txtCardStatusHeading.text = getString(R.string.have_active_card)
            binding.txtCardStatusDesc.text = getString(R.string.freeze_paypak_to_order)

            // Must run after selectedCard has been replaced for the current page, or the status
            // would land on the previous page's card.
            selectedCard.cardstatus = "ACTIVE"
        } else if (freshlyIssuedPaypak) {
            // disable button
            binding.btnOrder.isEnabled = false

            binding.cardViewCardStatus.visibility = View.VISIBLE

            // hide address UI
            binding.cardViewAddress.visibility = View.GONE

            // show active card status UI
            binding.txtCardStatusHeading.text = getString(R.string.have_active_card)
            binding.txtCardStatusDesc.text = getString(R.string.freeze_paypak_to_order)

            selectedCard.cardstatus = "FRESH_CARD"
        } else if (activeVisaPhysical) {
            // disable button
            binding.btnOrder.isEnabled = false

            binding.cardViewCardStatus.visibility = View.VISIBLE

            // hide address UI
            binding.cardViewAddress.visibility = View.GONE

            // show active card status UI
            binding.txtCardStatusHeading.text = getString(R.string.have_active_card)
            binding.txtCardStatusDesc.text = getString(R.string.freeze_visa_debit_card)

            selectedCard.cardstatus = "ACTIVE"
        } else if(freshlyIssuedVisaPhysical) {
            // disable button
            binding.btnOrder.isEnabled = false

            binding.cardViewCardStatus.visibility = View.VISIBLE

            // hide address UI
            binding.cardViewAddress.visibility = View.GONE

            // show active card status UI
            binding.txtCardStatusHeading.text = getString(R.string.have_active_card)
            binding.txtCardStatusDesc.text = getString(R.string.freeze_visa_debit_card)

            selectedCard.cardstatus = "FRESH_CARD"
        } else {
            binding.btnOrder.isEnabled = true

            // show address UI
            binding.cardViewAddress.visibility = View.VISIBLE

            // hide active card status UI
            binding.cardViewCardStatus.visibility = View.GONE
        }
    }

    fun updateVisaPhysicalState() {
        // Page 0 has no change event when the sheet opens, so this is called both from
        // onPageSelected and directly from onViewCreated.
        selectedCard = DebitCard(cardtype = "VISA_PHYSICAL")
        binding.txtVisaCard.text = getString(R.string.visa_card)
        binding.txtDesc.text = getString(R.string.visa_card_desc)
        binding.txtCardCharges.text = this@CardsBottomSheetDialogFragment.getCardChargesFormatted("VISA_PHYSICAL")

        updatePhysicalCardsStatusView()
    }

}
