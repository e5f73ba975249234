/*
 * Shows the available top-up bundles as one swipeable page per provider, with a tab strip whose
 * tabs carry each provider's round logo. Arguments set by newInstance are read in initViews, which
 * also asks the view model for bundles; setupViewPager then builds the pages and tabs from the
 * loaded TopUpBundles. A provider already set on the payment request picks the opening tab and
 * locks the tab strip. Two action buttons start a new top-up or repeat the last one, and both
 * navigate only after the activity's payment status call runs its callback.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.common.viewpager.ViewPagerAdapter
import com.nortenix.app.databinding.TopupBundlesListFragmentBinding
import com.nortenix.app.kotlin.topup.TopUpMainActivity
import com.nortenix.app.kotlin.topup.adapter.NoPageTransformer
import com.nortenix.app.kotlin.topup.extensions.setupAdapter
import com.nortenix.app.kotlin.topup.model.TopUpBundles
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest
import com.nortenix.common.api.ServiceGenerator

class TopUpBundlesListFragment : TopUpBaseFragment(), View.OnClickListener {

    companion object {
        const val EXTRAS_TOPUP_REQUEST = "extras_top_up_request"
        const val ARGS_HIDE_LAST_PURCHASE = "extra_hide_last_purchase"

        /**
         * Packs the arguments that initViews reads back, so the keys used here and there must stay
         * the same; a null request becomes an empty TopUpPaymentRequest when read.
         */
        fun newInstance(
            paymentRequest: TopUpPaymentRequest? = null,
            wallet: Wallet?,
            hideLastPurchase: Boolean = false
        ): TopUpBundlesListFragment {
            return TopUpBundlesListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRAS_TOPUP_REQUEST, paymentRequest)
                    putParcelable(EXTRAS_TOPUP_REQUEST, paymentRequest)
                    putParcelable("extra_wallet", wallet)
                    putBoolean(ARGS_HIDE_LAST_PURCHASE, hideLastPurchase)
                }
            }
        }
    }

    /**
     * Set in initViews and passed to every provider page; its topupProvider picks the default tab
     * and decides whether the tabs can be changed.
     */
    internal var topUpPaymentRequest: TopUpPaymentRequest? = null
    /**
     * Kept by setupViewPager so that tab building and the buy-again action use the same bundle
     * data.
     */
    internal var topUpBundles: TopUpBundles? = null
    internal var hideLastPurchase = false
    lateinit var binding: TopupBundlesListFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = TopupBundlesListFragmentBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupAdapter runs before initViews, so it runs before the arguments are copied into the
        // fields.
        setupAdapter()
        initViews()
    }

    private fun initViews() {
        // With null arguments, each value falls back: an empty request, a null wallet and
        // hideLastPurchase false.
        arguments.let {
            topUpPaymentRequest =
                it?.getParcelable<TopUpPaymentRequest>(EXTRAS_TOPUP_REQUEST) ?: TopUpPaymentRequest()
            wallet = it?.getParcelable<Wallet>("extra_wallet")
            hideLastPurchase = it?.getBoolean(ARGS_HIDE_LAST_PURCHASE, false) ?: false
        }

        topUpViewModel.getTopUpBundles()
        binding.lytTabLayout.visibility = if (hideLastPurchase) View.GONE else View.VISIBLE
        binding.btnBuyAgain.setOnClickListener(this)
        binding.btnNewMobileTopUp.setOnClickListener(this)
        // The button's first enabled state comes from the current network; after that,
        // onConnectionStatusChange keeps it up to date.
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        binding.btnNewMobileTopUp.isEnabled =
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        // The action buttons appear only when this fragment is nested inside a
        // TopUpContainerFragment.
        binding.lytActions.visibility = if (parentFragment is TopUpContainerFragment)
            View.VISIBLE else View.GONE
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        super.onConnectionStatusChange(isOnline)
        binding.btnNewMobileTopUp.isEnabled = isOnline
    }

    /**
     * Moves the tab indicator and the pager together. The pager jumps without a smooth scroll.
     */
    fun selectPage(pageIndex: Int) {
        binding.tabLayoutProviders.setScrollPosition(pageIndex, 0f, true, true)
        binding.bundlesViewPager.setCurrentItem(pageIndex, false)
    }

    internal fun setupViewPager(bundles: TopUpBundles) {

        topUpBundles = bundles

        // Uses the child fragment manager, so the provider pages live inside this fragment.
        val adapter = ViewPagerAdapter(childFragmentManager)
        // Adds one page per provider, titled with the provider string and kept in list order, so
        // page index and tab index match.
        topUpBundles?.providers?.forEach {
            adapter.addFragment(
                TopUpProviderPackagesFragment.newInstance(
                    topUpPaymentRequest, it,
                    topUpBundles?.getBundles(it)
                ), it
            )
        }
        binding.bundlesViewPager.adapter = adapter
        // Keeps up to four pages on each side of the current one alive, so switching providers
        // does not rebuild them.
        binding.bundlesViewPager.offscreenPageLimit = 4
        //select default provider
        binding.bundlesViewPager.currentItem =
            topUpPaymentRequest?.topupProvider?.takeIf { it.isNotBlank() }
                ?.let { default ->
                    topUpBundles?.providers?.find { it == default }
                        ?.run {
                            topUpBundles?.providers?.indexOf(this) ?: 0
                        }
                } ?: 0
        binding.bundlesViewPager.setPageTransformer(false, NoPageTransformer())
        setupTabLayout()
    }

    private fun setupTabLayout() {
        // With no preset provider the tabs follow the pager normally. Otherwise the existing tab
        // listeners are removed and every touchable tab view is disabled, so the tab cannot be
        // changed by touch.
        if (topUpPaymentRequest?.topupProvider.isNullOrBlank()) {
            binding.tabLayoutProviders.setupWithViewPager(binding.bundlesViewPager)
        } else {
            binding.tabLayoutProviders.setupWithViewPager(binding.bundlesViewPager, true)
            binding.tabLayoutProviders.clearOnTabSelectedListeners()
            binding.tabLayoutProviders.touchables.forEach {
                it.isEnabled = false
            }
        }


        // Read after setupViewPager set currentItem, so it holds the default provider's index.
        val currentPage = binding.bundlesViewPager.currentItem
        // Replaces each tab's content with a logo view built for the provider at the same index.
        topUpBundles?.providers?.forEachIndexed { index, provider ->
            binding.tabLayoutProviders.getTabAt(index)?.run {
                customView = prepareTabView(provider, this.view)
            }
        }
        // Falls back to the first tab if the pager reports a negative index.
        val selectedPage = if (currentPage >= 0) currentPage else 0
        binding.tabLayoutProviders.getTabAt(selectedPage)?.apply {
            setTab(this, true)
            binding.tabLayoutProviders.setScrollPosition(selectedPage, 0f, true, true)
            binding.bundlesViewPager.setCurrentItem(selectedPage)
        }

        // Syncs the pager and the logo highlight whenever the selected tab changes. Reselecting a
        // tab does nothing.
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectPage(tab.position)
                setTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) =
                setTab(tab, false)


            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        }
        binding.tabLayoutProviders.addOnTabSelectedListener(listener)

    }

    /**
     * Only a LinearLayout custom view with a providerImage is changed; other tab views are left as
     * they are.
     */
    private fun setTab(tab: TabLayout.Tab, isSelected: Boolean = false) {
        (tab.customView as? LinearLayout)?.let {
            it.findViewById<ImageView>(R.id.providerImage)?.apply {
                if (isSelected)
                    setBackgroundResource(R.drawable.ic_ellipse_topup)
                else background = null
            }
        }
    }

    /**
     * Inflates against the tab's view so layout params apply without attaching it, and returns
     * null if the layout root is not a LinearLayout.
     */
    private fun prepareTabView(provider: String, parentView: ViewGroup): View? {
        val layout = layoutInflater.inflate(
            R.layout.topup_provider_bundle_item,
            parentView, false
        ) as? LinearLayout
        layout?.apply {
            findViewById<ImageView>(R.id.providerImage)?.let { image ->
                ImageLoader.loadCircularImage(
                    provider,
                    ServiceGenerator.host("https://attachment.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/$provider.png"),
                    image
                )

            }

        }
        return layout
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Navigation waits for the payment status call to invoke this callback.
            binding.btnNewMobileTopUp.id -> (activity as? TopUpMainActivity)?.callPaymentStatusApi {
                findNavController().navigate(
                    R.id.action_topMain_to_topUpPackages, null, null
                )
            }
            // Does nothing when the loaded bundles have no last top-up.
            binding.btnBuyAgain.id -> {
                (activity as? TopUpMainActivity)?.callPaymentStatusApi {
                    // Repeat the last top-up with the same details
                    topUpBundles?.lastTopup?.let { lastTopup ->
                        topUpViewModel.topUpLimits = lastTopup.range
                        TopUpPaymentRequest().apply {
                            topupProvider = lastTopup.topupProvider
                            topupPackage = lastTopup.topupPackage
                            mobileNumber = lastTopup.mobileNumber
                            // Uses the last bundleId when present, otherwise the onelink id stored
                            // on the bundles.
                            onelinkCompanyId =
                                lastTopup.bundleId ?: topUpBundles?.lastTopupOnelinkId
                            bundleId = lastTopup.bundleId
                            bundleTitle = lastTopup.bundleTitle
                            amount = lastTopup.amount.toString()

                        }.let { request ->
                            bundleOf(EXTRAS_TOPUP_REQUEST to request)
                        }.run {
                            // Picks the navigation action from the current screen: one action from
                            // topMain and another from anywhere else. If there is no current
                            // destination, nothing happens.
                            findNavController().currentDestination?.let {
                                if (it.id == R.id.topMain)
                                    findNavController().navigate(
                                        R.id.action_topMain_to_topUpAmount,
                                        this,
                                        null
                                    )
                                else
                                    findNavController().navigate(
                                        R.id.action_topUpBundles_to_topUpAmount,
                                        this,
                                        null
                                    )
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

}
