package com.nortenix.app.dispute.ui.dispute_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.databinding.FragmentDisputeDetailsBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.summery_items.SummeryItemsGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class DisputeDetailsFragment : BaseDisputeFragment() {

    lateinit var summeryItemsAdapter: GroupAdapter<ViewHolder>

    /**
     * Lazy, so it is resolved on first access; the owner comes from DisputeViewModelOwnerProducer,
     * not from this fragment.
     */
    internal val disputeViewModel: DisputeViewModel by lazy(
        SharedViewModelInitializer(this, null, DisputeViewModelOwnerProducer(), null)
    )
    lateinit var _binding: FragmentDisputeDetailsBinding
    val binding: FragmentDisputeDetailsBinding get() = _binding

    lateinit var groupLayoutManager: LinearLayoutManager

    /**
     * Built once per fragment instance, so the same group is kept across onDestroyView and a new
     * view.
     */
    val summeryItemsGroup = SummeryItemsGroup()

    companion object {
        init {
            System.loadLibrary("dilates")
        }

        // Set from the class's simple name when the companion initialises.
        var TAG: String = DisputeDetailsFragment::class.java.simpleName
    }

    override external fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    override external fun onViewCreated(view: View, savedInstanceState: Bundle?)

    override external fun onDestroyView()
}

// Supplies the owner from which the shared view model is taken.
private class DisputeViewModelOwnerProducer : () -> Any? {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun invoke(): Any?
}
