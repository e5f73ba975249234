/*
 * Shows step-by-step instructions for adding money by one of three methods, with two pairs of tab
 * buttons that switch which instructions appear. onCreate reads the chosen
 * AddMoneyUsingOtherAppFragment.Type from the arguments into type, and onViewCreated uses it to
 * fill the description and step texts and, for ATM, to reveal two extra step layouts. Each tab
 * click goes to changeView, which restyles the pair and swaps content. It then asks getViewsByTag
 * for the views tagged "step" and numbers them from 1 in layout order.
 */
package com.nortenix.app.payment.profile.views.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.nortenix.app.R
import com.nortenix.app.payment.enablewallet.BasePaymentFragment

class AddMoneyStepsFragment : BasePaymentFragment() {

    /**
     * Set only in onCreate from the "type" argument; because it is lateinit, reading it when the
     * fragment was created without arguments throws.
     */
    lateinit var type: AddMoneyUsingOtherAppFragment.Type

    /**
     * Highlights the selected tab button, switches the matching content and renumbers the visible steps.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    fun changeView(selectedView: View?) {
        // A null selectedView gives a null id, which matches no branch below, so only the step
        // renumbering runs; onViewCreated relies on this for its first pass.
        val selectedViewId = selectedView?.id
        // Each branch belongs to one of two tab pairs: btnPayments/btnIBFT also swap which content
        // block is shown, while btnBillTopup/btnNortenix keep the block and only rewrite
        // nortenix_step4. The tapped button gets a DarkMint100 background with Mint20 text, and
        // its partner gets a Mint20 background with Mint120 text.
        when (selectedViewId) {
            requireView().findViewById<TextView>(R.id.btnPayments).id -> {
                requireView().findViewById<TextView>(R.id.btnPayments).run {

                    // The !! cannot fail here, because a branch only matches when selectedView had
                    // an id.
                    backgroundTintList =
                        selectedView!!.context.resources.getColorStateList(R.color.DarkMint100)
                    setTextColor(this@AddMoneyStepsFragment.resources.getColor(R.color.Mint20))
                }

                requireView().findViewById<TextView>(R.id.btnIBFT).run {
                    backgroundTintList =
                        selectedView!!.context.resources.getColorStateList(R.color.Mint20)
                    setTextColor(this@AddMoneyStepsFragment.resources.getColor(R.color.Mint120))
                }

                // Setting the other block to GONE also drops its steps from the renumbering below,
                // since getViewsByTag does not descend into hidden groups.
                requireView().findViewById<LinearLayout>(R.id.nortenixView).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ibftView).visibility =
                    View.GONE
            }

            requireView().findViewById<TextView>(R.id.btnIBFT).id -> {
                requireView().findViewById<TextView>(R.id.btnIBFT).run {

                    backgroundTintList =
                        selectedView!!.context.resources.getColorStateList(R.color.DarkMint100)
                    setTextColor(this@AddMoneyStepsFragment.resources.getColor(R.color.Mint20))
                }

                requireView().findViewById<TextView>(R.id.btnPayments).run {
                    backgroundTintList =
                        selectedView!!.context.resources.getColorStateList(R.color.Mint20)
                    setTextColor(this@AddMoneyStepsFragment.resources.getColor(R.color.Mint120))
                }

                requireView().findViewById<LinearLayout>(R.id.nortenixView).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ibftView).visibility =
                    View.VISIBLE
            }

            requireView().findViewById<TextView>(R.id.btnBillTopup).id -> {
                requireView().findViewById<TextView>(R.id.btnBillTopup).run {
                    backgroundTintList =
                        selectedView!!.context.resources.getColorStateList(R.color.DarkMint100)
                    setTextColor(this@AddMoneyStepsFragment.resources.getColor(R.color.Mint20))
                }

                requireView().findViewById<TextView>(R.id.btnNortenix).run {
                    backgroundTintList =
                        selectedView!!.context.resources.getColorStateList(R.color.Mint20)
                    setTextColor(this@AddMoneyStepsFragment.resources.getColor(R.color.Mint120))
                }

                // Only this step's text differs between the bill/top-up tab and the plain payment
                // tab; the string is parsed as HTML so its markup renders as styled text.
                requireView().findViewById<TextView>(R.id.nortenix_step4).text =
                    HtmlCompat.fromHtml(
                        getString(R.string.load_wallet_internet_payment_bill_topup_step4),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

            }

            requireView().findViewById<TextView>(R.id.btnNortenix).id -> {
                requireView().findViewById<TextView>(R.id.btnNortenix).run {

                    backgroundTintList =
                        selectedView!!.context.resources.getColorStateList(R.color.DarkMint100)
                    setTextColor(this@AddMoneyStepsFragment.resources.getColor(R.color.Mint20))
                }

                requireView().findViewById<TextView>(R.id.btnBillTopup).run {
                    backgroundTintList =
                        selectedView!!.context.resources.getColorStateList(R.color.Mint20)
                    setTextColor(this@AddMoneyStepsFragment.resources.getColor(R.color.Mint120))
                }

                requireView().findViewById<TextView>(R.id.nortenix_step4).text =
                    HtmlCompat.fromHtml(
                        getString(R.string.load_wallet_internet_payment_step4),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
            }
        }
        // Renumbering runs after every tap so numbers stay consecutive over the steps inside
        // visible groups; e.g. three tagged steps in the shown block and two in a GONE block read
        // 1, 2, 3. Every view tagged "step" must be a TextView, or the cast throws.
        val mainLayout = requireView().findViewById<View>(R.id.mainLayout)
        getViewsByTag(mainLayout as ViewGroup, "step").forEachIndexed { index, view ->
            (view as TextView).text = (index + 1).toString()
        }
    }

    /**
     * @param mainLayout is parent view
     * @param tag child tag
     */
    fun getViewsByTag(mainLayout: ViewGroup, tag: String?): ArrayList<View> {
        // Walks the tree depth first, so results come in layout order, and a tagged group's tagged
        // children are listed before the group itself. Only hidden ViewGroups stop the descent; a
        // hidden non-group view, or a hidden group that carries the tag itself, is still
        // collected.
        var views = ArrayList<View>()
        val childCount = mainLayout.childCount
        for (i in 0 until childCount) {
            val child = mainLayout.getChildAt(i)

            if (child is ViewGroup && child.visibility == View.VISIBLE)
                views.addAll(getViewsByTag(child, tag))

            // Views without a tag are skipped, so a null tag argument never matches and yields an
            // empty list; the match uses equals, so the tag must be a String equal to the
            // argument.
            val tagObj = child.tag ?: continue

            if (tagObj == tag) views.add(child)
        }
        return views
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects a Type under "type", as AddMoneyUsingOtherAppFragment.onClick supplies; a
        // missing key makes the cast throw.
        arguments?.let {
            type = (it.getSerializable("type") as AddMoneyUsingOtherAppFragment.Type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_money_steps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three types set the same internet-payment step4 text; ONLINE_BANKING and ATM also
        // replace step1, and only ATM changes step2_text.
        when (type) {
            AddMoneyUsingOtherAppFragment.Type.ONLINE_BANKING -> {
                requireView().findViewById<TextView>(R.id.addMoneyDescription).text =
                    getString(R.string.add_money_ibp_desc)

                requireView().findViewById<TextView>(R.id.step1).text = HtmlCompat.fromHtml(
                    getString(R.string.load_wallet_app_online_banking_step1),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

                requireView().findViewById<TextView>(R.id.nortenix_step4).text =
                    HtmlCompat.fromHtml(
                        getString(R.string.load_wallet_internet_payment_step4),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
            }
            AddMoneyUsingOtherAppFragment.Type.MOBILE_BANKING -> {
                requireView().findViewById<TextView>(R.id.addMoneyDescription).text =
                    getString(R.string.add_money_mb_desc)

                requireView().findViewById<TextView>(R.id.nortenix_step4).text =
                    HtmlCompat.fromHtml(
                        getString(R.string.load_wallet_internet_payment_step4),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
            }
            AddMoneyUsingOtherAppFragment.Type.ATM -> {
                requireView().findViewById<TextView>(R.id.addMoneyDescription).text =
                    getString(R.string.add_money_atm_desc)

                // Making these layouts VISIBLE before changeView(null) runs lets the renumbering
                // count their steps, so ATM shows more numbered steps.
                requireView().findViewById<ConstraintLayout>(R.id.layout_step2_atm).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.layout_step3_atm).visibility =
                    View.VISIBLE

                requireView().findViewById<TextView>(R.id.step1).text = HtmlCompat.fromHtml(
                    getString(R.string.load_wallet_app_atm_step1),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

                requireView().findViewById<TextView>(R.id.nortenix_step4).text =
                    HtmlCompat.fromHtml(
                        getString(R.string.load_wallet_internet_payment_step4),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                requireView().findViewById<TextView>(R.id.step2_text).text =
                    HtmlCompat.fromHtml(
                        getString(R.string.load_wallet_atm_step4),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
            }
        }

        // All four tab buttons share changeView, which tells them apart by the clicked view's id.
        requireView().findViewById<TextView>(R.id.btnPayments).setOnClickListener {
            changeView(it)
        }
        requireView().findViewById<TextView>(R.id.btnIBFT).setOnClickListener {
            changeView(it)
        }
        requireView().findViewById<TextView>(R.id.btnNortenix).setOnClickListener {
            changeView(it)
        }
        requireView().findViewById<TextView>(R.id.btnBillTopup).setOnClickListener {
            changeView(it)
        }

        // Must follow the visibility changes above so the first numbering reflects them; with
        // null, the buttons keep their layout styling until the first tap.
        changeView(null)
    }
}
