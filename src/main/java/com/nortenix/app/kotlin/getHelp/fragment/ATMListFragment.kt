package com.nortenix.app.kotlin.getHelp.fragment

import com.nortenix.common.reObserve
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentAtmListBinding
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.app.kotlin.bank.viewmodel.AtmBranchesViewModel
import com.nortenix.app.kotlin.common.groupie.item.ATMItem
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class ATMListFragment : BaseFragment() {
    private lateinit var binding: FragmentAtmListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAtmListBinding.bind(
            inflater.inflate(
                R.layout.fragment_atm_list, container, false
            )
        )
        return binding.rootView
    }

    private val atmBranchesViewModel: AtmBranchesViewModel by viewModel()
    private var mAdapter = GroupAdapter<ViewHolder>()

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mAdapter is a field and outlives the view, so a recreated view would otherwise show old
        // rows plus the refetched ones.
        if (mAdapter.itemCount > 0) {
            mAdapter.clear()
        }
        with(binding.listRecyclerView) {
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
            setEmptyView(binding.progress)
            adapter = mAdapter
        }

        // Starts the fetch; results arrive through listAtmBranches, observed below.
        atmBranchesViewModel.getAllATMsLiveData()

        // Only a successful Result adds rows; null content or a failed result leaves the list
        // unchanged.
        reObserve(atmBranchesViewModel.listAtmBranches, this, Observer { it ->
            val response = it.showSuccess?.content as Result?
            response?.let {
                if (it.success) {
                    // data is cast unchecked, so a successful result must carry ATMBranchModel
                    // items; rows are appended, not replaced.
                    mAdapter.addAll((it.data!! as Iterable<ATMBranchModel>).map {
                        ATMItem(it)
                    })
                }
            }
        })
    }
}
