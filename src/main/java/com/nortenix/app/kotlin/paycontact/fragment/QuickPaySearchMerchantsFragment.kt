/*
 * Shows a searchable, paged list of QuickPay merchants; tapping one either opens a bot chat or
 * toggles following that merchant's bot. Search text comes from a view model shared with the host
 * activity and is pushed into a BehaviorSubject. After a 500 ms debounce, each settled value
 * reloads the paged list through MerchantsViewModel, and a blank value means an unfiltered load.
 * The view binding is built by hand in onCreateView and cleared in onDestroyView, so
 * binding-dependent code must run only between those two calls.
 */
package com.nortenix.app.kotlin.paycontact.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.weldania.core.interfaces.ThreadType

import com.bumptech.glide.Glide
import com.nortenix.app.R
import com.nortenix.app.common.dialog.QuickPayConnectionInterruptedDialog
import com.nortenix.app.databinding.FragmentQuickPaySearchMerchantsBinding
import com.nortenix.app.databinding.LayoutConnectionInterruptedBinding
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.extension.ChatBotInfoActivity
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.merchant.adapter.MerchantsPagedListGroup
import com.nortenix.app.kotlin.merchant.adapter.groupie.item.MerchantItem
import com.nortenix.app.kotlin.merchant.viewmodel.MerchantsViewModel
import com.nortenix.app.kotlin.paycontact.repository.QuickPayMerchantsPagedKeyedDataSource
import com.nortenix.app.kotlin.paycontact.viewmodel.QuickPaySearchViewModel
import com.nortenix.common.reObserve
import com.nortenix.common.enums.MerchantFilter
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Status
import com.nortenix.common.utils.CustomRecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

import timber.log.Timber

/**
 * Registered with the adapter as its click listener, so every tap on a list row arrives in
 * onItemClick.
 */
class QuickPaySearchMerchantsFragment : BaseFragment(), OnItemClickListener {

  private var _binding: FragmentQuickPaySearchMerchantsBinding? = null
  /**
   * Nullable getter; callers use !!, so touching the binding before onCreateView or after
   * onDestroyView throws.
   */
  private val binding get() = _binding

  var mAdapter: GroupAdapter<ViewHolder>? = null

  /**
   * The subject keeps the latest query, so a value emitted by the live-data observer before
   * initViews subscribes is still replayed to the debounced subscriber.
   */
  private val searchedName: BehaviorSubject<String> = BehaviorSubject.create()
  var disposable: Disposable? = null

  /**
   * Stays ALL in the code shown; it is passed to every query and to the local DB update.
   */
  private var filterType = MerchantFilter.ALL
  val pagedListGroup = MerchantsPagedListGroup()

  /**
   * Makes updateMerchantsInLocalDB run at most once per fragment instance, on the first unfiltered
   * result that arrives while the list is still empty.
   */
  private var isNetworkFetched = false

  private val merchantsViewModel by lazy {
    getViewModel<MerchantsViewModel>()
  }

  private val quickPaySearchViewModel by lazy {
    // Koin's shared view model is scoped to the host activity, which lets a query typed outside
    // this fragment reach it.
    getSharedViewModel<QuickPaySearchViewModel>()
  }

  private val chatBotViewModel by lazy {
    getViewModel<ChatBotViewModel>()
  }


  /**
   * Opens the chat screen directly only when a private 1-to-1 thread already exists for this
   * entity id; otherwise it opens the bot info screen for the same id.
   */
  private fun decideNextActivity(merchantEntityId: String) {

    if (ChatHelper.threadExists(merchantEntityId, ThreadType.Private1to1)) {
      val intent = Intent(requireContext(), ChatBotActivity::class.java)
      intent.putExtra("chat_bot_entity_id", merchantEntityId)
      startActivity(intent)
    } else {
      ChatBotInfoActivity.startActivity(requireContext(), merchantEntityId)
    }

  }

  private fun filterBranch(searchedText: String) {
    loadData(searchedText)
  }

  /**
   * Relies on the fragment's view already existing, so it must be called only after onCreateView
   * has returned.
   */
  private fun initViewModel() {
    initViews(view)
    loadData()

  }


