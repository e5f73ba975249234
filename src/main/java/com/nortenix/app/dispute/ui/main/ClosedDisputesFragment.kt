package com.nortenix.app.dispute.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentClosedDisputesBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ClosedDisputesFragment : BaseDisputeFragment() {

    /**
     * Scoped to the host activity, so this tab sees the same DisputeViewModel as the active tab
     * and the main fragment.
     */
    val viewModel: DisputeViewModel by sharedViewModel()
    private var mAdapter: GroupAdapter<ViewHolder>? = null
    private val pagedListGroup = TicketsPagedListGroup()

    private var _binding: FragmentClosedDisputesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.apply {
            setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.colorBrand)
            )

            setOnRefreshListener { refreshData() }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mAdapter = GroupAdapter<ViewHolder>().apply {
            // pagedListGroup outlives the view, so each recreated adapter takes over as its single
            // observer.
            add(pagedListGroup)
        }
        _binding = FragmentClosedDisputesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references while the pager may still hold this fragment instance.
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun refreshData() {
    }


    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

}
