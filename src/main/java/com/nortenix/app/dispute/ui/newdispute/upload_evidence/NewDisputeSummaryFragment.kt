/*
 * Shows a read-only summary of a new dispute before it is filed. The dispute type from the
 * navigation arguments is written into the activity-shared DisputeViewModel, then read back to
 * choose which transaction header, description, evidence images and label/value rows to show. Two
 * Groupie adapters back the two lists: evidenceGroup for images and summeryItemsGroup for rows.
 * Small nested listener and observer classes hold the fragment and reach its views through the
 * nullable binding field. Submitting shows the progress bar, and DisputeDataObserver hides it on
 * any emission of disputeTransactionData.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.databinding.FragmentSummaryNewDisputeBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.dispute.ui.model.UISummeryItemData
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImagesGroup
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImagesGroupieAdapter
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.summery_items.SummeryItemsGroup
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.summery_items.SummeryListItem
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.AttachmentImageViewActivity
import com.nortenix.app.payment.transaction.model.Logo
import com.nortenix.app.payment.transaction.model.TransactionType
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewDisputeSummaryFragment : BaseDisputeFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The nested listeners and observers
     * reach it with safe calls, so they do nothing once the view is gone.
     */
    private var _binding: FragmentSummaryNewDisputeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only read it while the view
     * exists.
     */
    internal val binding: FragmentSummaryNewDisputeBinding get() = _binding!!
    /**
     * Set in onViewCreated; ItemClickListener reads it to turn a clicked item into a position.
     */
    private var mAdapter: EvidenceImagesGroupieAdapter? = null

    private var summeryItemsAdapter: GroupAdapter<ViewHolder>? = null

    /**
     * Held by the fragment rather than the view, so its items outlive a destroyed view;
     * onViewCreated first sets the empty label from whatever it already holds.
     */
    internal val evidenceGroup = EvidenceImagesGroup()
    private val summeryItemsGroup = SummeryItemsGroup()
    private val args: NewDisputeSummaryFragmentArgs by navArgs()
    /**
     * Koin's sharedViewModel is scoped to the host activity, so disputeType and
     * disputeTransactionData are shared with the activity's other fragments.
     */
    internal val disputeViewModel by sharedViewModel<DisputeViewModel>()

    /**
     * True while the description is cut to three lines; only MoreClickListener flips it.
     */
    internal var descriptionCollapsed = true

    /**
     * Toggles the description between three lines ending in an ellipsis and unlimited lines.
     * Starting from descriptionCollapsed = true, the first click expands it and sets the label to
     * Show Less, and the second click collapses it again. Clicks from any view other than btnMore
     * are ignored.
     */
    private class MoreClickListener(val fragment: NewDisputeSummaryFragment) : View.OnClickListener {
        override fun onClick(p0: View?) {

            when (p0?.id) {
                R.id.btnMore -> {
                    fragment.descriptionCollapsed = !fragment.descriptionCollapsed
                    if (fragment.descriptionCollapsed) {
                        fragment._binding?.tvDescriptionValue?.maxLines = 3
                        fragment._binding?.tvDescriptionValue?.ellipsize = TextUtils.TruncateAt.END
                        fragment._binding?.btnMore?.text = "Show More"
                    } else {
                        fragment._binding?.tvDescriptionValue?.maxLines = Int.MAX_VALUE
                        fragment._binding?.tvDescriptionValue?.ellipsize = null
                        fragment._binding?.btnMore?.text = "Show Less"
                    }
                }
            }
        }
    }

    private class ItemClickListener(val fragment: NewDisputeSummaryFragment) : OnItemClickListener {

        override fun onItemClick(item: Item<*>, view: View) {
            // Relies on mAdapter holding evidenceGroup as its only group, so the adapter position
            // is used directly as the index within evidenceGroup. A null adapter ends the click.
            val position = fragment.mAdapter?.getAdapterPosition(item) ?: return
            fragment.showImageZoomDialog(position)
        }
    }

    private class SubmitClickListener(val fragment: NewDisputeSummaryFragment) : View.OnClickListener {
        override fun onClick(p0: View?) {
            // The bar stays visible until disputeTransactionData emits and DisputeDataObserver
            // hides it.
            fragment._binding?.progressBar?.visibility = View.VISIBLE
            // Files the dispute; DisputeStateObserver shows the outcome.
            CreateDisputeClickListener(fragment).onClick(p0 ?: return)
        }
    }

    private class TransactionUserObserver<T>(
        val fragment: NewDisputeSummaryFragment,
        val type: TransactionType
    ) : Observer<T> {
        /**
         * Sets the transaction name to type.firstLine whenever the observed user lookup emits a
         * non-null value; the value itself is not read.
         */
        override fun onChanged(user: T) {
            if (user != null) {
                fragment._binding?.layoutDisputeTransactionDetails?.transactionNameTextView?.text =
                    type.firstLine
            }
        }
    }

    private class DisputeDataObserver<T>(val fragment: NewDisputeSummaryFragment) : Observer<T> {
        /**
         * Hides the progress bar on every emission, whatever the value, so any result on
         * disputeTransactionData ends the spinner.
         */
        override fun onChanged(data: T) {
            fragment._binding?.progressBar?.visibility = View.GONE
        }
    }

    /**
     * Opens the attachment viewer for the image at position in evidenceGroup, passing its display
     * name and local path under the extras keys userName and local-path. Anything other than an
     * EvidenceImageItem at that position is ignored.
     */
    private fun showImageZoomDialog(position: Int) {
        val item = evidenceGroup.getItem(position) as? EvidenceImageItem ?: return
        startActivity(Intent(requireContext(), AttachmentImageViewActivity::class.java).apply {
            putExtra("userName", item.fileNameToDisplay)
            putExtra("local-path", item.imagePath)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSummaryNewDisputeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field after super releases the view hierarchy. Coroutines launched in
        // viewLifecycleOwner.lifecycleScope are cancelled when the view lifecycle ends.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the when below, which reads the type back from the view model.
        disputeViewModel.disputeType = args.disputeType

        // Initial state of lblNoFileAttached, based on whatever evidenceGroup already holds;
        // populateEvidenceImages sets it again after its async load.
        populateUploadEvidenceVisibility(evidenceGroup.itemsList)
        binding.btnMore.setOnClickListener(MoreClickListener(this))
        setToolbarTitle(getString(R.string.new_dispute))

        this.mAdapter = EvidenceImagesGroupieAdapter()
        this.mAdapter!!.add(evidenceGroup)
        val layoutManager = LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerViewImages.layoutManager = layoutManager
        // With no item animator, list updates appear without change animations.
        binding.recyclerViewImages.itemAnimator = null
        binding.recyclerViewImages.adapter = this.mAdapter

        this.mAdapter?.setOnItemClickListener(ItemClickListener(this))

        binding.btnSubmit.setOnClickListener(SubmitClickListener(this))

        // Second list of label/value rows, filled once by summeryItemsGroup.differ.submitList
        // after the when.
        summeryItemsAdapter = GroupAdapter()
        summeryItemsAdapter!!.add(summeryItemsGroup)
        val summeryItemsLayoutManager =
            LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false)
        binding.layoutItems.rvSummeryItems.layoutManager = summeryItemsLayoutManager
        binding.layoutItems.rvSummeryItems.itemAnimator = null
        binding.layoutItems.rvSummeryItems.adapter = summeryItemsAdapter

        // adapter item data
        val summeryItems = mutableListOf<SummeryListItem>()


        // Each branch fills the header card, description, images and rows for one dispute type.
        // Row counts are: TransactionDispute 1, or 3 when a transaction is present;
        // WLFTransferLinkedAccount 2, or 3 with a non-empty bank transaction id; WLFCashDeposit 4;
        // OtherDispute 3. Any other type leaves the header visibility as the layout set it and
        // submits an empty row list.
        when (val disputeType = disputeViewModel.disputeType) {
            is UIDisputeType.TransactionDispute -> {
                binding.layoutDisputeTransactionDetails.root.visibility = View.VISIBLE
                populateDisputeDetails(disputeType.disputeDescription)
                populateEvidenceImages(disputeType.evidenceImages)

                // A missing sub-category gives an empty value; the row is still added.
                var data = UISummeryItemData(
                    title = "Reason for dispute",
                    value = disputeType.serviceSubCategory?.serviceSubCategory ?: ""
                )
                summeryItems.add(SummeryListItem(data))

                // The time and id rows and all header card text are filled only when the nested
                // transaction is present. Otherwise the card is shown with whatever the layout
                // holds.
                disputeType.transaction?.transaction?.let {
                    // Formats creationTime as day, short month and year, followed by 12-hour time
                    // with an am/pm marker.
                    val createdTime = CommonUtils.formatDate(
                        it.creationTime,
                        "dd MMM yyyy, hh:mm aaa"
                    )
                    data = UISummeryItemData(
                        title = "Transaction Time",
                        value = createdTime
                    )
                    summeryItems.add(SummeryListItem(data))

                    data = UISummeryItemData(
                        title = "Transaction ID",
                        value = it.transactionId ?: ""
                    )
                    summeryItems.add(SummeryListItem(data))

                    disputeType.transaction?.transactionType?.let { type ->
                        if (type is TransactionType.WalletToWallet) {
                            // The destination id gets a domain attached before the user lookup.
                            // The lookup result reaches TransactionUserObserver for as long as the
                            // view lives.
                            val destId = ChatHelper.attachDomain(type.destId)
                            ChatHelper.getUserByEntityId(destId)
                                .observe(viewLifecycleOwner, TransactionUserObserver(this, type))
                        }

                        // Also set right away, so the name shows even when no lookup runs or the
                        // lookup never emits.
                        binding.layoutDisputeTransactionDetails.transactionNameTextView.text =
                            type.firstLine

                        // URL logos load as circular images and resource logos load from the
                        // drawable id. Any other logo leaves the image view untouched.
                        when (val logo = type.logo) {
                            is Logo.URL -> {
                                ImageLoader.loadCircularImage(
                                    type.name,
                                    logo.logoUrl,
                                    binding.layoutDisputeTransactionDetails.transactionProfielImageView
                                )
                            }
                            is Logo.RES -> {
                                ImageLoader.loadDrawableResToImageViewSimple(
                                    requireContext(),
                                    logo.logoIconId,
                                    binding.layoutDisputeTransactionDetails.transactionProfielImageView
                                )
                            }
                            else -> {}
                        }

                        binding.layoutDisputeTransactionDetails.TransactionNortenixIDTextView.text =
                            type.subTitle



                        binding.layoutDisputeTransactionDetails.transactionPriceTextView.text =
                            type.amount

                        // isInBound is nullable: only true gives grey, while false and null both
                        // give red.
                        if (type.isInBound == true) {
                            binding.layoutDisputeTransactionDetails.transactionPriceTextView.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.ux_text_color_grey3
                                )
                            )
                        } else {
                            binding.layoutDisputeTransactionDetails.transactionPriceTextView.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.ux_transaction_red
                                )
                            )
                        }
                    }
                }
            }
            is UIDisputeType.WLFTransferLinkedAccount -> {
                binding.layoutDisputeTransactionDetails.root.visibility = View.VISIBLE
                populateDisputeDetails(disputeType.disputeDescription)
                populateEvidenceImages(disputeType.evidenceImages)

                // A missing bank gives an empty name. The amount gets a +Rs. prefix, and the
                // subtitle shows four bullets before the account number.
                binding.layoutDisputeTransactionDetails.transactionNameTextView.text =
                    disputeType.bank?.bankName ?: ""
                binding.layoutDisputeTransactionDetails.transactionPriceTextView.text =
                    "+Rs. ${CommonUtils.formatCurrency(disputeType.amount)}"
                binding.layoutDisputeTransactionDetails.TransactionNortenixIDTextView.text =
                    "••••" + disputeType.accountNumber

                // Bank name and logo URL may both be null and are passed through as they are.
                ImageLoader.loadCircularImage(
                    disputeType.bank?.bankName,
                    disputeType.bank?.absoluteLogoUrl,
                    binding.layoutDisputeTransactionDetails.transactionProfielImageView
                )

                var data = UISummeryItemData(
                    title = "Reason for dispute",
                    value = disputeType.serviceSubCategory?.serviceSubCategory ?: ""
                )
                summeryItems.add(SummeryListItem(data))

                // Date only, with no time, unlike the Transaction Time row of a
                // TransactionDispute.
                val transDate =
                    CommonUtils.formatDate(disputeType.transactionDate, "dd MMM yyyy")
                data = UISummeryItemData(title = "Transaction Date", value = transDate)
                summeryItems.add(SummeryListItem(data))

                // A null or empty id leaves this row out, so this branch gives two or three rows.
                if (disputeType.bankTransactionId?.isNotEmpty() == true) {
                    data = UISummeryItemData(
                        title = "Bank Transaction ID",
                        value = disputeType.bankTransactionId ?: ""
                    )
                    summeryItems.add(SummeryListItem(data))
                }


            }
            is UIDisputeType.WLFCashDeposit -> {
                binding.layoutDisputeTransactionDetails.root.visibility = View.VISIBLE
                populateDisputeDetails(disputeType.disputeDescription)
                populateEvidenceImages(disputeType.evidenceImages)

                binding.layoutDisputeTransactionDetails.transactionNameTextView.text =
                    disputeType.bank?.bankName ?: ""
                binding.layoutDisputeTransactionDetails.transactionPriceTextView.text =
                    "+Rs. ${CommonUtils.formatCurrency(disputeType.depositAmount)}"
                // Here the subtitle is a fixed string resource rather than an account number.
                binding.layoutDisputeTransactionDetails.TransactionNortenixIDTextView.text =
                    getString(R.string.partner_bank_deposit)


                ImageLoader.loadCircularImage(
                    disputeType.bank?.bankName,
                    disputeType.bank?.absoluteLogoUrl,
                    binding.layoutDisputeTransactionDetails.transactionProfielImageView
                )

                var data = UISummeryItemData(
                    title = "Reason for dispute",
                    value = disputeType.serviceSubCategory?.serviceSubCategory ?: ""
                )
                summeryItems.add(SummeryListItem(data))

                data = UISummeryItemData(
                    title = "Bank Branch",
                    value = disputeType.bankBranch ?: ""
                )
                summeryItems.add(SummeryListItem(data))

                val transDate =
                    CommonUtils.formatDate(disputeType.transactionDate, "dd MMM yyyy")
                data = UISummeryItemData(title = "Transaction Date", value = transDate)
                summeryItems.add(SummeryListItem(data))

                data = UISummeryItemData(
                    title = "Deposit Slip No.",
                    value = disputeType.depositSlipNumber ?: ""
                )
                summeryItems.add(SummeryListItem(data))
            }
            is UIDisputeType.OtherDispute -> {
                // This type has no transaction header, and the reason row is always the fixed text
                // Other.
                binding.layoutDisputeTransactionDetails.root.visibility = View.GONE
                populateDisputeDetails(disputeType.disputeDescription)
                populateEvidenceImages(disputeType.evidenceImages)

                var data = UISummeryItemData(
                    title = "Reason for dispute",
                    value = "Other"
                )
                summeryItems.add(SummeryListItem(data))

                data = UISummeryItemData(
                    title = "Transaction Date",
                    value = CommonUtils.formatDate(disputeType.transactionDate, "dd MMM yyyy")
                )
                summeryItems.add(SummeryListItem(data))

                // The amount row has no + sign, unlike the amounts in the bank headers.
                data = UISummeryItemData(
                    title = "Amount",
                    value = "Rs. ${CommonUtils.formatCurrency(disputeType.amount)}"
                )
                summeryItems.add(SummeryListItem(data))

            }
            else -> {}
        }

        // Rows are submitted once, after the when, through the group's differ.
        summeryItemsGroup.differ.submitList(summeryItems)


        // Both observers use viewLifecycleOwner, so they detach with the view and are added again
        // on each onViewCreated. If the LiveData already holds a value, they receive it once the
        // view is started, which also hides the progress bar.
        disputeViewModel.disputeTransactionData.observe(viewLifecycleOwner, DisputeDataObserver(this))
        disputeViewModel.disputeTransactionData.observe(viewLifecycleOwner, DisputeStateObserver(this))
    }

    /**
     * Sets the text only when the description is non-null; null leaves both the text view and
     * btnMore unchanged. After the wait, more than three laid-out lines shows btnMore: five lines
     * shows it and three hides it.
     */
    private fun populateDisputeDetails(description: String?) {
        if (description != null) {
            binding.tvDescriptionValue.text = description
            // Give the text time to be laid out before its line count is read
            viewLifecycleOwner.lifecycleScope.launch {
                // Only the wait runs off the main thread, and the line count is read back on Main.
                // The coroutine belongs to the view lifecycle scope and is cancelled with it.
                withContext(Dispatchers.IO) {
                    delay(500)
                }
                withContext(Dispatchers.Main) {
                    if (binding.tvDescriptionValue.lineCount > 3) {
                        binding.btnMore.visibility = View.VISIBLE
                    } else {
                        binding.btnMore.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Wraps each path in an EvidenceImageItem off the main thread. It then replaces
     * evidenceGroup's contents and updates the empty label on the main thread. An empty list
     * clears the group and shows the label.
     */
    private fun populateEvidenceImages(listImages: List<String>) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val imageList = mutableListOf<EvidenceImageItem>()

                for (item in listImages) {
                    imageList.add(
                        EvidenceImageItem(item, null, false)
                    )
                }
                withContext(Dispatchers.Main) {
                    evidenceGroup.submitList(imageList)
                    populateUploadEvidenceVisibility(imageList)
                }
            }
        }
    }

    internal fun populateUploadEvidenceVisibility(list: List<EvidenceImageItem>?) {
        // A null or empty list shows lblNoFileAttached; any item hides it.
        binding.lblNoFileAttached.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

}
