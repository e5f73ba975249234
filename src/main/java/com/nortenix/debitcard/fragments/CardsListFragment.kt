/*
 * Shows the user's debit cards in a horizontal pager, with a container below it whose child
 * fragment is chosen by the selected card's status. On view creation it reads the wallet-lock
 * argument, starts a card load, styles the pager and subscribes to shared view-model streams.
 * Their observers receive this fragment and call back into its internal members. Results from
 * launched screens become refresh requests on refreshCardsList. getCurrentFragment maps a pager
 * position to a bottom fragment, which updateBottomFragment or the page-change callback puts into
 * cardsContainerView. The binding exists only between onCreateView and onDestroyView, so every
 * binding access must fall inside that window.
 */
package com.nortenix.debitcard.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.weldania.core.R
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.debit_card_management.databinding.FragmentCardsListBinding
import com.nortenix.debitcard.adapter.DebitCardsViewPagerAdapter
import com.nortenix.debitcard.fragments.extension.getCardsList
import com.nortenix.debitcard.fragments.extension.getCardsListFromApi
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.api.GetCardChargesRequest
import com.nortenix.debitcard.utils.HorizontalMarginItemDecoration
import com.nortenix.debitcard.viewmodel.CardDataViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * Also serves as the pull-to-refresh listener for its own swipe layout, registered in
 * onViewCreated.
 */
