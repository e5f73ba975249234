package com.nortenix.app.kotlin.chat.conversation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.conversation.viewmodel.GroupChatViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.model.Result
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Names a new MUC Light group of the contacts picked in NewConversationActivity
 * (EXTRA_MEMBER_IDS) and makes it; the new group goes back as the screen's result ("userEntityId",
 * "threadType"), as the conversation list reads a new chat.
 */
class CreateGroupActivity : BasePaymentActivity() {

    val viewModel: GroupChatViewModel by viewModel()

    var memberIds: List<Long> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_group)
        DefaultToolbar(this).apply {
            setTitle(getString(R.string.create_group_title))
            showBackButton(true)
        }
        memberIds = intent.getLongArrayExtra(EXTRA_MEMBER_IDS)?.toList().orEmpty()
        viewModel.getNorteNixContactItems().observe(this, CreateGroupActivityObserver(this))
        findViewById<Button>(R.id.btnCreateGroup).setOnClickListener(CreateGroupClickListener(this))
    }

    /** The picked contacts' names, under the group name. */
    fun showMembers(contacts: List<UIUser>) {
        findViewById<TextView>(R.id.txtGroupMembers).text =
            contacts.filter { it.id in memberIds }.joinToString(", ") { it.name ?: it.entityID.orEmpty() }
    }

    /** A group needs a name; the group is made on the chat server with the picked members. */
    fun createGroup() {
        val name = findViewById<EditText>(R.id.edtGroupName).text.toString().trim()
        if (name.isEmpty()) {
            findViewById<EditText>(R.id.edtGroupName).error = getString(R.string.create_group_name_required)
            return
        }
        showProgressDialog()
        viewModel.createMongooseGroupThread(name, "", null, memberIds)
            .observe(this, CreateGroupNameObserver(this, name))
    }

    /** A group made gets its "created the group" message, naming it, and goes back as the result. */
    fun onGroupCreated(result: Result<UIConversation>, name: String) {
        hideProgressDialog()
        val group = result.data
        if (result.success && group != null) {
            viewModel.sendGroupCreatedMessage(resources, group.entityID!!, name)
            setResult(Activity.RESULT_OK, Intent()
                .putExtra("userEntityId", group.entityID)
                .putExtra("threadType", ThreadType.PrivateGroup))
            finish()
        } else {
            showErrorDialog(message = result.errorMessage)
        }
    }

    companion object {
        const val EXTRA_MEMBER_IDS = "memberIds"
    }
}
