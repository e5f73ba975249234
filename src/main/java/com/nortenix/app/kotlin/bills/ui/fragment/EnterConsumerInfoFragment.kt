/*
 * Collects a consumer number for one biller branch, checks it against a regex and requests the
 * bill through the shared BillsDueViewModel. getInstance puts the arguments in a bundle, and
 * onViewCreated reads them into fields that initView, setListeners and the fetch path all use, so
 * those fields must be set before any of them run. Recently used numbers are stored as JSON in the
 * "bot_data" preferences, under a key built from the branch id. showRefNumList shows them as
 * selectable chips, and updateRefNumList rewrites them after each successful fetch. A successful
 * fetch either passes control to the listener for OTP entry or navigates to bill details.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.databinding.FragmentEnterConsumerInfoBinding
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
import com.nortenix.app.kotlin.bills.data.model.FetchBillRequest
import com.nortenix.app.kotlin.bills.data.model.response.FetchBillResponse
import com.nortenix.app.kotlin.bills.data.model.response.OTPConfig
import com.nortenix.app.kotlin.bills.ui.groupie.items.ItemConsumerNumber
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.chat.bot.BotItemHelper
import com.nortenix.app.kotlin.chat.bot.model.BotLocalUserData
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EnterConsumerInfoFragment : BaseFragment(), OnItemClickListener {
    companion object {
        /**
         * Holds the fragment most recently built by getInstance. onDestroy clears it only while it
         * still points at the fragment being destroyed, so destroying an older fragment does not
         * drop a newer one.
         */
        private var instance: EnterConsumerInfoFragment? = null
        const val MERCHANT_ID = "merchant_id"
        const val BRANCH_ID = "branch_id"
        const val CONSUMER_NUMBER_LABEL = "consumer_number_label"
        const val CONSUMER_NUMBER_REGEX = "consumer_number_regex"
        /**
         * The four strings go into the arguments bundle, but the listener is only assigned to a
         * field and is never put in the bundle.
         */
        fun getInstance(merchantId: String?, branchId: String?, consumerNumberLabel: String?, consumerNumberRegex: String?, listener: EnterConsumerInfoBottomSheetListener?): EnterConsumerInfoFragment {
            val fragment = EnterConsumerInfoFragment()
            fragment.listener = listener
            val bundle = Bundle()
            bundle.putString(MERCHANT_ID, merchantId)
            bundle.putString(BRANCH_ID, branchId)
            bundle.putString(CONSUMER_NUMBER_LABEL, consumerNumberLabel)
            bundle.putString(CONSUMER_NUMBER_REGEX, consumerNumberRegex)
            fragment.arguments = bundle
            instance = fragment
            return instance!!
        }
    }

    /**
     * Reading binding throws outside the span from onCreateView to onDestroyView, because _binding
     * is null then.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentEnterConsumerInfoBinding? = null
    private var merchantId: String? = null
    /**
     * Set only in onViewCreated, and only when arguments exist; reading it before that throws.
     */
    internal lateinit var branchId: String
    private lateinit var consumberNumberLabel: String
    private lateinit var consumberNumberRegex : String

    private fun fetchBill() {
        (activity as? BillsDueMainActivity)?.showProgressDialog()
        // The request pairs branchId with the number currently typed, and reObserve ties the
        // result to the view's lifecycle. The progress dialog is hidden as soon as any result
        // arrives.
        billsDueViewModel.fetchBill(FetchBillRequest(branchId, binding.etConsumerNumber.text.toString())).reObserve(viewLifecycleOwner) {
            (activity as? BillsDueMainActivity)?.hideProgressDialog()
            if (it.success) {
                val response = it.data as FetchBillResponse?
                updateRefNumList(response?.paymentRequest)
                // The action is compared by the enum's name string, so only an exact
                // "OTP_REQUIRED" opens OTP entry. Every other value, or a null response, takes the
                // navigation path.
                if (response?.fetchBillAction == FetchBillAction.OTP_REQUIRED.toString()) {
                    openOTPBottomSheet(response?.otpConfig)
                } else {
                    // The chat-side fetch starts first and is not awaited, then the listener is
                    // told to dismiss, and then bill details opens with the payment request in its
                    // bundle.
                    fetchBillForChat(response?.paymentRequest)
                    listener?.onDismiss()
                    findNavController().navigate(R.id.billDetails, bundleOf("payment_request" to response?.paymentRequest))
                }
            } else {
                (activity as? BillsDueMainActivity)?.apply {
                    // handleErrors gives back an error whose message is shown in a dialog.
                    // Confirming that dialog dismisses through the listener, and the negative
                    // action does nothing.
                    handleErrors(it) { error ->
                        (activity as? BillsDueMainActivity)?.apply {
                            showErrorDialog(null, error.message, object : BaseDialog.DialogCloseListener<Any?> {
                                override fun onPositiveAction(value: Any?) {
                                    this@EnterConsumerInfoFragment.listener?.onDismiss()
                                }

                                override fun onNegativeAction(value: Any?) {}
                            })
                        }

                    }
                }
            }
        }
    }

    private fun fetchBillForChat(paymentRequest: PaymentRequest?) {
        // Runs BotItemHelper.getMerchantBill on the IO dispatcher and does not wait for it. The id
        // sent is mapId for a one-link request and the request id otherwise, and either one
        // becomes an empty string when null.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                BotItemHelper.instance.getMerchantBill(
                    ChatHelper.attachDomain(branchId), if (paymentRequest?.isOneLinkRequest() == true) paymentRequest.mapId.orEmpty() else paymentRequest?.id.orEmpty()
                )
            }

        }
    }

    internal val billsDueViewModel by sharedViewModel<BillsDueViewModel>()
    fun hideSoftKeyboardBottomSheet(view: View) {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flag 0 passes no extra hide options, and the window token comes from the view passed
        // in.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun initView() {
        // The label goes into the description in lowercase and into the field label unchanged.
        binding.txtEnterConsumerNumber.text = getString(R.string.bills_bottom_sheet_desc, consumberNumberLabel.lowercase())
        binding.txtLabel.text = consumberNumberLabel
        showRefNumList()
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        TODO("Not yet implemented")
    }

    private fun openOTPBottomSheet(otpConfig : OTPConfig?) {
        // Sends the typed number and the OTP length to the listener. The length falls back to 4
        // when the config or its length is null.
        listener?.onShowEnterOTPFragment(binding.etConsumerNumber.text.toString(), otpConfig?.otpLength ?: 4)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment system adds the returned root to the container.
        _binding = FragmentEnterConsumerInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older fragment from clearing a newer one's reference.
        if (instance === this) instance = null
    }

    private fun setListeners() {
        binding.btnNext.setOnClickListener {
            // Empty input and input that fails the regex set the same error, so the user gets one
            // message for both. Only input that passes both checks calls fetchBill.
            if (binding.etConsumerNumber.text.isNullOrEmpty() || binding.etConsumerNumber.text.length < 1) {
                binding.lytConsumerNumber.error = "Please enter valid value"
            } else {
                val textValue = binding.etConsumerNumber.text.toString()
                // Regex.matches needs the whole text to match, not just part of it. With the
                // default pattern, "12-34" passes and "12/34" fails.
                if(!Regex(consumberNumberRegex).matches(textValue)){
                    binding.lytConsumerNumber.error = "Please enter valid value"
                }else {
                    fetchBill()
                }
            }
        }
    }


    /**
     * Nothing is added when no data is saved or the list is empty. Otherwise a description line
     * and a horizontal scroll view holding one chip per saved number are appended to the end of
     * lytContent.
     */
    private fun showRefNumList() {
        val key = ChatHelper.attachDomain(branchId)
        val data = CommonSharedPrefUtils.getInstance("bot_data").getString(key,null)?.run{
            Gson().fromJson<BotLocalUserData>(this, object : TypeToken<BotLocalUserData>() {}.type)
        }
        if (data != null) {
            if(!data.recentRefNumList.isNullOrEmpty()){
                val layoutParamsParent = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                val chipGroupDescription = TextView(binding.lytContent.context)
                chipGroupDescription.text = "Your recently used $consumberNumberLabel(s):"
                chipGroupDescription.typeface = ResourcesCompat.getFont(chipGroupDescription.context, R.font.lato_regular)
                chipGroupDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.lytContent.context.resources.getDimension(R.dimen._12ssp))
                chipGroupDescription.layoutParams = layoutParamsParent

                val horizontalScrollView = HorizontalScrollView(binding.lytContent.context)
                horizontalScrollView.layoutParams = layoutParamsParent
                val refNumChipGroup = ChipGroup(binding.lytContent.context)
                // A single-line group keeps the chips in one row that scrolls sideways, and single
                // selection leaves at most one chip checked.
                refNumChipGroup.isSingleLine = true
                refNumChipGroup.isSingleSelection = true
                // Checking a chip clears the field, copies in the chip's text and scrolls the chip
                // into view inside the HorizontalScrollView.
                refNumChipGroup.setOnCheckedChangeListener { group, checkedId ->
                    val chip = group.findViewById<Chip>(checkedId)
                    chip?.let { _chip ->
                        binding.etConsumerNumber.apply {
                            text.clear()
                            if (_chip.isChecked) {
                                setText(_chip.text)
                                val parent = group.parent
                                if (parent is HorizontalScrollView) {
                                    parent.requestChildFocus(_chip, _chip)
                                }
                            }
                        }
                    }
                }
                data.recentRefNumList.forEach { refNum ->
                    val chip = Chip(binding.lytContent.context)
                    chip.text = refNum
                    chip.typeface = ResourcesCompat.getFont(chip.context, R.font.lato_regular)
                    chip.isCheckable = true
                    chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.lytContent.context.resources.getDimension(R.dimen._12ssp))
                    // A tap sets the chip checked rather than toggling it, so tapping the chip
                    // that is already selected keeps it selected.
                    chip.setOnClickListener { view ->
                        (view as? Chip)?.isChecked = true
                    }
                    // Long press removes the number from the saved list
                    chip.setOnLongClickListener {
                        (it as? Chip)?.let { _chip ->
                            _chip.isChecked = false
                            // The shortened list is saved at once under the same key. When the
                            // last chip goes, the description and the scroll view are removed
                            // together so no empty row is left.
                            data.recentRefNumList.remove(_chip.text)
                            CommonSharedPrefUtils.getInstance("bot_data").edit().putString(key, Gson().toJson(data)).apply()
                            refNumChipGroup.removeView(chip)
                            if(refNumChipGroup.childCount == 0) {
                                binding.lytContent.removeView(chipGroupDescription)
                                binding.lytContent.removeView(horizontalScrollView)
                            }
                        }
                        return@setOnLongClickListener true
                    }
                    refNumChipGroup.addView(chip)
                }
                horizontalScrollView.addView(refNumChipGroup)
                binding.lytContent.addView(chipGroupDescription)
                binding.lytContent.addView(horizontalScrollView)
            }
        }
    }

    /**
     * Starts from an empty list when nothing is saved. A new number goes to the front, and a
     * number already in the list keeps its old place rather than moving up. Example: with [A, B],
     * entering B leaves [A, B], and entering C gives [C, A, B].
     */
    private fun updateRefNumList(paymentRequest: PaymentRequest?) {
        val key = ChatHelper.attachDomain(branchId)
        var data = CommonSharedPrefUtils.getInstance("bot_data").getString(key,null)?.run{
            Gson().fromJson<BotLocalUserData>(this, object : TypeToken<BotLocalUserData>() {}.type)
        }
        if(data == null) data = BotLocalUserData(arrayListOf())
        if(!data.recentRefNumList!!.contains(binding.etConsumerNumber.text.toString())){
            data.recentRefNumList!!.add(0, binding.etConsumerNumber.text.toString())
        }
        // Trims one entry once the list passes five. For example, six entries become five by
        // dropping the last, oldest one.
        if (data.recentRefNumList!!.size > 5) {
            // Only one entry is ever dropped per call, which is enough because at most one number
            // is added per call.
            data.recentRefNumList!!.removeAt(data.recentRefNumList!!.size - 1)
        }
        CommonSharedPrefUtils.getInstance("bot_data").edit().putString(key, Gson().toJson(data)).apply()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing values fall back to an empty merchant id and branch id, the label "Customer
        // Number" and a pattern that accepts 1 to 100 letters, digits, spaces or hyphens. If there
        // is no arguments bundle at all, the lateinit fields stay unset.
        arguments?.let {
            merchantId = it.getString(MERCHANT_ID) ?: ""
            branchId = it.getString(BRANCH_ID) ?: ""
            consumberNumberLabel = it.getString(CONSUMER_NUMBER_LABEL) ?: "Customer Number"
            consumberNumberRegex = it.getString(CONSUMER_NUMBER_REGEX) ?: "[A-Za-z0-9 -]{1,100}$"
        }

        // keep the keyboard hidden when the screen opens
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Runs after the fields are read, because initView and setListeners both use the label,
        // the regex and branchId.
        initView()
        setListeners()
    }

    /**
     * Only OTP_REQUIRED is compared in this fragment, and its name is matched against the
     * response's fetchBillAction string.
     */
    enum class FetchBillAction {
        MERCHANT_BILLER, ONE_LINK_BILLER, OTP_REQUIRED
    }

    var listener: EnterConsumerInfoBottomSheetListener? = null

    /**
     * Implemented by the host. onShowEnterOTPFragment gets the typed number and OTP length.
     * onDismiss is called before navigating to bill details and when the error dialog is
     * confirmed.
     */
    interface EnterConsumerInfoBottomSheetListener {
        fun onShowEnterOTPFragment(consumerNumber : String?, otpLength : Int)
        fun onDismiss()
    }



    override fun onItemClick(item: Item<*>, view: View) {
        // Copies the clicked item's number into the field. The cast throws for any item that is
        // not an ItemConsumerNumber.
        binding.etConsumerNumber.setText((item as ItemConsumerNumber).number)
    }
}
