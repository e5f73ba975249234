/*
 * Shows one preview of a blank card for a pager in the order-card bottom sheet. newInstance stores
 * the card type in the arguments, and onCreateView only inflates the layout. onViewCreated then
 * chooses the physical or virtual frame, draws the matching blank card and writes the name read
 * from CommonSharedPrefUtils. A missing or unrecognised type leaves the layout exactly as
 * inflated.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.nortenix.app.R
import com.nortenix.common.utils.CommonSharedPrefUtils

class CardBottomSheetViewPagerFragment : Fragment() {



    companion object {

        /**
         * The simple class name, usable as a fragment or log tag.
         */
        val TAG: String = CardBottomSheetViewPagerFragment::class.java.simpleName

        /**
         * Putting the type in the arguments rather than in a constructor lets the framework
         * restore it when it recreates the fragment.
         */
        fun newInstance(cardType: String): CardBottomSheetViewPagerFragment {
            val fragment = CardBottomSheetViewPagerFragment()
            val args = Bundle()
            args.putString("cardType", cardType)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_view_pager_card_bottomsheet, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments

        if (args != null) {
            val cardType = args.getString("cardType")

            if (cardType != null) {

                // Matching is exact and case-sensitive, and there is no else branch, so a value
                // such as "visa_physical" changes nothing.
                when (cardType) {
                    "VISA_PHYSICAL" -> {
                        // Both physical cases hide the virtual frame and rely on the physical
                        // frame's visibility from the layout.
                        view.findViewById<FrameLayout>(R.id.layoutVirtual).visibility =
                            View.GONE
                        view.findViewById<ImageView>(R.id.imgCardPhysical).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_card
                            )
                        )
                        view.findViewById<TextView>(R.id.txtName).text =
                            CommonSharedPrefUtils.getNameOnCard()

                    }
                    "PAYPAK_PHYSICAL" -> {
                        view.findViewById<FrameLayout>(R.id.layoutVirtual).visibility =
                            View.GONE

                        view.findViewById<ImageView>(R.id.imgCardPhysical).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.paypak_blank_card
                            )
                        )

                        view.findViewById<TextView>(R.id.txtName).text =
                            CommonSharedPrefUtils.getNameOnCard()

                        // INVISIBLE rather than GONE keeps the icon's space, so the PayPak card
                        // lays out like the Visa one.
                        view.findViewById<ImageView>(R.id.iv_card_type).visibility =
                            View.INVISIBLE

                    }
                    "VISA_VIRTUAL" -> {
                        // Only the virtual case sets both frames, and it writes to its own image
                        // and name views.
                        view.findViewById<FrameLayout>(R.id.layoutPhysical).visibility =
                            View.GONE
                        view.findViewById<FrameLayout>(R.id.layoutVirtual).visibility =
                            View.VISIBLE

                        view.findViewById<ImageView>(R.id.imgCardVirtual).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.visa_blank_card
                            )
                        )

                        view.findViewById<TextView>(R.id.txtNameVirtual).text =
                            CommonSharedPrefUtils.getNameOnCard()
                    }

                }

            }
        }


    }

}
