package com.nortenix.app.dispute.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentActiveDisputesBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ActiveDisputesFragment : BaseDisputeFragment() {

    /**
     * sharedViewModel scopes this to the host activity, so both dispute tabs and the main fragment
     * share one instance.
     */
    val viewModel: DisputeViewModel by sharedViewModel()
    private var mAdapter: GroupAdapter<ViewHolder>? = null
    private val pagedListGroup = TicketsPagedListGroup()

    private var _binding: FragmentActiveDisputesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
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
            // The same pagedListGroup instance is reused whenever the view is recreated. Adding it
            // to a new adapter makes that adapter its observer.
            add(pagedListGroup)
        }
        _binding = FragmentActiveDisputesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view references, since the pager can keep this fragment alive after its view
        // is destroyed.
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
