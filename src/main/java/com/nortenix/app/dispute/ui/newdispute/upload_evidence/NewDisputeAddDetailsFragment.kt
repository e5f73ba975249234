/*
 * Collects a dispute description and up to five evidence images, then moves on to a summary
 * screen. The shared DisputeViewModel's dispute type carries the description and image paths
 * between screens. After each add or remove, the fragment rebuilds evidenceGroup's list, renumbers
 * the file names and copies the paths into disputeType.evidenceImages. Images come back through
 * onActivityResult from the file picker or from the camera under request code 5770.
 * populateUploadEvidenceVisibility matches the empty-state labels and the upload button to the
 * item count and runs after each change; the view binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentDisputeAddDetailsBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.model.UIBaseDisputeType
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImagesGroup
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImagesGroupieAdapter
import com.nortenix.app.scopestorage.ScopeFilePickerActivity
import com.nortenix.app.scopestorage.model.SelectedMedia
import com.nortenix.common.utils.KeyboardUtils
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

import java.io.File

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewDisputeAddDetailsFragment : BaseDisputeFragment() {

    private var _binding: FragmentDisputeAddDetailsBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, since _binding is null then.
     */
    val binding: FragmentDisputeAddDetailsBinding get() = _binding!!
    val TAG = NewDisputeAddDetailsFragment::class.java.simpleName
    /**
     * Held by the fragment rather than the view, so images survive a rebuilt view; onViewCreated
     * adds this same group to each new adapter.
     */
    val evidenceGroup = EvidenceImagesGroup()
    private val args: NewDisputeAddDetailsFragmentArgs by navArgs()
    /**
     * Koin view model scoped to the activity, so other fragments of the same activity get the same
     * instance.
     */
    val disputeViewModel by sharedViewModel<DisputeViewModel>()
    /**
     * Copy of the view model's dispute type taken in onViewCreated; it stays null if none arrived,
     * and then evidence paths are not recorded.
     */
    internal var disputeType : UIBaseDisputeType?=null
    private var mAdapter: EvidenceImagesGroupieAdapter?=null
    internal var keyboardUtils: KeyboardUtils?=null
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the binding does not outlive the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.new_dispute))
        // The navigation argument replaces whatever dispute type the view model held, each time
        // the view is created.
        disputeViewModel.disputeType = args.disputeType
        keyboardUtils = KeyboardUtils(requireActivity(), this@NewDisputeAddDetailsFragment)
        // Sets the labels and the upload button from the group's current items before the list is
        // wired up.
        populateUploadEvidenceVisibility()
        if(disputeViewModel.disputeType != null) {
            disputeType = disputeViewModel.disputeType as UIBaseDisputeType
        }else{
            // Navigating away does not end this method; the rest of the setup below still runs.
            findNavController().navigate(R.id.action_newDisputeAddDetailsFragment_to_NavDisputeMain, null, null)
        }
        binding.tvDescriptionValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // E.g. "abc" shows "3 / 500". Next is enabled only when the trimmed text is
                // non-empty, so spaces alone leave it disabled.
                binding.tvDescriptionCounter.text = "${s.length} / 500"
                binding.btnNext.isEnabled = s.trim().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        // The watcher is attached first, so restoring the saved description also updates the
        // counter and the Next button.
        disputeViewModel.disputeType?.let {
            binding.tvDescriptionValue.setText(it.disputeDescription)
        }

        binding.btnNext.setOnClickListener(DisputeNextClickListener())
        binding.btnUpload.setOnClickListener(
            DisputeUploadClickListener()
        )
        mAdapter = EvidenceImagesGroupieAdapter().apply {
            add(evidenceGroup) }
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewImages.apply {
            this.layoutManager = layoutManager
            // With no item animator, list updates redraw without change animations.
            itemAnimator = null
            adapter = mAdapter
        }

        // Row clicks go to DisputeItemClickListener, which acts only on the remove button.
        mAdapter?.setOnItemClickListener(DisputeItemClickListener())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
      _binding = FragmentDisputeAddDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // File picker result; a null intent or an empty selection leaves the list unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode == ScopeFilePickerActivity.REQUEST_CODE_PICKER){

            @Suppress("UNCHECKED_CAST") val files = data?.getParcelableArrayListExtra<SelectedMedia>(
                "SELECTED_PHOTOS"
            )

            // Works on a copy; the group sees the result only at submitList below.
            var existingItems = evidenceGroup.itemsList?.toMutableList()
            if (!files.isNullOrEmpty()) {
                // A full list keeps only as many old images as leave room for the new ones
                if (existingItems?.size != null && existingItems.size >= 5) {
                    // E.g. five held and two picked keeps the first three, giving five; five or
                    // more picked clears the old ones. With fewer than five held, nothing is
                    // trimmed.
                    if (files.size < 5) {
                        existingItems = existingItems.subList(0, 5 - files.size).toMutableList()
                    } else existingItems.clear()

                }
                var file: SelectedMedia
                for (i in files.indices) {
                    file = files[i]
                    // Picked files are added by path, without the extension check that the camera
                    // branch applies.
                    existingItems?.add(EvidenceImageItem(file.filePath))
                }


                // Only the paths reach the dispute type, in list order.
                existingItems?.let { items -> disputeType?.evidenceImages = items.map { it.imagePath }.toMutableList() }
                binding.lblOptional.visibility = View.GONE
                binding.lblNoFileAttached.visibility = View.GONE

                // Names are renumbered from one after every change, so they follow list position:
                // File_1, File_2, and so on.
                existingItems?.forEachIndexed { index, item ->
                    item.fileName = "File_${(index + 1)}"
                }

                evidenceGroup.submitList(existingItems)
                // Re-evaluates the labels and disables upload once five items are held.
                populateUploadEvidenceVisibility()
            }
        }else if(resultCode == Activity.RESULT_OK && requestCode == 5770){

            // Camera result: a list of path strings read from the "172" extra.
            @Suppress("UNCHECKED_CAST") val files = data?.getStringArrayListExtra("172")
            var existingImages = evidenceGroup.itemsList?.toMutableList()
            if (!files.isNullOrEmpty()) {
                // A full list keeps only as many old images as leave room for the new ones
                if (existingImages?.size != null && existingImages.size >= 5) {
                    // Trimming uses the count of returned paths before any are rejected. E.g. five
                    // held, two returned and one rejected leaves four.
                    if (files.size < 5) {
                        existingImages = existingImages.subList(0, 5 - files.size).toMutableList()
                    } else existingImages.clear()
                }
                var filePath: String?
                for (i in files.indices) {
                    filePath = files[i]
                    val file = File(filePath)
                    // The extension check is case-sensitive, so a ".JPG" file is rejected. A
                    // rejected file shows a toast, and the loop moves on to the next path.
                    if (!(file.extension == "jpg" || file.extension == "png" || file.extension == "jpeg")) {
                        Toast.makeText(context, "Unknown file type, only jpg, and png types are allowed", Toast.LENGTH_LONG).show()
                        continue
                    }
                    existingImages?.add(EvidenceImageItem(filePath))
                }
                // Hidden even if every path was rejected; populateUploadEvidenceVisibility below
                // re-checks them against the group's items.
                binding.lblOptional.visibility = View.GONE
                binding.lblNoFileAttached.visibility = View.GONE

                existingImages?.forEachIndexed { index, item ->
                    item.fileName = "File_${(index + 1)}"
                }

                evidenceGroup.submitList(existingImages)

                // Paths are mirrored after submitting here, the reverse of the picker branch;
                // neither step reads the other.
                existingImages?.let { images -> disputeType?.evidenceImages = images.map { it.imagePath }.toMutableList() }

                populateUploadEvidenceVisibility()
            }
        }

    }


     fun populateUploadEvidenceVisibility(){
        // A null item list makes this check false, so the labels are hidden rather than shown.
        if(evidenceGroup.itemsList?.size==0){
            binding.lblOptional.visibility = View.VISIBLE
            binding.lblNoFileAttached.visibility = View.VISIBLE
        }else{
            binding.lblOptional.visibility = View.GONE
            binding.lblNoFileAttached.visibility = View.GONE
        }
        // Upload is disabled only at exactly five items; any other count re-enables it with the
        // enabled colour.
        if (evidenceGroup.itemsList != null && evidenceGroup.itemsList?.size == 5) {
            binding.btnUpload.setTextColor(resources.getColor(R.color.ux_text_color_disabled))
            binding.btnUpload.isEnabled = false
            setTextViewDrawableColor(binding.btnUpload, R.color.ux_text_color_disabled)
        } else {
            binding.btnUpload.setTextColor(resources.getColor(R.color.Mint100))
            binding.btnUpload.isEnabled = true
            setTextViewDrawableColor(binding.btnUpload, R.color.Mint100)
        }
    }

       /**
        * Same steps as DisputeSummaryNavigation: stores the description, then picks the summary
        * screen by dispute type.
        */
       private inner class DisputeNextClickListener : View.OnClickListener{
        override fun onClick(view: View?) {

            // The cast throws if the view model's dispute type is null.
            val disputeType = disputeViewModel.disputeType as UIBaseDisputeType
            disputeViewModel.disputeType?.apply { disputeDescription = binding.tvDescriptionValue.text.toString() }
            if (disputeType is UIDisputeType.DebitCardDispute) {
                findNavController().navigate(
                    NewDisputeAddDetailsFragmentDirections.actionNewDisputeAddDetailsFragmentToDebitCardDisputeSummaryFragment(disputeViewModel.disputeType as UIDisputeType))
            }else {
                findNavController().navigate(
                    NewDisputeAddDetailsFragmentDirections.actionNewDisputeAddDetailsFragmentToNewDisputeSummaryFragment(disputeViewModel.disputeType as UIDisputeType))
            }


        }

    }
    /**
     * Offers the camera or the gallery, each checking its permission before it opens.
     */
    private inner class DisputeUploadClickListener : View.OnClickListener{
        override fun onClick(view: View?) {

                // Falls back to the upload button when the click supplies no view.
                UploadEvidenceClickListener(this@NewDisputeAddDetailsFragment).onClick(view ?: binding.btnUpload)


        }

    }
    private inner class DisputeItemClickListener : OnItemClickListener{
        override fun onItemClick(item: Item<*>, view: View) {
            if(item is EvidenceImageItem) {
                // Only the remove button on an evidence row changes anything; other clicks are
                // ignored.
                if (view.id == R.id.btnRemove) {
                    // Throws if the group's item list is null; the copy is filtered to
                    // EvidenceImageItem before the removal.
                    val currentItems = evidenceGroup.itemsList!!.toMutableList()
                    val newItemsList = currentItems.filterIsInstance<EvidenceImageItem>().toMutableList()
                    // The item's position in the group is used as its index in the filtered copy.
                    newItemsList.removeAt(evidenceGroup.getPosition(item))
                    // E.g. removing File_2 of three leaves File_1 and File_2.
                    newItemsList.forEachIndexed { index, item ->
                        item.fileName = "File_${index + 1}"
                    }
                    evidenceGroup.submitList(newItemsList)
                    populateUploadEvidenceVisibility()

                    // An empty result clears the existing path list in place; otherwise the
                    // dispute type gets a new list of the remaining paths.
                    if (newItemsList.isEmpty()) {
                        disputeType?.evidenceImages?.clear()
                    } else {
                        val evidenceImages = mutableListOf<String>()
                        newItemsList.forEach { evidenceImages.add(it.imagePath) }
                        disputeType?.evidenceImages = evidenceImages
                    }

                }
            }
        }

    }
}
