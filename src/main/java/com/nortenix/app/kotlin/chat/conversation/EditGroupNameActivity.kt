/*
 * Edits one group name. The current name arrives in the GROUP_NAME extra, and the watcher keeps
 * Save enabled only while the field holds non-blank text. Save returns the trimmed text as an OK
 * result and closes the screen.
 */
package com.nortenix.app.kotlin.chat.conversation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity

class EditGroupNameActivity : BasePaymentActivity(), View.OnClickListener {

    /** Save hands the typed name back to the group info screen. */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnSaveGroupName) {
            // Trimming means "  Team  " comes back as "Team"; GroupChatInfoActivity then compares
            // it with the old title.
            setResult(Activity.RESULT_OK, Intent().putExtra(GROUP_NAME,
                findViewById<EditText>(R.id.edtGroupName).text.toString().trim()))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_group_name)
        findViewById<Button>(R.id.btnSaveGroupName).setOnClickListener(this)
        findViewById<EditText>(R.id.edtGroupName).apply {
            // The watcher is attached before setText so the initial text already sets Save: a
            // missing extra leaves the field empty and Save disabled.
            addTextChangedListener(textWatcher)
            setText(intent.getStringExtra(GROUP_NAME))
        }
    }

    companion object {
        const val GROUP_NAME = ""
    }


    /**
     * One watcher is created per activity instance: Save is offered only while a name is typed.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // The button is looked up on each change rather than cached.
            findViewById<Button>(R.id.btnSaveGroupName).isEnabled = !s.isNullOrBlank()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    fun getTextWatcher(): TextWatcher = textWatcher
}
