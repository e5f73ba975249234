/*
 * Shows a searchable list of provinces or cities, records the chosen one on an AddressPlace and
 * then moves on to the house number screen. The arguments supply the heading, the list type and
 * the AddressPlace to fill. initViews builds the adapter and loads data through the loadProvinces,
 * loadCities and setObservers extensions. Typed text passes through a debounced subject to filter,
 * which rebuilds the adapter from the matches. A click writes the province id and name, or the
 * city, into addressPlace and passes it on with the type in the navigation bundle.
 */
package com.nortenix.app.kotlin.settings.privacy.address.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentAddressSelectCityOrProvinceBinding
import com.nortenix.app.kotlin.common.groupie.item.OrderedListItem
import com.nortenix.app.kotlin.common.utilities.GroupAdapterListing
import com.nortenix.app.kotlin.settings.privacy.address.extensions.loadCities
import com.nortenix.app.kotlin.settings.privacy.address.extensions.loadProvinces
import com.nortenix.app.kotlin.settings.privacy.address.extensions.setObservers
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.app.payment.enablewallet.viewmodel.EnableWalletViewModel
import com.nortenix.app.payment.repository.province_cities.ProvinceResponse
import com.nortenix.common.fragment.BaseFragment
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FragmentAddressSearchCityOrProvince :
  BaseFragment(),
  OnItemClickListener {

  companion object {
    const val ARGS_TITLE = "arg_title"
    const val ARGS_TYPE = "arg_type"
    const val ARGS_ADDRESS_PLACE = "arg_address_place"
  }

  /**
   * Its names are compared with the ARGS_TYPE string. initViews treats any other value as a city
   * list, but onItemClick then leaves addressPlace unchanged.
   */
  enum class TYPE {
    PROVINCE, CITY
  }

  /**
   * filter searches this full list, and it is not assigned in this class.
   */
  internal var data: List<String>? = null
  /**
   * onItemClick searches this list by name to turn a picked province name into its id.
   */
  internal var provinces: List<ProvinceResponse>? = null
  internal var addressPlace: AddressPlace? = null
  private var type: String? = null
  lateinit var mAdapter: GroupAdapterListing
  internal val enableWalletViewModel: EnableWalletViewModel by sharedViewModel()

  /**
   * Holds the latest text, and the debounce in initViews passes a value on only after 500 ms with
   * no newer one.
   */
  private var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create()
  private var disposable: Disposable? = null

  private var _binding: FragmentAddressSelectCityOrProvinceBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView, and reading it outside that window throws a
   * NullPointerException.
   */
  internal val binding get() = _binding!!

  /**
   * Matches substrings without regard to case: with data [North, Northeast, South], the input
   * "north" keeps the first two. An empty string keeps every entry, and null data leaves the
   * adapter empty.
   */
  private fun filter(string: String) {
    val list = data?.filter { it.contains(other = string,ignoreCase = true) }
    if (mAdapter.itemCount > 0) {
      mAdapter.clear()
    }
    loadData(list,string)
  }

  internal fun initViews() {
    setObservers()
    if (type == TYPE.PROVINCE.name) {
      loadProvinces()
      mAdapter = GroupAdapterListing(requireContext())
    } else {
      // For cities the adapter gets the other-city label, and onItemClick treats an item with that
      // name as the other-city choice.
      mAdapter = GroupAdapterListing(requireContext(), getString(R.string.other_city))
      loadCities()
    }
    mAdapter.setOnItemClickListener(this)
    binding.rvList.adapter = mAdapter
    binding.rvList.addItemDecoration(StickyRecyclerHeadersDecoration(mAdapter))
    val dividerItemDecoration = DividerItemDecoration(binding.rvList.context, DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(binding.rvList.context, R.drawable.divider_line)?.let {
      dividerItemDecoration.setDrawable(it)
      binding.rvList.addItemDecoration(dividerItemDecoration)
    }

    // Filter only after the user pauses typing
    disposable = userInputSubject
      .debounce(500, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(
        {
          // Trimming makes " abc " filter like "abc", and text made only of spaces becomes empty
          // and shows the whole list.
          filter(it.trim())
        },
        {
          it.printStackTrace()
        }
      )

    binding.etSearch.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        if (s != null)
          // Every edit is pushed, including clearing the field, and the debounce decides when
          // filter runs.
          userInputSubject.onNext(s.toString())
      }
      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }
    })
  }

  fun loadData(
    list: List<String>?,
    searchedText: String? = null
  ) {
    list?.let {
      // Each item receives the searched text, which is null on the first load.
      val dataList = it.map { dataItem -> OrderedListItem(dataItem,searchedText) }
      mAdapter.addAll(dataList)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val title = arguments?.getString(ARGS_TITLE)
    type = arguments?.getString(ARGS_TYPE)
    addressPlace = arguments?.getParcelable(ARGS_ADDRESS_PLACE)
    binding.heading.text = title
    initViews()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentAddressSelectCityOrProvinceBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // Disposing here stops a pending debounced value from calling filter after the binding is
    // cleared below.
    disposable?.dispose()
    disposable = null
    super.onDestroyView()
    _binding = null
  }

  override fun onItemClick(item: Item<*>, view: View) {
    item as OrderedListItem
    if (type == TYPE.PROVINCE.name) {
      // If the name is not in provinces, addressPlace stays unchanged, but navigation still
      // happens.
      val province = provinces?.find { it.name == item.name }
      province?.let {
        addressPlace?.provinceId = province.id
        addressPlace?.province = province.name
      }
    } else if (type == TYPE.CITY.name) {
      // Picking the other-city item stores an empty city and sets isOtherCitySelected to true.
      val otherCitySelected = item.name == getString(R.string.other_city)
      addressPlace?.isOtherCitySelected = otherCitySelected
      addressPlace?.city = if(otherCitySelected) "" else item.name
    }

    // addressPlace can be null here if it was absent from the arguments, and it is still put in
    // the bundle.
    view.findNavController().navigate(
      R.id.action_searchCityOrProvince_to_houseNumberFragment,
      bundleOf("addressPlace" to addressPlace, ARGS_TYPE to type),
      null
    )
  }

  override fun onConnectionStatusChange(isOnline: Boolean) {
  }
}
