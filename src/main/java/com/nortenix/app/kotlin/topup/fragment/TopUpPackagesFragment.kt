/*
 * Lists every TopUpPackage value as a clickable row and records the tapped package's name on a
 * payment request. onCreateView inflates the binding, then onViewCreated calls setupProviders
 * before initViews. initViews builds a fresh request and adapter and needs the binding to exist,
 * since it attaches the adapter to rvPackages. The adapter sends taps back to onItemClick through
 * this fragment's listener.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.databinding.FragmentTopUpPackagesBinding
import com.nortenix.app.kotlin.topup.extensions.setupProviders
import com.nortenix.app.kotlin.topup.groupie.PackageItem
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest
import com.nortenix.common.enums.TopUpPackage
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

class TopUpPackagesFragment : TopUpBaseFragment(), OnItemClickListener {

    private lateinit var binding: FragmentTopUpPackagesBinding

    internal lateinit var topUpPaymentRequest: TopUpPaymentRequest

    private var mAdapter: GroupAdapter<ViewHolder>? = null

    fun initViews() {

        // A new request is made each time the view is created, so a package picked before the view
        // was rebuilt is lost.
        topUpPaymentRequest = TopUpPaymentRequest()

        mAdapter = GroupAdapter<ViewHolder>()

        // Makes one row per enum constant, in the order the constants are declared.
        val packageList = TopUpPackage.values().map { PackageItem(it) }

        mAdapter?.addAll(packageList)
        mAdapter?.setOnItemClickListener(this)

        binding.rvPackages.adapter = mAdapter

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTopUpPackagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup provider view
        setupProviders()

        initViews()

    }

    override fun onItemClick(item: Item<*>, view: View) {

        // This cast is unchecked, but initViews only adds PackageItem rows.
        val packageItem = item as PackageItem
        topUpViewModel.getProvidersList_2()

        // Stores the constant's name string rather than the enum itself, and a later tap
        // overwrites an earlier choice.
        topUpPaymentRequest.topupPackage = packageItem.topUpPackage.name

    }

    companion object {
        val TAG: String = TopUpPackagesFragment::class.java.simpleName

        const val EXTRA_PARAM_PROVIDERS_LIST = "extra_params_providers_list"
        const val EXTRA_PARAM_PACKAGES = "extra_params_packages"
    }

}
