/*
 * Shows a two-column grid of banks that accept over-the-counter cash deposits, read from the app
 * data JSON stored in shared preferences. On view creation it copies the navigation argument's
 * dispute type into the activity-shared view model, builds one item per qualifying bank and passes
 * clicks to a listener built with this fragment.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.nortenix.app.common.AppData
import com.nortenix.app.databinding.FragmentDisputeListDepositBanksBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.items.WLFBankItem
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DisputeCashDepositBanksListFragment : BaseDisputeFragment() {

    private var _binding: FragmentDisputeListDepositBanksBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var groupAdapter: GroupAdapter<ViewHolder>
    /**
     * Shared at activity scope, so the dispute type set here stays visible to other screens using
     * the same view model.
     */
    internal val disputeViewModel: DisputeViewModel by sharedViewModel()
    private val args: DisputeCashDepositBanksListFragmentArgs by navArgs()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDisputeListDepositBanksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disputeViewModel.disputeType = args.disputeType
        hideKeyboard(view)
        // With no stored app data, appData is null and the grid is simply empty.
        val appData = CommonSharedPrefUtils.getInstance("app_data")
            .getString("app_data", null)?.let { Gson().fromJson(it, AppData::class.java) }

        // Only banks that accept over-the-counter cash deposits are listed
        val channels = appData?.banks?.filterNotNull()?.filter {
            // Null bank entries were already removed; a null flag counts as disabled.
            it.otcCashDepositEnabled ?: false
        } ?: listOf()

        val wlfItems = channels.map {
            WLFBankItem(it)
        }

        groupAdapter = GroupAdapter<ViewHolder>().apply {
            addAll(wlfItems)
            spanCount = 2
        }
        binding.rvBanksList.run {
            // The grid takes its column count and span lookup from the adapter, so both stay in
            // step.
            layoutManager = GridLayoutManager(context, groupAdapter.spanCount).apply {
                spanSizeLookup = groupAdapter.spanSizeLookup
            }

            adapter = groupAdapter
        }

        groupAdapter.setOnItemClickListener(DisputeCashDepositBanksListFragmentItemClickListener(this))
    }


    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }
}
