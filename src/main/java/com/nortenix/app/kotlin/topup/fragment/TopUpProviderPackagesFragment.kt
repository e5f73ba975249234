/*
 * Lists a top-up provider's bundles for one category at a time and turns a tapped bundle into a
 * payment request before moving to the next screen. onCreate reads the arguments, onViewCreated
 * builds the list and adapter, and changeProvider fills the adapter with the records of the
 * category whose title equals lastSelectedType. The settings button opens a category dialog, and
 * its choice feeds back into changeProvider. Tapping a BUY item fills the shared
 * topUpPaymentRequest inside a payment-status callback, then picks a navigation action from the
 * current destination.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentTopUpProviderPackagesBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.dialog.DialogBundleType
import com.nortenix.app.kotlin.topup.groupie.BundleItem
import com.nortenix.app.kotlin.topup.model.BundleCategoryList
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.TopUpPackage
import com.nortenix.common.fragment.BaseFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

class TopUpProviderPackagesFragment : BaseFragment(), View.OnClickListener, OnItemClickListener {

    companion object {
        const val ARG_BUNDLE_CATEGORIES = "arg_bundle_categories"
        const val ARG_PROVIDER = "arg_provider"

        /**
         * The keys written here must match the ones onCreate reads. With the default null category
         * list, the settings button stays hidden and the list stays empty.
         */
        fun newInstance(
            topUpPaymentRequest: TopUpPaymentRequest?,
            provider: String,
            bundleCategoryList: List<BundleCategoryList>? = null
        ) = TopUpProviderPackagesFragment().apply {
            arguments = bundleOf(
                ARG_BUNDLE_CATEGORIES to bundleCategoryList,
                "extras_top_up_request" to topUpPaymentRequest,
                ARG_PROVIDER to provider
            )
        }
    }

    lateinit var binding: FragmentTopUpProviderPackagesBinding
    private var bundleCategoryList: List<BundleCategoryList>? = null
    private var provider: String? = null
    private var bundlesAdapter: GroupAdapter<ViewHolder>? = null
    private var topUpPaymentRequest: TopUpPaymentRequest? = null

    /**
     * Starts as "ALL", so the first load shows a category only if one has the exact title "ALL".
     */
    private var lastSelectedType: String? = "ALL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            bundleCategoryList = args.getParcelableArrayList(ARG_BUNDLE_CATEGORIES)
            topUpPaymentRequest = args.getParcelable("extras_top_up_request")
            provider = args.getString(ARG_PROVIDER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_top_up_provider_packages, container, false)
        binding = FragmentTopUpProviderPackagesBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Hidden when there are no categories, since the dialog would have no titles to offer.
        binding.btnSettings.visibility =
            if (bundleCategoryList.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnSettings.setOnClickListener(this)

        binding.recyclerView.run {
            emptyView = binding.emptyView
            bundlesAdapter = GroupAdapter<ViewHolder>().apply {
                setOnItemClickListener(this@TopUpProviderPackagesFragment)
            }
            adapter = bundlesAdapter
        }

        // load bundles of the last selected type
        changeProvider()
    }

    /**
     * A null type keeps the previous selection, which is how initViews reloads the remembered
     * category. For example, after the dialog picks "DATA", a later changeProvider() still shows
     * "DATA". The adapter is cleared first so that items from the previous category don't pile up.
     */
    fun changeProvider(type: String? = null) {
        lastSelectedType = type ?: lastSelectedType
        bundlesAdapter?.apply {
            if (itemCount > 0) {
                clear()
            }
        }
        bundleCategoryList?.apply {
            // Only the first category with a matching title is used. If no title matches, the list
            // is left empty.
            val selectedItem = this.firstOrNull { it.title == lastSelectedType }

            selectedItem?.recordList?.apply {
                bundlesAdapter?.addAll(map { BundleItem(it) })
            }
            bundlesAdapter?.notifyDataSetChanged()

            // Returns to the top so a new category doesn't open at the old scroll offset.
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }


    override fun onItemClick(item: Item<*>, view: View) {
        // The cast holds because changeProvider only ever adds BundleItem instances to this
        // adapter.
        when ((item as BundleItem).getActionType()) {
            BundleItem.ActionType.BUY -> {
                (activity as BasePaymentActivity?)?.callPaymentStatusApi {
                    topUpPaymentRequest?.run {
                        bundleId = item.topUpBundleResponse.id
                        bundleTitle = item.topUpBundleResponse.name
                        onelinkCompanyId = item.topUpBundleResponse.id
                        amount = "${item.topUpBundleResponse.price}"
                        topupPackage = TopUpPackage.PREPAID.name
                        topupProvider = provider
                    }
                    findNavController().apply {
                        // If there is no current destination, nothing is navigated.
                        currentDestination?.let { destination ->
                            if (destination.id == R.id.topMain) {
                                navigate(
                                    R.id.action_topMain_to_topUpPhoneNumber,
                                    bundleOf(
                                        "extras_hide_bundles" to true,
                                        "extras_top_up_request" to topUpPaymentRequest
                                    )
                                )
                            } else {
                                navigate(
                                    R.id.action_topUpBundles_to_topUpAmount,
                                    bundleOf("extras_top_up_request" to topUpPaymentRequest)
                                )
                            }
                        }
                    }
                }
            }
            BundleItem.ActionType.NONE -> Unit
        }
    }

    /**
     * Connectivity changes are deliberately ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnSettings.id -> {
                bundleCategoryList?.apply {
                    DialogBundleType(activity as BaseActivity)
                        .setPackages(map { it.title.orEmpty() }, lastSelectedType)
                        .show(object : BaseDialog.DialogCloseListener<Any?> {
                            override fun onPositiveAction(value: Any?) {
                                // A null result clears the selection without reloading, so later
                                // reloads that pass no type match no category.
                                lastSelectedType = value as String?
                                lastSelectedType?.let { changeProvider(it) }
                            }

                            // Cancelling keeps the current selection and list unchanged.
                            override fun onNegativeAction(value: Any?) {
                            }
                        })
                }
            }
        }
    }
}
