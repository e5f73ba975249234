/*
 * Shows one subscribed bill passed in through the fragment arguments and lets the user rename its
 * alias or unsubscribe from it. onViewCreated reads the PaymentRequest, then initViews fills the
 * read-only fields and logo, and setListeners wires the two buttons. Both buttons call
 * subUnSubMerchantBill on the activity-shared BillsDueViewModel, with true to keep the bill and
 * save the alias or false to unsubscribe. Each then observes the result behind a progress dialog
 * and navigates only on success. The binding exists only between onCreateView and onDestroyView.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.dialog.UnsubscribeBillDialog
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.databinding.FragmentBillUpdateAliasBinding
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.nortenix.common.api.ServiceGenerator

class BillUpdateAliasFragment : BaseFragment() {
    /**
     * Backing field for the view binding, assigned in onCreateView and cleared in onDestroyView;
     * the non-null binding getter throws if it is read outside that window.
     */
    private var _binding: FragmentBillUpdateAliasBinding? = null
    private val binding: FragmentBillUpdateAliasBinding
        get() = _binding!!


    internal val chatBotViewModel: ChatBotViewModel by sharedViewModel()

    /**
     * Scoped to the hosting activity through Koin's sharedViewModel, so other fragments of the
     * same activity share this instance and its state.
     */
    internal val billsDueViewModel: BillsDueViewModel by sharedViewModel()

    /**
     * Filled from the "paymentRequest" argument and read by initViews and both button handlers; it
     * stays null when the fragment has no arguments.
     */
    var paymentRequest: PaymentRequest? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentBillUpdateAliasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BillsDueMainActivity)?.toolbar?.setTitle(getString(R.string.edit))


        // This must run before initViews, because initViews reads paymentRequest to fill the
        // fields.
        arguments?.let {
            paymentRequest = it.getSerializable("paymentRequest") as PaymentRequest
        }

        initViews()
        setListeners()

    }

    private fun initViews() {
        binding.txtMerchantName.setText(paymentRequest?.branchName)
        // A branchNortenixId of 1234 displays as "1234@walletapp".
        binding.txtMerchantNortenixId.setText("${paymentRequest?.branchNortenixId}@walletapp")
        binding.txtConsumerName.setText(paymentRequest?.consumerName)
        binding.txtConsumerNumber.setText(paymentRequest?.referenceNumber)
        // The empty-string fallback leaves the field blank instead of passing null when the bill
        // has no alias.
        binding.etAlias.setText(paymentRequest?.billAlias ?: "")



        ImageLoader.loadCircularImage(
            paymentRequest?.branchName,
            ServiceGenerator.host("https://attachment.walletapp.example:8443/fileUploader/download/UPLOAD_DIRECTORY/MERCHANT/ORIGINAL/${paymentRequest?.branchId}.png"),
            binding.txtHeaderLogo
        )

        // Each edit clears any inline error left by a rejected save and enables the save button
        // again.
        binding.etAlias.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.lytTextInput.error = null
                binding.btnSave.isEnabled = true
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    private fun setListeners() {
        binding.btnSave.setOnClickListener {
            if (validateFields()) {
                showProgressDialog()
                // The true flag keeps the subscription while sending the new alias, and an empty
                // field is sent as null. For example, "" becomes null, while "Home" is sent as
                // "Home".
                billsDueViewModel.subUnSubMerchantBill(
                    ChatHelper.attachDomain(paymentRequest?.branchId),
                    paymentRequest?.referenceNumber!!,
                    true,
                    if (binding.etAlias.text.length != 0) binding.etAlias.text.toString() else null,

                    ).reObserve(this@BillUpdateAliasFragment, { it ->
                    hideProgressDialog()
                    // The call succeeds only when the success flag is set and the returned data is
                    // true, matching the subscribe flag that was sent.
                    if (it.success && it.data == true) {
                        findNavController().navigate(
                            R.id.action_billUpdateAlias_to_manageBillers,
                            null,
                            null
                        )
                    } else {
                        // Alias rejected: show the message on the alias input
                        if (it.errorCode == 800014) {
                            binding.lytTextInput.error = it.errorMessage
                        } else {
                            (activity as? BillsDueMainActivity?)?.let { it1 ->
                                it1.handleErrors(it)
                            }
                        }
                    }
                })
            } else {
                // Reached only when validateFields fails, that is, when the alias is longer than
                // 30 characters.
                binding.etAlias.error = "Please enter valid alias."
            }
        }

        binding.btnUnsubscribe.setOnClickListener {
            context?.let { context ->
                UnsubscribeBillDialog(context).show(object : BaseDialog.DialogCloseListener<Any?> {
                    override fun onPositiveAction(response: Any?) {
                        showProgressDialog()
                        billsDueViewModel.subUnSubMerchantBill(
                            ChatHelper.attachDomain(paymentRequest?.branchId),
                            paymentRequest?.referenceNumber!!,
                            false
                        ).reObserve(viewLifecycleOwner, { it ->
                            hideProgressDialog()

                            // For an unsubscribe, data must come back false. Success pops back to
                            // the previous screen rather than taking the manage-billers action
                            // that saving uses.
                            if (it.success && it.data == false) {
                                findNavController().navigateUp()
                            } else {
                                (activity as? BillsDueMainActivity?)?.let { it1 ->
                                    it1.handleErrors(it)
                                }
                            }
                        })
                    }

                    override fun onNegativeAction(response: Any?) {

                    }
                })
            }
        }
    }

    // The alias may be at most 30 characters long
    private fun validateFields(): Boolean {
        // A 30-character alias passes and a 31-character one fails. An empty alias also passes,
        // and the save handler then sends it as null.
        return this.binding.etAlias.length() <= 30
    }

    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {}

}
