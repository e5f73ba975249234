/*
 * Builds a toolbar that switches between a title view and a place-search field, and passes typed
 * queries and chosen suggestions to delegate interfaces. Text typed into the autocomplete field
 * goes into a BehaviorSubject, is debounced by 200 ms and reaches SearchLocationDelegate.onSearch
 * on the main thread. The caller answers by passing predictions to setHints, which rebuilds the
 * adapter and opens the dropdown. Picking a row calls onSelect and sets the title from it. A
 * ViewSwitcher flips between the title layout and the search layout. When a delegate is unset, the
 * my-location, nav and right-text clicks finish the hosting activity instead.
 */
package com.nortenix.app.kotlin.common.toolbar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.res.ResourcesCompat
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.privacy.address.adapter.LocationsAdapter
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Handles all of its own clicks, text changes and dropdown selections, so onClick dispatches by
 * view id.
 */
class AddressToolbar(activity: BaseDialogActivity) : BaseToolbar(activity, R.layout.toolbar_address),
    View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {

    private var btnNav: ImageButton? = null
    var txtTitle: TextView? = null
    var txtTitle2: TextView? = null
    private var vsToolbar: ViewSwitcher? = null
    private var txtRightText: TextView? = null
    private var txtCounter: TextView? = null
    var rootView: View? = null
    var divider: View? = null
    var btnSearch: ImageButton? = null
    var btnMyLocation: ImageButton? = null
    var btnCloseSearch: ImageButton? = null
    var searchFieldAutoComplete: AutoCompleteTextView? = null
    var disposable: Disposable? = null
    /**
     * Carries each non-blank query from onTextChanged into the debounced subscription set up in
     * init; a BehaviorSubject also replays the latest query to a new subscriber.
     */
    var searchInput: BehaviorSubject<String> = BehaviorSubject.create()

    private var locationAdapter: LocationsAdapter? = null

    var backClickDelegate: BackClickDelegate? = null
    var myLocationDelegate: MyLocationClickDelegate? = null
    var txtRightTextDelegate: RightTextClickDelegate? = null
    var searchLocationDelegate: SearchLocationDelegate? = null

    init {
        this.btnNav = customView.findViewById(R.id.btnNav)
        this.txtTitle = customView.findViewById(R.id.txtTitle)
        this.txtTitle2 = customView.findViewById(R.id.txtTitle2)
        this.vsToolbar = customView.findViewById(R.id.vsToolbar)
        this.txtRightText = customView.findViewById(R.id.txtRightText)
        this.txtCounter = customView.findViewById(R.id.txtCounter)
        this.rootView = customView.findViewById(R.id.rootView)
        this.divider = customView.findViewById(R.id.divider)
        this.btnSearch = customView.findViewById(R.id.btnSearch)
        this.btnMyLocation = customView.findViewById(R.id.btnMyLocation)
        this.btnCloseSearch = customView.findViewById(R.id.btnCloseSearch)
        this.searchFieldAutoComplete = customView.findViewById(R.id.searchFieldAutoComplete)

        btnSearch?.apply { setOnClickListener(this@AddressToolbar) }
        btnCloseSearch?.apply { setOnClickListener(this@AddressToolbar) }
        btnMyLocation?.apply { setOnClickListener(this@AddressToolbar) }
        searchFieldAutoComplete?.apply { addTextChangedListener(this@AddressToolbar) }
        searchFieldAutoComplete?.apply { onItemClickListener = this@AddressToolbar }
        // Debounce typed queries before forwarding them to the search delegate
        disposable = searchInput.debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(Consumer {
                // The debounce emits only the last query of a burst, e.g. typing "par" quickly
                // sends "par" once, and this check keeps empty strings from reaching the delegate.
                if (!it.isNullOrEmpty())
                    searchLocationDelegate?.onSearch(it)
            }, {
                it.printStackTrace()
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCloseSearch -> {
                // A ViewSwitcher holds two children, so showNext toggles back from the search
                // layout to the title layout.
                vsToolbar?.showNext()
                searchFieldAutoComplete?.apply {
                    setText("")
                    // Clearing the text also fires onTextChanged with blank text, which hides the
                    // close button.
                    activityContext.hideKeyboard(this)
                }
            }

            R.id.btnMyLocation -> {
                if (myLocationDelegate != null) {
                    myLocationDelegate?.onMyLocation()
                } else {
                    activityContext.finish()
                }
            }

            R.id.btnNav -> {
                // While the search layout is showing and a search delegate exists, nav acts as
                // "close search" instead of back.
                val isAutocomplete = vsToolbar?.currentView?.id == R.id.lytAutoComplete
                if (searchLocationDelegate != null && isAutocomplete) {
                    // performClick reenters onClick with btnCloseSearch, reusing its switch-back
                    // and keyboard-hiding steps.
                    btnCloseSearch?.performClick()
                } else {
                    if (backClickDelegate != null) {
                        backClickDelegate?.onBackClick()
                    } else {
                        activityContext.finish()
                    }
                }
            }

            R.id.btnSearch -> {
                // Switches to the search layout; this assumes the title layout is current, since
                // showNext only toggles.
                vsToolbar?.showNext()
                btnCloseSearch?.visibility = View.VISIBLE
                searchFieldAutoComplete?.apply {
                    setText("")
                    requestFocus()
                    requestLayout()
                    activityContext.showKeyboard(this)
                }
            }
            // The right-text view receives this listener in setRightText.
            R.id.txtRightText -> {
                if (txtRightTextDelegate != null) {
                    txtRightTextDelegate?.onRightTextClick()
                } else {
                    activityContext.finish()
                }
            }
        }
    }

    //region Search Field Adapter Implementation
    override fun onItemClick(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
        if (searchLocationDelegate != null) {
            // The position indexes the adapter built by the latest setHints call; with no adapter
            // yet, place is null.
            val place: AutocompletePrediction? = locationAdapter?.getItem(pos)
            searchLocationDelegate?.onSelect(place)
            setTitle(
                place?.getPrimaryText(StyleSpan(0)).toString()
            )
            activityContext.apply {
                hideKeyboard(searchFieldAutoComplete!!)
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        btnCloseSearch?.let {
            var visibility = View.VISIBLE
            // Blank text such as "  " hides the close button and is not emitted. Text such as "ab"
            // keeps the button visible and is sent to searchInput, but only when a search delegate
            // is set.
            if (s != null && s.isBlank()) {
                visibility = View.GONE
            } else if (searchLocationDelegate != null && s!!.isNotEmpty()) {
                searchInput.onNext(s.toString())
            }
            it.visibility = visibility
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    fun setCounter(counter: String?) {
        txtCounter?.apply {
            this.visibility = View.VISIBLE
            // Reapplies the regular font on each call and makes the counter visible even when
            // counter is null.
            this.typeface = ResourcesCompat.getFont(activityContext, R.font.lato_regular)
            this.text = counter
        }
    }

    fun setHints(context: Context, autocompletePredictions: MutableList<AutocompletePrediction>) {
        locationAdapter?.apply {
            locationAdapter = null
        }
        // A new adapter is built on every call, so getItem in onItemClick sees only the latest
        // predictions.
        locationAdapter = LocationsAdapter(context, autocompletePredictions)
        searchFieldAutoComplete?.setAdapter(locationAdapter)
        locationAdapter?.notifyDataSetChanged()
        searchFieldAutoComplete?.apply {
            // showDropDown is skipped when the popup is already open, so repeated results refresh
            // the list in place.
            if (!isPopupShowing) {
                this.showDropDown()
            }
        }
    }

    /**
     * Sets the white-arrow layout with only the secondary title shown, and leaves search mode if
     * the search layout is active.
     */
    fun setNormalToolBar() {
        rootView?.apply {
            this.setBackgroundResource(R.drawable.shape_toolbar)
        }
        btnNav?.apply { setImageResource(R.drawable.ic_back_arrow_white) }
        btnMyLocation?.apply { visibility = View.GONE }
        btnSearch?.apply { visibility = View.GONE }
        txtTitle?.apply { visibility = View.GONE }
        divider?.apply { visibility = View.GONE }
        txtTitle2?.apply { visibility = View.VISIBLE }
        if (vsToolbar?.currentView?.id == R.id.lytAutoComplete) vsToolbar?.showNext()
    }

    fun setRightText(text: String?) {
        txtRightText?.let {
            it.text = text
            it.setOnClickListener(this)
        }
    }

    fun setSearchToolBar() {
        // The double-bang here throws if the layout has no rootView, unlike the safe calls used
        // elsewhere.
        rootView!!.apply {
            this.setBackgroundResource(R.drawable.shape_toolbar_white)
        }
        btnNav?.apply { setImageResource(R.drawable.ic_back_arrow_grey) }
        btnMyLocation?.apply { visibility = View.VISIBLE }
        btnSearch?.apply { visibility = View.VISIBLE }
        txtTitle?.apply { visibility = View.VISIBLE }
        divider?.apply { visibility = View.VISIBLE }
        txtTitle?.apply {
            // The primary title shows this placeholder until setTitle replaces it, for example
            // after a selection.
            text = "Searching..."
        }
        txtTitle2?.apply { visibility = View.GONE }

    }

    fun setTitle(title: String?) {
        txtTitle?.apply {
            typeface = ResourcesCompat.getFont(activityContext, R.font.lato_bold)
            text = title
            // Both title views get the same text, so the one left visible by setNormalToolBar or
            // setSearchToolBar shows it.
            txtTitle2?.text = title
            // Selecting a suggestion or setting a title ends search mode by switching back to the
            // title layout.
            if (vsToolbar?.currentView?.id == R.id.lytAutoComplete) vsToolbar?.showNext()
        }
    }

    /**
     * A false argument does nothing; it does not hide the button or remove its listener.
     */
    fun showBackButton(show: Boolean) {
        // The nav button gets its click listener here, so nav clicks are handled only after
        // showBackButton(true).
        if (show) {
            btnNav?.let {
                it.setImageResource(R.drawable.ic_back_arrow_white)
                it.setOnClickListener(this)
            }
        }
    }

    /**
     * When unset, a nav click finishes the activity.
     */
    interface BackClickDelegate {
        fun onBackClick()
    }

    /**
     * When unset, the my-location button finishes the activity.
     */
    interface MyLocationClickDelegate {
        fun onMyLocation()
    }

    interface RightTextClickDelegate {
        fun onRightTextClick()
    }

    /**
     * onSearch receives debounced, non-empty queries, and onSelect receives the prediction the
     * user tapped, which may be null.
     */
    interface SearchLocationDelegate {
        fun onSelect(selectedLocation: AutocompletePrediction?)
        fun onSearch(searchedLocation: String)
    }
}
