/*
 * Lets the user type a description and attach evidence images for a dispute. onViewCreated wires
 * up three things: the image list backed by evidenceGroup, a description watcher that drives the
 * counter and the next button, and handlers for the next and upload buttons. Picker and camera
 * results return through onActivityResult, which merges the new paths with the shown ones and
 * redraws through showImages.
 */
package com.nortenix.app.dispute.ui.dispute_details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.databinding.FragmentUpdateDisputeBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImagesGroup
import com.nortenix.app.scopestorage.ScopeFilePickerActivity
import com.nortenix.app.scopestorage.model.SelectedMedia
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Adds information and evidence to a ticket that waits for the customer: a description and up to
 * five images (camera or gallery), sent with the ticket's code.
 */
class UpdateDisputeFragment : BaseDisputeFragment() {

    val disputeViewModel: DisputeViewModel by sharedViewModel()
    private var _binding: FragmentUpdateDisputeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is then null.
     */
    val binding: FragmentUpdateDisputeBinding get() = _binding!!
    /**
     * Lives as long as the fragment, but each new view resets it to empty through the showImages
     * call in onViewCreated.
     */
    val evidenceGroup = EvidenceImagesGroup()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUpdateDisputeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewImages.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewImages.adapter = GroupAdapter<ViewHolder>().apply {
            add(evidenceGroup)
            setOnItemClickListener(UpdateDisputeFragmentItemClickListener(this@UpdateDisputeFragment))
        }
        binding.tvDescriptionValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Shows the current length against MAX_DESCRIPTION, for example "12/500". A text
                // of only spaces keeps next disabled.
                binding.tvDescriptionCounter.text = "${s.length}/$MAX_DESCRIPTION"
                binding.btnNext.isEnabled = s.isNotBlank()
            }
        })
        // The watcher runs only on edits, so the button starts disabled until text that is not
        // blank is typed.
        binding.btnNext.isEnabled = false
        binding.btnNext.setOnClickListener(UpdateDisputeFragmentClickListener1(this))
        binding.btnUpload.setOnClickListener(UpdateDisputeFragmentClickListener2(this))
        // Draws the empty state: the no-file label shows and upload is enabled.
        showImages(emptyList())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Gallery picks (433) and camera shots (5770) join the list, at most five images. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // Null data, a missing extra or any other request code reaches the return below and leaves
        // the list untouched.
        val paths = when (requestCode) {
            ScopeFilePickerActivity.REQUEST_CODE_PICKER -> data?.getParcelableArrayListExtra<SelectedMedia>("SELECTED_PHOTOS")?.map { it.filePath }
            5770 -> data?.getStringArrayListExtra("172")
            else -> null
        } ?: return
        // New paths go after the shown ones, and takeLast keeps the newest five. For example, 3
        // shown and 4 new make 7 paths, which shrink to the last 5, dropping the two oldest.
        val images = evidenceGroup.itemsList.orEmpty().map { it.imagePath } + paths
        showImages(images.takeLast(MAX_IMAGES))
    }

    fun showImages(paths: List<String>) {
        // Names follow position, so after any change the items are renumbered from File_1 up to
        // File_n.
        val items = paths.mapIndexed { index, path -> EvidenceImageItem(path, "File_${index + 1}") }
        evidenceGroup.submitList(items)
        binding.lblNoFileAttached.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // Upload turns off once MAX_IMAGES images are shown.
        binding.btnUpload.isEnabled = items.size < MAX_IMAGES
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}

    companion object {
        const val MAX_IMAGES = 5
        const val MAX_DESCRIPTION = 500
    }
}
