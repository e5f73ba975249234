/*
 * Supplies prebuilt card fragments to a ViewPager2. On each bind, it tries to refresh the fragment
 * already attached at that position with the matching card from debitCardsList. If that fragment
 * shows the same card, it is updated in place; otherwise the parent fragment reloads the cards.
 * Exceptions are printed and binding still continues.
 */
package com.nortenix.debitcard.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.fragments.CardsListFragment
import com.nortenix.debitcard.fragments.extension.getCardsList
import com.nortenix.debitcard.model.DebitCard

import timber.log.Timber

class DebitCardsViewPagerAdapter(
    val listFragments: MutableList<BaseCardFragment>,
    val fragment: Fragment
) :
    FragmentStateAdapter(fragment) {
    /**
     * The list is filled from outside and indexed by position alongside listFragments. While it is
     * empty, a bind does nothing beyond the default binding.
     */
    val debitCardsList = ArrayList<DebitCard>()

    override fun createFragment(position: Int): Fragment {
        return listFragments[position]
    }

    override fun getItemCount(): Int {
        return listFragments.size
    }

    override fun onBindViewHolder(holder: FragmentViewHolder,
                                  i: Int,
                                  payloads: MutableList<Any>) {
        Timber.d("Position %s", i)
        try {
            if (debitCardsList.size >= 1) {
                val debitCard = debitCardsList.getOrNull(i)
                if (debitCard != null) {
                    val fragmentInPosition = holder.itemId
                    // FragmentStateAdapter tags the fragments it adds as "f" plus the item id, so
                    // this finds the fragment currently attached for this holder.
                    val fragment = fragment.childFragmentManager.findFragmentByTag("f" + fragmentInPosition) as BaseCardFragment?
                    var oldFragment: BaseCardFragment? = null
                    if (fragment != null) {
                        val cardType = debitCard.cardtype!!
                        val cardNumber = debitCard.cardnumberlastdigits!!
                        // A match needs both the card type and the last digits to be equal,
                        // ignoring case. A null selected card never matches.
                        val isSameFragment =
                            fragment.currentlySelectedCard?.cardtype.equals(cardType, ignoreCase = true) &&
                                    fragment.currentlySelectedCard?.cardnumberlastdigits.equals(cardNumber, ignoreCase = true)
                        val realfragment = if (isSameFragment) {
                            fragment
                        } else null
                        if (realfragment != null) {
                            realfragment.updateCardView(debitCard)
                            (this.fragment as CardsListFragment).updateBottomFragment(debitCard, i)
                            // set returns the element it replaced, which is never null in this
                            // non-null list, so a non-null result marks the in-place refresh as
                            // done.
                            oldFragment = listFragments.set(i, realfragment)
                        }
                    }
                    // When no live fragment matched, the parent re-fetches the cards with both
                    // flags false.
                    if (oldFragment == null) {
                        (this.fragment as CardsListFragment).getCardsList(false,
                            false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onBindViewHolder(holder, i, payloads)
    }
}
