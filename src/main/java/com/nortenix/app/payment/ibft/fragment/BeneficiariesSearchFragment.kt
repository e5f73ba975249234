/*
 * Shows a paged list of saved beneficiaries that the user can filter from the activity's search
 * toolbar, and routes taps on an item to transfer, edit or delete. Toolbar text goes into a
 * BehaviorSubject, is debounced, and reaches BeneficiariesSearchTextConsumer on the main thread.
 * getBeneficiaries builds a new LivePagedList for the given query, and
 * BeneficiariesSearchListObserver observes it. An "extras_refresh" flag in the current back stack
 * entry's saved state is observed too. The search subscription is created in onViewCreated and
 * disposed in onDestroyView.
 */
package com.nortenix.app.payment.ibft.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.paging.LivePagedListBuilder
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentBeneficiariesSearchBinding
import com.nortenix.app.payment.ibft.IBFTOutActivity
import com.nortenix.app.payment.ibft.groupie.ItemBeneficiary
import com.nortenix.app.payment.ibft.groupie.ItemNotFound
import com.nortenix.app.payment.ibft.viewmodel.BeneficiaryDataSourceFactory
import com.nortenix.app.payment.ibft.viewmodel.BeneficiaryPagedListGroup
import com.nortenix.app.payment.ibft.viewmodel.IBFTViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.reObserve
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.toolbar.BaseToolbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 *  UI class fragment containing the list of beneficiaries
 * with the search functionality
 */
class BeneficiariesSearchFragment : BaseFragment(), OnItemClickListener,
    BaseToolbar.SearchDelegate {

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so the repository and
     * paging config are shared with the other screens of that activity.
     */
    private val ibftViewModel: IBFTViewModel by sharedViewModel()
    /**
     * Created once per fragment instance, so it outlives the view and keeps its paged list when
     * the view is rebuilt.
     */
    val pagedListGroup = BeneficiaryPagedListGroup()
    /**
     * A BehaviorSubject replays its latest value, so the new subscription made after a view
     * rebuild gets the last query again once the debounce ends.
     */
    private var userInputSubject = BehaviorSubject.create<String>()
    private var disposable: Disposable? = null
    private lateinit var _binding: FragmentBeneficiariesSearchBinding
    /**
     * Reading this before onCreateView has run throws, because the backing field is lateinit.
     */
    val binding get() = _binding
    var itemNotFound = ItemNotFound()
    var groupAdapter: GroupAdapter<ViewHolder>? = null

    override fun onSearchBackClick() = Unit

    override fun onSearchArrowUpClick() = Unit

    override fun onSearchArrowDownClick() = Unit

    override fun onConnectionStatusChange(isOnline: Boolean) = Unit

    /**
     * Holds the query of the latest getBeneficiaries call.
     */
    var searchedText = ""
    override fun onSearchTextChanged(text: String) {
        // Trimming makes "abc " and "abc" the same query.
        userInputSubject.onNext(text.trim())
    }


    override fun onCreateView(
        layoutInflater: LayoutInflater,
        parentView: ViewGroup?,
        fragmentState: Bundle?
    ): View {
        val rootView = layoutInflater.inflate(
            R.layout.fragment_beneficiaries_search,
            parentView,
            false
        )


        // The view is inflated with attachToRoot false, so the fragment manager attaches it
        // itself.
        _binding = FragmentBeneficiariesSearchBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(viewRoot: View, fragmentState: Bundle?) {
        super.onViewCreated(viewRoot, fragmentState)

        (activity as IBFTOutActivity?)?.toolbar?.searchDelegate = this

        // setup the beneficiaries recycler view
        binding.rvBeneficiaries.apply {
            groupAdapter = GroupAdapter<ViewHolder>().apply {
                add(pagedListGroup)
                setOnItemClickListener(this@BeneficiariesSearchFragment)

                // Loads only when the retained group has no items yet, so a rebuilt view reuses
                // the list it already had instead of fetching again.
                if (pagedListGroup.pagedList.isNullOrEmpty())
                    getBeneficiaries()
            }

            adapter = groupAdapter
        }

        // With a 500 ms debounce, typing "a", "ab" and "abc" within that window emits only "abc".
        // observeOn moves delivery to the main thread so the consumer can touch views.
        disposable = userInputSubject.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(BeneficiariesSearchTextConsumer(this), BeneficiariesSearchErrorConsumer)

        // Another destination can set this Boolean on the back stack entry before popping back
        // here, and the observer then reacts to it.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("extras_refresh")
            ?.reObserve(this, BeneficiariesSearchResultObserver(this))

    }


    fun getBeneficiaries(searchedText: String = "") {
        this.searchedText = searchedText
        // Nothing in this method hides the progress bar again.
        binding.progressBar.visibility = View.VISIBLE

        // A new factory bound to the query is made on each call, so each search gets its own data
        // sources.
        val factory = BeneficiaryDataSourceFactory(ibftViewModel.ibftRepository, searchedText)
        val pagedListConfig = ibftViewModel.pagedListConfig
        LivePagedListBuilder(factory, pagedListConfig).build()
            .reObserve(this, BeneficiariesSearchListObserver(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val service =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If the view is null, the window token passed here is null.
        service.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onDestroyView() {
        // The subscriber holds this fragment and its views, so it is released with the view.
        // Setting it to null avoids disposing the same object twice.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }


    override fun onItemClick(item: Item<*>, view: View) {
        // Assumes every clicked item is an ItemBeneficiary; any other item type would throw
        // ClassCastException here.
        val beneficiaryModel = (item as ItemBeneficiary).beneficiaryModel

        // action order: transfer, edit, delete
        when (item.action.ordinal) {
            0 -> {
                findNavController().navigate(
                    R.id.action_searchBeneficiary_to_beneficiaryTransfer,
                    bundleOf("extras_beneficiary" to beneficiaryModel)
                )
            }
            1 -> {
                findNavController().navigate(
                    R.id.action_searchBeneficiary_to_updateBeneficiary,
                    bundleOf("extras_beneficiary" to beneficiaryModel)
                )
            }
            // Delete asks for confirmation first; only onPositiveAction sends the request.
            2 -> {

                showAlertMessageDialogWithCustomImage(
                    alertType = AlertType.Remove,
                    title = "Remove\nSaved Beneficiary?",
                    message = "Are you sure you want to remove this beneficiary?",
                    imageResId = R.drawable.ic_trash_icon,
                    dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
                        override fun onPositiveAction(data: Any?) {
                            // The progress dialog is shown before the request, and
                            // BeneficiariesSearchItemResultObserver gets the result.
                            showProgressDialog()
                            ibftViewModel.deleteBeneficiary((item).beneficiaryModel.beneficiaryId)
                                .reObserve(this@BeneficiariesSearchFragment, BeneficiariesSearchItemResultObserver(this@BeneficiariesSearchFragment))
                        }

                        override fun onNegativeAction(data: Any?) {

                        }

                    },
                    height = resources.getDimension(R.dimen._50sdp).toInt()
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // The search menu is inflated before super runs.
        return inflater.inflate(R.menu.menu_search, menu)
            .also {
                super.onCreateOptionsMenu(menu, inflater)
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Tapping the search action asks the activity's toolbar to switch into its search
            // mode.
            R.id.menu_search -> {
                (activity as? IBFTOutActivity)?.toolbar?.showSearchToolbar(false)
            }
        }

        // Always returns super's result, so this handler never reports the click as consumed.
        return super.onOptionsItemSelected(item)
    }

}
