/*
 * Shows a filterable list inside a fragment. The host passes an adapter through setAdapter. Once
 * the activity is created, the fragment sets up the recycler view with a vertical linear layout,
 * an empty view and that adapter, and registers itself as the filter field's text watcher. Each
 * text change then goes to the adapter's filter. setAdapter must be called before
 * onActivityCreated runs.
 */
package com.nortenix.app.kotlin.common.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.base.adapter.BaseSelectableRecyclerViewAdapter
import com.nortenix.common.utils.CustomRecyclerView

open class GeneralRecyclerFragment : Fragment(), TextWatcher {

    /**
     * Set in onActivityCreated with an unchecked cast, so a host that is not a BasePaymentActivity
     * throws ClassCastException there.
     */
    private lateinit var baseActivity: BasePaymentActivity
    /**
     * Read in onActivityCreated; if setAdapter has not been called by then, this lateinit access
     * throws.
     */
    private lateinit var adapter: BaseSelectableRecyclerViewAdapter<*,*>

    companion object {
        @JvmStatic
        fun newInstance() = GeneralRecyclerFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        baseActivity = activity as BasePaymentActivity
        // view!! depends on onCreateView having returned the inflated layout.
        view!!.findViewById<CustomRecyclerView>(R.id.rvItems).layoutManager =
            LinearLayoutManager(context!!)
        view!!.findViewById<CustomRecyclerView>(R.id.rvItems)
            .emptyView = view?.findViewById(R.id.emptyView)
        view!!.findViewById<CustomRecyclerView>(R.id.rvItems).adapter =
            adapter
        view!!.findViewById<EditText>(R.id.edtFilter).addTextChangedListener(this)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_general_list, container, false)
    }

    fun setAdapter(adapter: BaseSelectableRecyclerViewAdapter<*,*>) {
        this.adapter = adapter
    }

    /**
     * Reads the adapter back from the recycler view, so it only works after onActivityCreated has
     * attached it.
     */
    fun setActionModeEnabled(actionModeEnabled : Boolean){
        (view!!.findViewById<CustomRecyclerView>(R.id.rvItems).adapter as BaseSelectableRecyclerViewAdapter<*,*>).actionModeEnabled = actionModeEnabled
    }

    override fun afterTextChanged(s: Editable?) = Unit

    /**
     * Passes the whole current text on every edit; for example, typing "ab" runs the filter with
     * "ab", not just "b".
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (view!!.findViewById<CustomRecyclerView>(R.id.rvItems).adapter as BaseSelectableRecyclerViewAdapter<*,*>).filter.filter(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
}
