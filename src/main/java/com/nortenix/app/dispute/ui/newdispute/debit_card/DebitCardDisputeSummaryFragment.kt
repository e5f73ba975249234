/*
 * Shows a read-only summary of a debit card dispute and lets the user submit it or copy its
 * tracking ID. The dispute arrives as a navigation argument, is stored in the shared
 * DisputeViewModel, and must be a DebitCardDispute; its fields fill the text views directly.
 * Evidence images are wrapped as items off the main thread, then pushed into one group that the
 * RecyclerView adapter holds, and that same step shows or hides the no-file label. The binding and
 * adapter exist only between onCreateView and onDestroyView.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.databinding.FragmentDebitCardDisputeSummaryBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImagesGroup
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImagesGroupieAdapter
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.OnItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DebitCardDisputeSummaryFragment : BaseDisputeFragment() {
    private var _binding: FragmentDebitCardDisputeSummaryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's lifetime.
     */
    internal val binding get() = _binding!!
    private val args: DebitCardDisputeDetailsFragmentArgs by navArgs()
    private var mAdapter: EvidenceImagesGroupieAdapter? = null

    val disputeViewModel: DisputeViewModel by sharedViewModel()

    internal val evidenceGroup = EvidenceImagesGroup()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDebitCardDisputeSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Writes the navigation argument into the shared view model, so other screens that share
        // it see the same dispute type.
        disputeViewModel.disputeType = args.disputeType
        // Precondition: the argument must be a DebitCardDispute, or this cast throws before any
        // view is filled.
        val disputeData = disputeViewModel.disputeType as UIDisputeType.DebitCardDispute
        disputeViewModel.disputeType?.let {
            binding.tvDescriptionValue.text = it.disputeDescription
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Items are built on the IO dispatcher, then the code switches back to Main, because
            // submitList and view visibility changes must run on the main thread.
            withContext(Dispatchers.IO) {
                val evidenceItemsList = disputeData.evidenceImages.map {
                    EvidenceImageItem(it, null, false)
                }
                withContext(Dispatchers.Main) {
                    evidenceGroup.submitList(evidenceItemsList)
                    populateUploadEvidenceVisibility(evidenceItemsList)
                }
            }
        }

        // Uppercasing makes the match case-insensitive; a null or unknown scheme falls back to
        // plain "NorteNix".
        binding.txtCardScheme.text = when (disputeData.cardScheme?.uppercase()) {
            "PAYPAK_PHYSICAL" -> "NorteNix PayPak"
            "VISA_PHYSICAL" -> "NorteNix Visa"
            else -> "NorteNix"
        }

        // The stored date is parsed with the pattern yyyyMMdd and shown as dd MMM yyyy; a null
        // cardOrderDate leaves the label with null text.
        val transactionDate = disputeData.cardOrderDate?.let {
            CommonUtils.formatDate(CommonUtils.parseDate(it, "yyyyMMdd"), "dd MMM yyyy")
        }

        binding.txtOrderDate.text = transactionDate

        binding.txtStatus.text = disputeData.cardStatus
        binding.txtAddress.text = disputeData.cardDeliveryAddress
        binding.txtTrackingID.text = disputeData.cardTrackingId

        // evidenceGroup is a field created with the fragment, so the coroutine can submit items
        // into it before or after it is added here.
        mAdapter = EvidenceImagesGroupieAdapter().also {
            it.add(evidenceGroup)
        }
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerViewImages.apply {
            layoutManager = linearLayoutManager
            itemAnimator = null
            adapter = mAdapter
        }
        mAdapter?.setOnItemClickListener(itemClickListener)

        binding.btnSubmit.setOnClickListener { onSubmitClicked() }
        binding.txtCopyTrackingID.setOnClickListener { onCopyTrackingIDClicked() }

        disputeViewModel.disputeTransactionData.observe(viewLifecycleOwner) { }
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding still exists, and only then is _binding
        // cleared, so the RecyclerView keeps no reference to the adapter after the view is gone.
        binding.recyclerViewImages.adapter = null
        mAdapter = null
        _binding = null
        super.onDestroyView()
    }

    private val itemClickListener = OnItemClickListener { _, _ -> }

    /**
     * Each click builds a new SummaryCreateDisputeClickListener with this fragment and passes it
     * the submit button.
     */
    private fun onSubmitClicked() = SummaryCreateDisputeClickListener(this).onClick(binding.btnSubmit)

    // Copies the shown tracking ID to the clipboard
    private fun onCopyTrackingIDClicked() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Tracking ID", binding.txtTrackingID.text))
    }

    /**
     * A null list and an empty list are treated the same: both show the label.
     */
    fun populateUploadEvidenceVisibility(items: List<EvidenceImageItem>?) {
        // Show the "no file attached" label only when there are no evidence images
        binding.lblNoFileAttached.setVisibility(
            if (items == null || items.isEmpty()) View.VISIBLE else View.GONE
        )
    }

}
