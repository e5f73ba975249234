/*
 * Builds a list of two sections, beneficiaries above banks, and wires the toolbar's search field
 * to it. Each text change is trimmed, pushed into a BehaviorSubject, debounced and handed on the
 * main thread to IBFTSearchTextConsumer, with errors going to IBFTSearchErrorConsumer. That
 * subscription lives from onViewCreated until onDestroyView. List clicks are routed by item type:
 * a bank opens the add-beneficiary screen, and a beneficiary is transferred to, edited or deleted
 * according to its action.
 */
package com.nortenix.app.payment.ibft.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.payment.ibft.IBFTOutActivity
import com.nortenix.app.payment.ibft.groupie.ItemBeneficiary
import com.nortenix.app.payment.ibft.groupie.ItemIBFTHeader
import com.nortenix.app.payment.ibft.groupie.ItemIBFTtBank
import com.nortenix.app.payment.ibft.groupie.adapter.IBFTGroup
import com.nortenix.app.payment.ibft.viewmodel.IBFTViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.toolbar.BaseToolbar
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.concurrent.TimeUnit

/**
 * The IBFT screen's search: saved beneficiaries matching the text (from the server) above the
 * banks whose name contains it (from the stored bank map). The toolbar's search field feeds it.
 */
class IBFTSearchFragment : BaseFragment(), OnItemClickListener, BaseToolbar.SearchDelegate {

    /**
     * Scoped to the host activity, so the other screens of this navigation flow share this
     * instance and its data.
     */
    internal val ibftViewModel: IBFTViewModel by sharedViewModel()

    /**
     * The adapter built in onViewCreated adds beneficiarySection first and banksSection second,
     * which fixes their order on screen.
     */
    val beneficiarySection = Section()
    val beneficiariesGroup = IBFTGroup()
    val banksSection = Section()
    val banksGroup = IBFTGroup()
    val headerBeneficiary = ItemIBFTHeader("SAVED BENEFICIARIES", false)
    val headerBanks = ItemIBFTHeader("BANKS", false)

    /** The stored bank map, keyed by bank code. */
    var banks: Map<String, BankData>? = null

    /**
     * Holds the latest trimmed text; nothing reaches the consumer until a value has been pushed
     * and 500 ms have passed without another.
     */
    private val searchText = BehaviorSubject.create<String>()
    /**
     * Kept so that onDestroyView can stop the debounced pipeline; a new subscription is made on
     * each onViewCreated.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_beneficiaries_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when nothing is stored under the key; the TypeToken keeps the generic Map type that
        // a plain class literal would lose.
        banks = CommonSharedPrefUtils.getInstance("mapped_banks_file").getString("mapped_banks_key", null)
            ?.let { Gson().fromJson<Map<String, BankData>>(it, object : TypeToken<Map<String, BankData>>() {}.type) }
        view.findViewById<View>(R.id.progressBar).visibility = View.GONE
        view.findViewById<RecyclerView>(R.id.rvBeneficiaries).adapter = GroupAdapter<ViewHolder>().apply {
            add(beneficiarySection)
            add(banksSection)
            // Inside apply, this is the adapter, so the fragment has to be named explicitly to act
            // as the click listener.
            setOnItemClickListener(this@IBFTSearchFragment)
        }
        (activity as? IBFTOutActivity)?.toolbar?.let {
            it.searchDelegate = this
            it.showSearchToolbar(false)
        }
        // For example, "a", "ab" and "abc" typed within 500 ms emit only "abc". Debounce delivers
        // off the main thread, so observeOn is needed before the consumer touches any views.
        disposable = searchText.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IBFTSearchTextConsumer(this), IBFTSearchErrorConsumer)
    }

    override fun onDestroyView() {
        // Without this, a pending debounced value could still reach the consumer after the view is
        // gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onSearchTextChanged(text: String) {
        searchText.onNext(text.trim())
    }

    override fun onSearchBackClick() {
        // Leaving the search pops this destination off the back stack.
        findNavController().popBackStack()
    }

    override fun onSearchArrowUpClick() = Unit

    override fun onSearchArrowDownClick() = Unit

    override fun onItemClick(item: Item<*>, view: View) {
        // Any other item type, or an action ordinal other than 0, 1 or 2, does nothing.
        when (item) {
            is ItemIBFTtBank -> findNavController().navigate(
                R.id.action_ibftSearch_to_addBeneficiaryFragment, bundleOf("bankData" to item.bankData)
            )
            is ItemBeneficiary -> when (item.action.ordinal) {
                0 -> findNavController().navigate(
                    R.id.action_ibftSearch_to_beneficiaryTransfer, bundleOf("extras_beneficiary" to item.beneficiaryModel)
                )
                1 -> findNavController().navigate(
                    R.id.action_ibftSearch_to_updateBeneficiary,
                    bundleOf("extras_beneficiary" to item.beneficiaryModel, "extras_fragment" to R.id.ibftSearch)
                )
                // The fragment, rather than its view, is the lifecycle owner for the delete
                // result.
                2 -> ibftViewModel.deleteBeneficiary(item.beneficiaryModel.beneficiaryId)
                    .reObserve(this, IBFTSearchItemResultObserver(this))
            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}
}
