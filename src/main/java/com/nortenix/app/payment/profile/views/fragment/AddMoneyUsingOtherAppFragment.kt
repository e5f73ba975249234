/*
 * Lists three ways to add money and opens the matching instruction screen when a row is tapped.
 * onClick maps the tapped row to a Type, hands it to a new AddMoneyStepsFragment under "type", and
 * swaps that fragment into the activity's container with a back-stack entry.
 */
package com.nortenix.app.payment.profile.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.nortenix.app.R
import com.nortenix.app.payment.profile.views.load.LoadMoneyInternetMobileBanking

class AddMoneyUsingOtherAppFragment : Fragment(), View.OnClickListener {

    /**
     * Travels through the Bundle as a Serializable, which every enum is.
     */
    enum class Type {
        ONLINE_BANKING,
        MOBILE_BANKING,
        ATM
    }

    override fun onClick(view: View?) {
        val type = when (view?.id) {
            R.id.rl_online_banking -> Type.ONLINE_BANKING

            R.id.rl_mobile_banking -> Type.MOBILE_BANKING


            R.id.rl_atm -> Type.ATM

            else -> null
        }
        // An unknown view id leaves type null, so no fragment is built and the click does nothing.
        val nextFragment = type?.let {
            AddMoneyStepsFragment().apply {
                arguments = bundleOf("type" to it)
            }
        }
        (activity)?.let { activity ->
            nextFragment?.let {
                activity.supportFragmentManager.commit {
                    // In order: enter, exit, and the pop enter and exit used when going back.
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )

                    replace(R.id.container, nextFragment, null)
                    // Back returns to this list; the entry has no name because the fragment has no
                    // tag before it is added.
                    addToBackStack(nextFragment.tag)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_money_using_other_app, container, false)
    }

    override fun onResume() {
        // The title is set on every resume, including a return from the back stack; the activity
        // must be a LoadMoneyInternetMobileBanking or null, or the cast throws.
        super.onResume()
        (activity as LoadMoneyInternetMobileBanking?)?.toolbar?.setTitle("Add Money")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RelativeLayout>(R.id.rl_online_banking).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_mobile_banking).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_atm).setOnClickListener(this)
    }

}
