/*
 * Builds a white toolbar around a search field with a back button and a clear button. The toolbar
 * is the click listener for both buttons and the text watcher for the field. Every edit therefore
 * passes through onTextChanged, which shows the clear button only while the field holds text and
 * forwards the text to the single registered listener.
 */
package com.nortenix.app.kotlin.chat.search.component

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import com.nortenix.app.R
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.toolbar.BaseToolbar

class SearchToolbar : BaseToolbar, View.OnClickListener, TextWatcher {
    private var btnNav: ImageButton? = null
    private var btnClear: ImageButton? = null
    private var edtSearch: EditText? = null

    private var textChangeListener: TextChangeListener? = null

    interface TextChangeListener {
        fun onTextChanged(c: CharSequence?)
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    fun addSearchTextChangeListener(textChangeListener: TextChangeListener) {
        this.textChangeListener = textChangeListener
    }

    constructor(activity: BaseDialogActivity) : super(
        activity,
        R.layout.toolbar_search
    ) {
        val myToolbar = this.myToolbar
        if (myToolbar != null) {
            myToolbar.setBackgroundResource(R.color.white)
        }
        btnNav = customView.findViewById(R.id.btnNav)
        btnNav!!.setOnClickListener(this)
        btnClear = customView.findViewById(R.id.btnClear)
        // Hidden at start because the field begins empty; from here on, onTextChanged toggles it.
        btnClear!!.visibility = View.GONE
        btnClear!!.setOnClickListener(this)
        edtSearch = customView.findViewById(R.id.edtSearch)
        edtSearch!!.addTextChangedListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnNav -> activityContext.finish()
            // Clearing the text fires onTextChanged with empty text, which hides this button and
            // passes the empty text to the listener.
            R.id.btnClear -> edtSearch!!.text.clear()
            else -> {
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null || s.length == 0) {
            btnClear!!.visibility = View.GONE
        } else {
            btnClear!!.visibility = View.VISIBLE
        }
        if (textChangeListener != null) {
            textChangeListener!!.onTextChanged(s)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
