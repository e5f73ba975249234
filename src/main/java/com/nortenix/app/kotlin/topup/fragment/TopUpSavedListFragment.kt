/*
 * Shows saved top-ups in a searchable list and turns taps on them into delete, buy-again or new
 * top-up flows. onViewCreated reads the wallet argument, calls setupFavouriteList, then init. init
 * attaches a GroupAdapter holding one FavouriteGroup, subscribes once to debounced search text and
 * asks topUpViewModel for favourites. Item clicks build a TopUpPaymentRequest from the saved
 * entry, then act on the item's action, mostly inside the activity's callPaymentStatusApi
 * callback. The search subscription lives until onDestroy disposes it.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.FragmentTopUpSavedListBinding
import com.nortenix.app.kotlin.topup.TopUpMainActivity
import com.nortenix.app.kotlin.topup.adapter.FavouriteGroup
import com.nortenix.app.kotlin.topup.extensions.deleteFavourite
import com.nortenix.app.kotlin.topup.extensions.setupFavouriteList
import com.nortenix.app.kotlin.topup.groupie.FavouriteItem
import com.nortenix.app.kotlin.topup.model.SavedTopUp
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest
import com.nortenix.common.enums.TopUpPackage
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class TopUpSavedListFragment : TopUpBaseFragment(), OnItemClickListener, View.OnClickListener {

    lateinit var binding: FragmentTopUpSavedListBinding

    /**
     * Holds the debounced search subscription; while it is non-null, init does not subscribe
     * again.
     */
    var disposable: Disposable? = null
    /**
     * Created once and added to mAdapter, so a repeated init call does not add a second group.
     */
    internal var favouriteGroup: FavouriteGroup? = null

    /**
     * Rebuilt on every item click or buy-again, so it always reflects the last tapped entry.
     */
    internal var topUpPaymentRequest: TopUpPaymentRequest? = null

    internal var mAdapter: GroupAdapter<ViewHolder> = GroupAdapter()
    /**
     * Receives every edit from textWatcher; as a BehaviorSubject it also replays the latest text
     * to a new subscriber.
     */
    var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create()

    companion object {
        const val EXTRA_LOAD_FAVOURITE = "extra_load_favourites"

        val TAG = TopUpSavedListFragment::class.java.simpleName
        // The wallet is stored under "extra_wallet", the same key onViewCreated reads back.
        fun newInstance(wallet: Wallet?) = TopUpSavedListFragment().apply {
            arguments = bundleOf("extra_wallet" to wallet)
        }
    }

    /**
     * Unlike onItemClick, this copies the saved amount and builds the request fields through
     * string templates before opening the amount screen.
     */
    private fun buyAgain(savedTopUp: SavedTopUp) {
        topUpPaymentRequest = TopUpPaymentRequest().apply {
            amount = "${savedTopUp.amount}"
            mobileNumber = "${savedTopUp.mobileNumber}"
            // Falls back to the company id of the saved range when the entry carries none.
            onelinkCompanyId = savedTopUp.onelinkCompanyId ?: savedTopUp.range?.onelinkCompanyId
            bundleId = savedTopUp.bundleId
            bundleTitle = savedTopUp.bundleTitle
            topupPackage = "${savedTopUp.topupPackage}"
            topupProvider = "${savedTopUp.topupProvider}"
            // topUpViewModel resolves to the fragment's property, so this sets the shared limits
            // rather than a request field.
            topUpViewModel.topUpLimits = savedTopUp.range
        }

        findNavController().navigate(
            R.id.action_topMain_to_topUpAmount,
            bundleOf("extras_top_up_request" to topUpPaymentRequest),
            null
        )
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        // Pushes the whole current text, not just the changed part, so filter always sees the full
        // query.
        override fun afterTextChanged(p0: Editable?) {
            userInputSubject.onNext(p0.toString())
        }
    }

    /**
     * Empty or whitespace-only text reloads the unfiltered list; anything else is passed as the
     * query.
     */
    fun filter(text: String) {
        if (text.isBlank()) {
            topUpViewModel.getFavourites()
        } else {
            topUpViewModel.getFavourites(text)
        }
    }

    fun init() {
        binding.rvFavourites.adapter = mAdapter

        if (favouriteGroup == null) {
            favouriteGroup = FavouriteGroup()
            mAdapter.add(favouriteGroup!!)
        }

        binding.rvFavourites.emptyView = binding.emptyView.emptyView
        binding.rvFavourites.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        mAdapter.setOnItemClickListener(this)

        // Search input is debounced before the favourites are filtered
        if (disposable == null) {
            // With a 500 ms debounce, typing "a", "ab", "abc" quickly emits only "abc", 500 ms
            // after the last key. observeOn keeps filter on the main thread. An error is only
            // printed, and the subscription then ends.
            disposable = userInputSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ text ->
                    filter(text)
                }, {
                    it.printStackTrace()
                })
        }

        // Loads the full list at start, before any search text arrives.
        topUpViewModel.getFavourites()

        binding.btnNewMobileTopUp.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The packages screen opens only from inside the callPaymentStatusApi callback.
            binding.btnNewMobileTopUp.id -> {
                (activity as? TopUpMainActivity)?.callPaymentStatusApi {
                    findNavController().navigate(
                        R.id.action_topMain_to_topUpPackages,
                        null,
                        null
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?) = inflater.inflate(R.layout.fragment_top_up_saved_list, parent, false).apply {
        binding = FragmentTopUpSavedListBinding.bind(this)
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        // Read before setupFavouriteList and init run.
        wallet = arguments?.getParcelable("extra_wallet")
        setupFavouriteList()
        init()
    }

    /**
     * Disposal happens here rather than when the view is destroyed, so the subscription persists
     * across view recreation and init reuses it.
     */
    override fun onDestroy() {
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Treats every clicked item as a FavouriteItem; any other item type would throw here.
        val item = item as FavouriteItem

        // No amount is copied here; the values are assigned as they are, not through templates.
        topUpPaymentRequest = TopUpPaymentRequest().apply {
            topupProvider = item.savedTopUp.topupProvider
            topupPackage = item.savedTopUp.topupPackage
            mobileNumber = item.savedTopUp.mobileNumber
            onelinkCompanyId = item.savedTopUp.onelinkCompanyId ?: item.savedTopUp.range?.onelinkCompanyId
            bundleId = item.savedTopUp.bundleId
            bundleTitle = item.savedTopUp.bundleTitle
            topUpViewModel.topUpLimits = item.savedTopUp.range
        }

        when (item.action) {
            FavouriteItem.ActionType.REMOVE -> {
                deleteFavourite(item)
            }
            FavouriteItem.ActionType.NEW_TOP_UP -> {
                (activity as TopUpMainActivity?)?.callPaymentStatusApi {
                    topUpPaymentRequest?.let {
                        // Matches on enum names. PREPAID navigates through the parent fragment's
                        // controller and hides the last purchase. POSTPAID asks the view model for
                        // the bill. Any other value does nothing.
                        if (it.topupPackage == TopUpPackage.PREPAID.name) {
                            with(parentFragment) {
                                this?.findNavController()?.navigate(
                                    R.id.action_topMain_to_topUpBundles,
                                    bundleOf("extras_top_up_request" to it, "extra_hide_last_purchase" to true),
                                    null
                                )
                            }
                        } else if (it.topupPackage == TopUpPackage.POSTPAID.name) {
                            topUpViewModel.fetchPostPaidBill(it.mobileNumber.toString(), it.topupProvider.toString())
                        }
                    }
                }
            }
            FavouriteItem.ActionType.BUY_AGAIN -> {
                (activity as TopUpMainActivity?)?.callPaymentStatusApi {
                    // buyAgain replaces the request built above with its own, which includes the
                    // amount.
                    buyAgain((item as FavouriteItem).savedTopUp)
                }
            }
            // Items with no action are ignored.
            FavouriteItem.ActionType.NONE -> {
            }
        }
    }
}
