/*
 * Opens the scoped-storage file picker from the host activity, allowing at most five images minus
 * those already in the fragment's evidence group.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import com.nortenix.app.scopestorage.ScopeFilePickerActivity

import timber.log.Timber

class GalleryAttachmentClickAction(private val fragment: NewDisputeAddDetailsFragment) : Function0<Unit>{
    override fun invoke() {
        Timber.tag(fragment.TAG).d("External storage permission granted")
        // Two held images allow three picks; a null item list throws.
        ScopeFilePickerActivity.startFilePicker(
            fragment.requireActivity(), true,
            false, ArrayList(),
            (5 - fragment.evidenceGroup.itemsList?.size!!), ArrayList()
        )
    }
}
