/*
 * Drives the gift envelope landing screen. It shows received envelopes from a shared view model, a
 * paged list of sent envelopes, and buttons to start a new envelope or see all received ones. Both
 * lists send clicks to the same onItemClick handler, which branches on item type. An unopened
 * received envelope goes through a claim dialog before reaching the details screen. Claimed and
 * sent envelopes go straight to details, and every path passes the request model under the same
 * key.
 */
package com.nortenix.app.kotlin.gift.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.kotlin.gift.adapter.GiftEnvelopeReceiveAdapter
import com.nortenix.app.kotlin.gift.adapter.items.ReceivedItemEnvelope
import com.nortenix.app.kotlin.gift.adapter.items.SentItemEnvelope
import com.nortenix.app.kotlin.gift.dialog.ClaimGiftDialog
import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.nortenix.app.kotlin.gift.repositories.GiftPagedGroup
import com.nortenix.app.kotlin.gift.viewmodel.GiftEnvelopeViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CustomRecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GiftEnvelopeMainFragment : BaseFragment(), View.OnClickListener, OnItemClickListener {

    /**
     * Scoped to the hosting activity rather than this fragment, so other fragments in the same
     * activity see the same envelope data.
     */
    private val giftEnvelopeViewModel : GiftEnvelopeViewModel by sharedViewModel()
    /**
     * Lives as long as the fragment instance, not its view, so it can keep sent items across view
     * recreation; setupSentEnvelopes relies on this to skip refetching.
     */
    private val giftPagedGroup = GiftPagedGroup()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as GiftEnvelopeActivity?)?.run {
            toolbar?.setTitle("Gift Envelope")
        }
        initViews()
    }

    fun initViews() {

        // The non-null assertion means initViews may only run once onCreateView has returned a
        // view, as it does from onViewCreated.
        view!!.findViewById<Button>(R.id.btnNewGiftEnvelope).setOnClickListener(this)

        setupReceivedEnvelopes()
        setupSentEnvelopes()

        hideKeyboard(view?.findViewById<View>(R.id.gift_image))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_gift_envelope_main, container, false)
    }

    private fun setupReceivedEnvelopes() {
        view!!.findViewById<TextView>(R.id.seeAllReceived).setOnClickListener(this)

        // Each successful result builds a fresh adapter holding the whole data list instead of
        // updating the old one. A failed result hides the entire received section.
        giftEnvelopeViewModel.giftEnvelopeReceived().reObserve(this, Observer {
            if (it.success) {
                view!!.findViewById<LinearLayout>(R.id.lytReceivedGiftEnvelopes).visibility = View.VISIBLE
                val rvEnvelopes = view!!.findViewById<RecyclerView>(R.id.rvReceivedGiftEnvelopes)

                rvEnvelopes.adapter = GiftEnvelopeReceiveAdapter(this@GiftEnvelopeMainFragment).apply {
                    it.data?.let { data -> addAll(data) }
                    setOnItemClickListener(this@GiftEnvelopeMainFragment)
                }
            } else
                view!!.findViewById<LinearLayout>(R.id.lytReceivedGiftEnvelopes).visibility = View.GONE
        })
    }

    private fun setupSentEnvelopes() {

        val rvEnvelopes = view!!.findViewById<CustomRecyclerView>(R.id.rvSentEnvelopes)

        rvEnvelopes.itemAnimator = DefaultItemAnimator()
        rvEnvelopes.addItemDecoration(DividerItemDecoration(rvEnvelopes.context, DividerItemDecoration.VERTICAL))
        rvEnvelopes.emptyView = view?.findViewById<View>(R.id.emptyView)
        // One Groupie adapter holds the paged group, so later submitList calls on the group update
        // this list without replacing the adapter.
        rvEnvelopes.adapter = GroupAdapter<ViewHolder>().apply {
            add(giftPagedGroup)
            setOnItemClickListener(this@GiftEnvelopeMainFragment)
        }

        // Sent envelopes are requested only while the group is empty. If the view model returns
        // null, nothing is observed. Null or empty lists are ignored, so whatever was shown before
        // stays in place.
        if (giftPagedGroup.itemCount < 1)
            giftEnvelopeViewModel.getGiftEnvelopesDataSent(false)?.reObserve(this, Observer {
                if (!it.isNullOrEmpty())
                    giftPagedGroup.submitList(it)
            })
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.seeAllReceived -> {
                findNavController().navigate(R.id.action_giftEnvelopesMain_to_receivedGiftEnvelopes)
            }
            R.id.btnNewGiftEnvelope -> {
                // Connectivity is checked on each tap instead of in onConnectionStatusChange,
                // which is empty. Without a connected active network, an error dialog is shown and
                // no navigation happens.
                val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                val isConnected = activeNetwork != null && activeNetwork.isConnected

                if (!isConnected)
                    showErrorDialog(message = getString(R.string.error_internet_unavailable))
                else
                    findNavController().navigate(R.id.action_giftEnvelopesMain_to_selectContact)
            }
        }
    }

    /**
     * Serves both the received adapter and the sent group. Items of any other type fall through
     * the when and do nothing.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        when (item) {
            is ReceivedItemEnvelope -> {
                openReceivedEnvelope(item.uiGiftEnvelopeModel)
            }
            is SentItemEnvelope -> {
                // Only the inner request model is passed, under the same key the received paths
                // use, so the details screen reads one argument whatever the source.
                findNavController().navigate(R.id.action_giftEnvelopesMain_to_giftEnvelopeDetails, bundleOf(
                        "extras_gift_envelope" to item.uiGiftEnvelopeModel.giftEnvelopeRequestModel
                ))
            }
        }
    }

    /**
     * The when has no else branch, so any GiftType other than the two handled here leaves the tap
     * with no effect.
     */
    private fun openReceivedEnvelope(uiGiftEnvelopeModel: UiGiftEnvelopeRequest){
        when(uiGiftEnvelopeModel.type){
            UiGiftEnvelopeRequest.GiftType.TYPE_NOT_OPEN->{
                // Details open only after the dialog's positive action. The negative action closes
                // the dialog and stays on this screen.
                ClaimGiftDialog(requireContext(), uiGiftEnvelopeModel.giftEnvelopeRequestModel).show(object : BaseDialog.DialogCloseListener<Any> {
                    override fun onPositiveAction(obj: Any?) {
                        findNavController().navigate(
                            R.id.action_giftEnvelopesMain_to_giftEnvelopeDetails, bundleOf(
                                "extras_gift_envelope" to uiGiftEnvelopeModel.giftEnvelopeRequestModel
                            )
                        )

                    }

                    override fun onNegativeAction(obj: Any?) {

                    }
                })
            }
            UiGiftEnvelopeRequest.GiftType.TYPE_CLAIMED->{
                findNavController().navigate(
                    R.id.action_giftEnvelopesMain_to_giftEnvelopeDetails, bundleOf(
                        "extras_gift_envelope" to uiGiftEnvelopeModel.giftEnvelopeRequestModel
                    )
                )
            }
        }
    }
}
