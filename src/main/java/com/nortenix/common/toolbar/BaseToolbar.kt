package com.nortenix.common.toolbar

import android.app.Activity
import android.content.ComponentName
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewbinding.ViewBindings

import androidx.appcompat.widget.Toolbar

import co.weldania.core.R

import com.nortenix.common.activity.BaseDialogActivity

import java.lang.ref.WeakReference

/**
 * Wraps the activity's myToolbar and mySearchBar. The constructor throws if the layout has no
 * myToolbar.
 */
open class BaseToolbar(activity: BaseDialogActivity, layoutRes: Int) {

    interface SearchDelegate {
        fun onSearchBackClick()
        fun onSearchArrowDownClick()
        fun onSearchArrowUpClick()
        fun onSearchTextChanged(text: String)
    }

    /**
     * The activity is held weakly so the toolbar does not keep a finished activity alive. Once it
     * is collected, activityContext throws.
     */
    private val activityRef: WeakReference<BaseDialogActivity> = WeakReference(activity)
    val activityContext: BaseDialogActivity
        get() {
            return activityRef.get() ?: throw RuntimeException("BaseToolbar: Activity context is null")
        }

    lateinit var customView: View

    var txtSearch: EditText? = null

    var myToolbar: Toolbar? = null

    private var mySearchBar: ViewGroup? = null

    var searchDelegate: SearchDelegate? = null

    /**
     * This returns null rather than throwing when the activity is gone.
     */
    val callingActivity: ComponentName?
        get() {
            val activity: Activity? = activityRef.get()
            return activity?.callingActivity
        }

    init {

        // An include of the toolbar layout under the same id gives its root that id: the Toolbar is inside.
        myToolbar = activity.findViewById<View>(R.id.myToolbar)?.let { it as? Toolbar ?: ViewBindings.findChildViewById(it, R.id.myToolbar) }
        mySearchBar = activity.findViewById(R.id.mySearchBar)

        // Order matters: the toolbar becomes the support action bar before layoutRes is inflated
        // into it. Search listeners are wired only when the toolbar exists.
        myToolbar?.let {
            activityContext.setSupportActionBar(it)

            // customView is assigned only here, and construction cannot complete without reaching
            // it.
            customView = LayoutInflater.from(activityContext)
                .inflate(layoutRes, it, true)

            initSearchView()
        }

                ?: throw RuntimeException("BaseToolbar: Unable to initialize myToolbar")
    }

    fun showSearchToolbar(showArrows: Boolean = true, postDelaySec: Long = 200) {

        // Arrows are hidden when showArrows is false and shown again when it is true.
        if (!showArrows) {
            (mySearchBar?.findViewById<View>(R.id.btnArrowUp))?.visibility = View.GONE
            (mySearchBar?.findViewById<View>(R.id.btnArrowDown))?.visibility = View.GONE
        } else {
            (mySearchBar?.findViewById<View>(R.id.btnArrowUp))?.visibility = View.VISIBLE
            (mySearchBar?.findViewById<View>(R.id.btnArrowDown))?.visibility = View.VISIBLE
        }

        mySearchBar?.visibility = View.VISIBLE

        // Handler() binds to the calling thread's looper. Focus and keyboard wait postDelaySec
        // milliseconds (200 by default) after the bar is shown.
        Handler().postDelayed({
            txtSearch?.isFocusableInTouchMode = true
            txtSearch?.requestFocus()

            activityContext.showKeyboard(txtSearch)
        }, postDelaySec)
    }

    /**
     * Does nothing when the bar is already hidden. A null clearText keeps the text, just like
     * false.
     */
    fun hideSearch(clearText: Boolean? = true) {
        if (isSearchVisible()) {
            mySearchBar?.visibility = View.GONE
            mySearchBar?.findViewById<EditText>(R.id.edtSearch)?.clearFocus()

            if (clearText == true) {
                mySearchBar?.findViewById<EditText>(R.id.edtSearch)?.text?.clear()
            }
        }
    }

    fun isSearchVisible(): Boolean {
        return mySearchBar?.visibility == View.VISIBLE
    }

    fun setSearchHint(hint: String) {
        mySearchBar?.findViewById<EditText>(R.id.edtSearch)?.hint = hint
    }

    private fun initSearchView() {

        mySearchBar?.findViewById<View>(R.id.btnSearchBack)?.setOnClickListener {
            hideSearch()
            // mySearchBar cannot be null here, because this listener was attached through it.
            activityContext.hideKeyboard(mySearchBar!!.findViewById(R.id.edtSearch))
            searchDelegate?.onSearchBackClick()
        }

        mySearchBar?.findViewById<View>(R.id.btnArrowDown)?.setOnClickListener {
            activityContext.hideKeyboard(mySearchBar!!.findViewById(R.id.edtSearch))
            searchDelegate?.onSearchArrowDownClick()
        }

        mySearchBar?.findViewById<View>(R.id.btnArrowUp)?.setOnClickListener {
            activityContext.hideKeyboard(mySearchBar!!.findViewById(R.id.edtSearch))
            searchDelegate?.onSearchArrowUpClick()
        }

        txtSearch = mySearchBar?.findViewById(R.id.edtSearch)
        txtSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text reports "". Anything else is trimmed, so " ab " reports "ab" and
                // whitespace-only input reports "".
                searchDelegate?.onSearchTextChanged(if (txtSearch?.length() == 0) "" else txtSearch?.text?.trim().toString())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }
}
