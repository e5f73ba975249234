/*
 * Shows the list of dispute reasons. The fragment builds an adapter around one
 * ServiceCategoriesGroup, attaches an item click listener and observes the view model's
 * disputeReasons, then asks for them. It shares the activity's DisputeViewModel with the other
 * dispute screens.
 */
package com.nortenix.app.dispute.ui.newdispute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.databinding.LayoutFragmentNewDisputeServiceCategoryBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelectDisputeTypeFragment : BaseDisputeFragment() {
    private var _binding: LayoutFragmentNewDisputeServiceCategoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window, reading it throws
     * because _binding is null.
     */
    val binding get() = _binding!!
    val disputeViewModel: DisputeViewModel by sharedViewModel(from = { requireActivity() })
    /**
     * The group belongs to the fragment instance, so after the view is recreated it is added to a
     * new adapter. Registering with that adapter replaces the old parent observer.
     */
    val group = ServiceCategoriesGroup()
    lateinit var mAdapter: GroupAdapter<ViewHolder>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            LayoutFragmentNewDisputeServiceCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = GroupAdapter<ViewHolder>().apply {
            add(group)
        }

        binding.recyclerView.run {
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener(SelectDisputeTypeFragmentItemClickListener(this))
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. It
        // is registered before the request, so the result goes through it.
        disputeViewModel.disputeReasons.observe(viewLifecycleOwner, SelectDisputeTypeFragmentObserver(this))
        disputeViewModel.getDisputeReasons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
