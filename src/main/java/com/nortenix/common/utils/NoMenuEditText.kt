/*
 * A TextInputEditText with no text action menu: both action-mode callbacks refuse to start a mode,
 * long click and text selection are off, and suggestions are disabled. setTextChangedListener also
 * remembers the watcher it is given and removes the earlier one first, so at most one watcher set
 * through it is attached at a time.
 */
package com.nortenix.common.utils

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field without the copy/paste menu (for passwords). It keeps the one watcher set through
 * setTextChangedListener, so that watcher can be detached again.
 */
class NoMenuEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    /**
     * Read from outside but written only by setTextChangedListener; watchers added directly
     * through addTextChangedListener are not tracked here.
     */
    var _textWatcher: TextWatcher? = null
        private set

    /**
     * onCreateActionMode returns false, which cancels the mode, so neither the selection popup nor
     * the insertion (paste) popup appears.
     */
    private val noMenuCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    init {
        isLongClickable = false
        setTextIsSelectable(false)
        customSelectionActionModeCallback = noMenuCallback
        customInsertionActionModeCallback = noMenuCallback
    }

    fun setTextChangedListener(textWatcher: TextWatcher) {
        // Without this removal, repeated calls would stack watchers, and each of them would fire
        // on every edit.
        _textWatcher?.let { removeTextChangedListener(it) }
        _textWatcher = textWatcher
        addTextChangedListener(textWatcher)
    }

    override fun isSuggestionsEnabled(): Boolean = false
}