class CardsListFragment : BaseCardFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cleared in onDestroyView so the fragment does not keep views past the view lifecycle;
     * internal so helper observers and callbacks in this package can reach it.
     */
    internal var _binding: FragmentCardsListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    internal val binding: FragmentCardsListBinding get() = _binding!!
    /**
     * Resolved from the activity scope by Koin, so other fragments of the same activity get the
     * same instance.
     */
    private val cardDataViewModel: CardDataViewModel by sharedViewModel()
    /**
     * Must be assigned before getCurrentFragment or a page callback reads listFragments, otherwise
     * the lateinit access throws.
     */
    internal lateinit var viewPagerAdapter: DebitCardsViewPagerAdapter
    /**
     * Last position whose bottom fragment was shown; -1 means none yet, so the first page
     * selection always differs and triggers a replace.
     */
    var viewPagerPosition = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseCardFragmentListener = context as BaseCardFragment.BaseCardFragmentListenerListener
        // A host that does not implement the listener interface fails this cast, and the rethrown
        // exception names the activity.
        baseCardFragmentListener = try {
            context as BaseCardFragment.BaseCardFragmentListenerListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement BaseCardFragmentListenerListener")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCardsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both count as unlocked.
        isWalletLocked = arguments?.getBoolean("isWalletLocked") ?: false
        if (isWalletLocked) {
            // A locked wallet turns the shared options flag off; an unlocked one leaves the flag
            // as it is.
            cardsManagementViewModel.showCardManagementFragmentOptions.value = false
        }
        // The first load runs without the pull-to-refresh spinner and with offline cards allowed.
        getCardsList(showPullToRefreshLoader = false, loadOfflineCards = true)
        binding.apply {
            swipeLayoutCardsList.setColorSchemeResources(R.color.colorPrimary)
            swipeLayoutCardsList.setOnRefreshListener(this@CardsListFragment)
            viewPagerCards.apply {
                // Keeps up to 50 pages on each side of the current one alive, so card pages are
                // not recreated while swiping.
                offscreenPageLimit = 50
                // Sum of two dimension resources in pixels, handed to the page transformer.
                val pageMarginPx =
                    resources.getDimension(R.dimen._26sdp) + resources.getDimension(R.dimen._42sdp)
                setPageTransformer(CardsListPageTransformer(pageMarginPx))
                addItemDecoration(HorizontalMarginItemDecoration(this.context,R.dimen._38sdp))
            }
        }

        // Each observer is registered against viewLifecycleOwner rather than the fragment itself.
        cardsManagementViewModel.refreshCardsList.reObserve(viewLifecycleOwner,CardsListFromApiObserver(this))
        cardsManagementViewModel.refreshCardsListAndReinitializeRecyclerView.reObserve(
            viewLifecycleOwner,
            CardsListRefreshObserver(this)
        )
        cardsManagementViewModel.switchToCard.reObserve(viewLifecycleOwner, CardsListFragmentViewPagerObserver(this))

        // Stays null when no listener is attached.
        debitCardViewModel.entityId.value = baseCardFragmentListener?.getCurrentUserJidLocalPart()

        debitCardViewModel.getAddress().reObserve(
            viewLifecycleOwner,
            CardsManagementAddressObserver(this)
        )
        cardDataViewModel.showCardOrderBottomSheet.reObserve(viewLifecycleOwner, CardChargesSheetObserver(this))
    }

    override fun onRefresh() {
        // The spinner is set explicitly here because the first load in onViewCreated runs without
        // it.
        binding.swipeLayoutCardsList.isRefreshing = true
        getCardsListFromApi(null)
    }

    /**
     * A null card or any unlisted status falls through to AddNewCardFragment, and the match is
     * case-sensitive. ACTIVE, EXPIRED and CARD_DISABLED share CardManagementFragment, and both
     * block statuses share CardBlockedFragment. A position outside listFragments throws. For
     * example, a page whose card has status "TEMPORARY_BLOCK" yields a new CardBlockedFragment
     * holding that card.
     */
    fun getCurrentFragment(position: Int): BaseCardFragment {
        return when (viewPagerAdapter.listFragments[position].currentlySelectedCard?.cardstatus) {
            "ACTIVE" -> CardManagementFragment.newInstance(
                "CardManagementFragment",
                viewPagerAdapter.listFragments[position].currentlySelectedCard
            )

            "FRESH_CARD" -> CardOrderedFragment.newInstance(
                "CardOrderedFragment",
                viewPagerAdapter.listFragments[position].currentlySelectedCard
            )

            "PERMANENT_CARD_BLOCK" -> CardBlockedFragment.newInstance(
                "CardManagementFragment",
                viewPagerAdapter.listFragments[position].currentlySelectedCard
            )

            "TEMPORARY_BLOCK" -> CardBlockedFragment.newInstance(
                "CardManagementFragment",
                viewPagerAdapter.listFragments[position].currentlySelectedCard
            )

            "EXPIRED" -> CardManagementFragment.newInstance(
                "CardManagementFragment",
                viewPagerAdapter.listFragments[position].currentlySelectedCard
            )

            "CARD_DISABLED" -> CardManagementFragment.newInstance(
                "CardManagementFragment",
                viewPagerAdapter.listFragments[position].currentlySelectedCard
            )

            else -> AddNewCardFragment.newInstance(
                "AddNewCardFragment",
                viewPagerAdapter.listFragments[position].currentlySelectedCard
            )
        }
    }

    /**
     * Selects the first pager page whose card type and status equal the pair, ignoring case. A
     * null pair, an empty type or no match leaves the pager unchanged.
     */
    internal fun changeViewPagerStateIfCardOrdered(cardTypeAndStatus: Pair<String?, String?>?) {
        if (cardTypeAndStatus != null && cardTypeAndStatus.first != "") {
            viewPagerFragmentsList.filter { it.currentlySelectedCard?.cardtype.equals(cardTypeAndStatus.first,true) &&
                    it.currentlySelectedCard?.cardstatus.equals(cardTypeAndStatus.second,true)
            }.firstOrNull()?.let {
                // Posting defers the page switch to the pager's message queue, so it runs after
                // the current call returns.
                binding.viewPagerCards.post(CardsListPageSelector(this, it))
            }
        }
    }

    /**
     * Hides the top area and shows AddNewCardFragment with no card attached.
     */
    internal fun addNewCardOrderFragment() {
        binding.relativeTop.visibility = View.GONE
        val addNewCardFragment =
            AddNewCardFragment.newInstance("AddNewCardFragment", null)
        // With allowStateLoss the commit still runs after state has been saved, but the swap may
        // not survive a restore.
        childFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(
                R.anim.fade_in_custom,
                R.anim.fade_out_custom
            )
            replace(binding.cardsContainerView.id, addNewCardFragment, null)
        }
    }

    /**
     * Swaps the container only when position is the pager's current item; otherwise the built
     * fragment is discarded. The last digits serve as the fragment tag.
     */
    fun updateBottomFragment(debitCard: DebitCard, position: Int) {
        Timber.d("updateBottomFragment %s", debitCard.cardstatus)
        val currentFragment = this.getCurrentFragment(position)
        // Stops an update for an off-screen page from replacing what the visible page shows.
        if (binding.viewPagerCards.currentItem == position) {
            childFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(
                    R.anim.fade_in_custom,
                    R.anim.fade_out_custom
                )
                replace(
                    binding.cardsContainerView.id,
                    currentFragment,
                    debitCard.cardnumberlastdigits
                )
            }
        }
    }

    fun getCardCharges() {
        // The dialog is shown before the request; the observer that gets this fragment handles the
        // response.
        showProgressDialog()
        debitCardViewModel.getDebitCardsCharges(getCardChargesRequest).reObserve(
            viewLifecycleOwner,CardsListFragmentCardsChargesObserver(this)
        )
    }

    /**
     * Fragments backing the pager pages, searched by changeViewPagerStateIfCardOrdered.
     */
    var viewPagerFragmentsList: MutableList<BaseCardFragment> = mutableListOf()
    var bottomFragmentsList: MutableList<BaseFragment> = mutableListOf()
    /**
     * Sent as-is by getCardCharges, so callers must fill it in before that call.
     */
    var getCardChargesRequest = GetCardChargesRequest()
    /**
     * Only results that carry data are handled. OK results for 7001 and 7003 forward the returned
     * card type and status to refreshCardsList, and canceled results with data also post a refresh
     * request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Same handling as 7003.
                7001 -> {

                    cardsManagementViewModel.refreshCardsList.value =
                        Pair(
                            data.getStringExtra("cardType"),
                            data.getStringExtra("cardStatus")
                        )
                }

                7002-> {
                    cardsManagementViewModel.refreshCardsList.value =
                        Pair(data.getStringExtra(""), data.getStringExtra(""))
                }
                7003 -> {
                    cardsManagementViewModel.refreshCardsList.value =
                        Pair(
                            data.getStringExtra("cardType"),
                            data.getStringExtra("cardStatus")
                        )
                }
                7004 -> {
                    cardsManagementViewModel.refreshCardsList.value =
                        Pair(data.getStringExtra(""), data.getStringExtra(""))
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            cardsManagementViewModel.refreshCardsList.value =
                Pair("","")
        }
    }

    companion object {
        private val TAG: String = CardsListFragment::class.java.simpleName
    }
}