  fun initViews(view: View?) {
    mAdapter = GroupAdapter<ViewHolder>().apply {
      add(pagedListGroup)
      setOnItemClickListener(this@QuickPaySearchMerchantsFragment)
    }
    binding!!.merchantsList.emptyView = binding!!.emptyView
    binding!!.merchantsList.setAdapter(mAdapter)

    binding!!.merchantsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Image loads are paused while the user drags and resumed when scrolling stops. They go
        // through the application instance, so they are not tied to this fragment's lifecycle. The
        // keyboard is hidden on every scroll state change.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) Glide.with(MyNorteNixApplication.instance).resumeRequests()
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) Glide.with(MyNorteNixApplication.instance).pauseRequests()
        hideKeyboard(view)
        super.onScrollStateChanged(recyclerView, newState)
      }
    })

    // Debouncing drops keystrokes that arrive less than 500 ms apart: typing "caf" then "cafe"
    // quickly triggers only one load, for "cafe". Results are handled on the main thread because
    // loadData observes LiveData with the view lifecycle owner.
    disposable = searchedName.debounce(500, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(
        {
          if (it.isNullOrBlank()) {
            loadData()
          } else {
            filterBranch(it!!)
          }
        },
        {
          it.printStackTrace()
        }
      )
  }

  /**
   * Removes the observers on the previous merchants LiveData first, so results from an older query
   * cannot keep submitting pages to the same group after a new search starts.
   */
  fun loadData(searchText: String? = null) {

    merchantsViewModel.merchantsLiveData?.removeObservers(viewLifecycleOwner)
    merchantsViewModel.getQuickPayMerchantsLiveData(
      searchText,
      filterType
    ).reObserve(viewLifecycleOwner) {

      Timber.d("Initial data loaded")
      // Example: on first open with no query, pagedList is null and isNetworkFetched is false, so
      // the DB refresh runs. A later search for "abc", or any later emission, skips it.
      if ((pagedListGroup.pagedList == null || pagedListGroup.pagedList?.isEmpty() == true)
        && searchText.isNullOrBlank() && !isNetworkFetched
      ) {
        merchantsViewModel.updateMerchantsInLocalDB(it, null, filterType)
        isNetworkFetched = true
      }

      pagedListGroup.submitList(it)
      (it.dataSource as QuickPayMerchantsPagedKeyedDataSource).loadState.observe(
        viewLifecycleOwner
      ) {

        // Only FAILED changes anything here: it shows the empty view, and other statuses leave
        // visibility as it is.
        if (it.status == Status.FAILED) {
          binding!!.emptyView.visibility = View.VISIBLE
        }
      }
    }
  }


  /**
   * Inflates the layout and checks each required child in a fixed order. It throws
   * NullPointerException naming the first missing id. The root must be a RelativeLayout, or the
   * cast throws ClassCastException. It returns the binding's root view.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view =
      inflater.inflate(R.layout.fragment_quick_pay_search_merchants, container, false)
    val emptyStatusTextView1: TextView? = view.findViewById(R.id.emptyStatusTextView1)
    return if (emptyStatusTextView1 != null) {
      val emptyStatusTextView2: TextView? = view.findViewById(R.id.emptyStatusTextView2)
      if (emptyStatusTextView2 != null) {
        val emptyView: LinearLayout? = view.findViewById(R.id.emptyView)
        if (emptyView != null) {
          val emptyViewImg: ImageView? = view.findViewById(R.id.emptyViewImg)
          if (emptyViewImg != null) {
            val lytConnectionInterrupted: View? =
              view.findViewById(R.id.lytConnectionInterrupted)
            if (lytConnectionInterrupted != null) {
              val rvBinding: LayoutConnectionInterruptedBinding =
                LayoutConnectionInterruptedBinding.bind(lytConnectionInterrupted)
              val merchantsList: CustomRecyclerView? =
                view.findViewById(R.id.merchantsList)
              if (merchantsList != null) {
                _binding = FragmentQuickPaySearchMerchantsBinding(
                  view as RelativeLayout,
                  emptyStatusTextView1,
                  emptyStatusTextView2,
                  emptyView,
                  emptyViewImg,
                  rvBinding,
                  merchantsList
                )
                binding!!.rootView
              } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.merchantsList)))
              }
            } else {
              throw NullPointerException(
                "Missing required view with ID: ".plus(
                  view.resources.getResourceName(
                    R.id.lytConnectionInterrupted
                  )
                )
              )
            }
          } else {
            throw NullPointerException(
              "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                  R.id.emptyViewImg
                )
              )
            )
          }

        } else {
          throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.emptyView)))
        }
      } else {
        throw NullPointerException(
          "Missing required view with ID: ".plus(
            view.resources.getResourceName(
              R.id.emptyStatusTextView2
            )
          )
        )

      }
    } else {
      throw NullPointerException(
        "Missing required view with ID: ".plus(
          view.resources.getResourceName(
            R.id.emptyStatusTextView1
          )
        )
      )
    }
  }

  /**
   * Disposing here keeps a pending debounced query from calling loadData after the view and its
   * lifecycle owner are gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    disposable?.dispose()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Observed with the fragment itself as owner. A null query becomes "", which the subscriber
    // treats as blank and answers with an unfiltered load.
    quickPaySearchViewModel.searchQueryLiveData.reObserve(this) {
      searchedName.onNext(it ?: "")
    }
    binding!!.lytConnectionInterrupted.rootView.visibility = View.GONE
    binding!!.emptyView.visibility = View.VISIBLE
    binding!!.merchantsList.visibility = View.VISIBLE
    // Runs after the binding exists, because initViews dereferences it.
    initViewModel()
  }

  /**
   * Connection changes are ignored here; being offline is checked only when an item is tapped.
   */
  override fun onConnectionStatusChange(isOnline: Boolean) {

  }

  /**
   * Every item must be a MerchantItem, or the cast throws. Both actions pass the branch id through
   * ChatHelper.attachDomain. FOLLOW asks for the opposite of the current isBotFollowed value and
   * throws if that value is null. The local flag is flipped and the row redrawn only after the
   * server reports success; a failure shows the error message in a dialog.
   */
  override fun onItemClick(item: Item<*>, view: View) {
    if (isOnline()) {
      when ((item as MerchantItem).actionType) {
        MerchantItem.ActionType.NORMAL -> {

          decideNextActivity(
            ChatHelper.attachDomain(item.consumerMerchantBranch.branchId)
          )
        }
        MerchantItem.ActionType.FOLLOW
        -> {

          chatBotViewModel.updateBotSubscription(
            ChatHelper.attachDomain(item.consumerMerchantBranch.branchId),
            !item.consumerMerchantBranch.isBotFollowed!!
          ).reObserve(this) {
            if (it.success) {
              item.consumerMerchantBranch.isBotFollowed =
                !(item.consumerMerchantBranch.isBotFollowed!!)
              (item as Item<*>).notifyChanged()
            } else {
              showErrorDialog(message = it.errorMessage)
            }
          }
        }
      }
    } else {
      // Offline taps do nothing except show this dialog.
      QuickPayConnectionInterruptedDialog(requireContext()).show()
    }
  }

    /** The title of this page on the QuickPay search tabs. */
    init { fragmentTitle = "Merchants" }
}
