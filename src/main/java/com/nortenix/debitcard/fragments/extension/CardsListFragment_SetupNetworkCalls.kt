/*
 * Extension functions that load debit cards into CardsListFragment. Both observe view model data
 * through reObserve on viewLifecycleOwner. getCardsList can show a loader, rebuilds the pager and
 * bottom fragment lists on each successful result, and stops the refresh spinner only for
 * non-local data. getCardsListFromApi fetches from the API alone and filters out stale cards. It
 * then rebuilds the screen when the card count changed, or otherwise applies a DiffUtil update to
 * the existing pager adapter.
 */
package com.nortenix.debitcard.fragments.extension

import com.nortenix.common.reObserve

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil

import co.weldania.core.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debit_card_management.populateScreen
import com.nortenix.debitcard.fragments.CardsListFragment
import com.nortenix.debitcard.utils.CardsListDiffUtil

fun CardsListFragment.getCardsList(showPullToRefreshLoader: Boolean, loadOfflineCards: Boolean) {
    if (!loadOfflineCards) {
        // INVISIBLE, unlike GONE, keeps the top section's layout space while the animated loader
        // is shown.
        binding.relativeTop.visibility = View.INVISIBLE
        Glide.with(NorteNixApplication.getInstance()).load(R.raw.searching_loader)
            .apply(
                RequestOptions().fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false)
                    .circleCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivLoader)

        binding.ivLoader.visibility = View.VISIBLE
    }
    // The pull-to-refresh spinner follows the caller's flag, even when offline cards are loaded
    // first.
    binding.swipeLayoutCardsList.isRefreshing = showPullToRefreshLoader
    debitCardViewModel.getDebitCards(
        nameOnCard = CommonSharedPrefUtils.nameOnCard,
        loadLocalDataFirst = loadOfflineCards
    ).reObserve(viewLifecycleOwner, Observer { result ->
        if (result != null && result.success && result.data != null) {
            // The lists are replaced before every populateScreen call, so each emission, local or
            // remote, builds from empty lists.
            viewPagerFragmentsList = ArrayList()
            bottomFragmentsList = ArrayList()
            populateScreen(result.data?.isLocal, result.data?.debitCards)
            hideProgressDialog()
            // A local result leaves the spinner running, and only a non-local result stops it.
            if(result.data?.isLocal!!.not()){
                binding.swipeLayoutCardsList.isRefreshing = false
            }
        }
    })

}

/**
 * cardData reaches populateScreen only on the rebuild path; the diff path does not use it.
 */
fun CardsListFragment.getCardsListFromApi(cardData: Pair<String?, String?>?) {
    debitCardViewModel.getDebitCardsFromApiOnly(
        nameOnCard = CommonSharedPrefUtils.nameOnCard
    ).reObserve(viewLifecycleOwner, Observer { result ->
        if (result != null && result.success && result.data != null) {
            run {
                // Filter example: an EXPIRED card with reorder null is kept, because only reorder
                // == false drops it. A PERMANENT_CARD_BLOCK card is dropped only when
                // isOlderThan30Days returns true.
                hideProgressDialog()
                // Leave out permanently blocked cards older than 30 days and expired cards that are not reordered
                val newDebitCardsList =
                    result.data!!.filterNot {
                        (it.cardstatus == "PERMANENT_CARD_BLOCK" && it.isOlderThan30Days()) ||
                                (it.cardstatus == "EXPIRED" && it.reorder == false)
                    }.toMutableList()
                val oldViewPagerFragmentsList = viewPagerFragmentsList
                // A full rebuild happens when no pager fragments exist yet or the filtered count
                // differs. For example, 3 fragments and 2 remaining cards force populateScreen.
                if (oldViewPagerFragmentsList == null || oldViewPagerFragmentsList.isEmpty() ||
                    oldViewPagerFragmentsList.size != newDebitCardsList.size
                ) {
                    viewPagerFragmentsList = ArrayList()
                    bottomFragmentsList = ArrayList()
                    populateScreen(cardsList = result.data, cardStatusCardTypePair = cardData)
                } else {
                    // With an equal count, the diff compares the adapter's current fragments with
                    // the filtered cards, with move detection enabled.
                    val result =
                        DiffUtil.calculateDiff(
                            CardsListDiffUtil(
                                viewPagerAdapter.listFragments,
                                newDebitCardsList
                            ), true
                        )
                    // The adapter's card list is replaced before dispatching, so the notified
                    // positions refer to the new data.
                    viewPagerAdapter.debitCardsList.clear()
                    viewPagerAdapter.debitCardsList.addAll(newDebitCardsList)
                    result.dispatchUpdatesTo(viewPagerAdapter)
                }
            }
            binding.swipeLayoutCardsList.isRefreshing = false

        } else {
            // Null, failed, or empty results still stop both loaders, so the screen is not left
            // spinning.
            hideProgressDialog()
            binding.swipeLayoutCardsList.isRefreshing = false

        }
    })
}
