/*
 * Shows a conversation's or a user's voice notes in a child UserVoiceNotesFragment inside
 * VoiceFragment's detail layout. Both public overloads derive a title and subtitle and pass them
 * to the four-argument openFragment. That function reuses the child found under its class-name tag
 * if it is added, and otherwise builds a new one.
 */
package com.nortenix.app.kotlin.chat.voice.extension

import android.os.Bundle
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.voice.fragment.UserVoiceNotesFragment
import com.nortenix.app.kotlin.chat.voice.fragment.VoiceFragment

fun VoiceFragment.openFragment(uiConversation: UIConversation) {
    val title = uiConversation.title.toString()
    // Private groups get a member list as subtitle, and every other thread type gets one other
    // user's display ID.
    val subTitle = if (uiConversation.type == ThreadType.PrivateGroup) {
        ChatHelper.getGroupMembersConcatString(uiConversation)
    } else {
        // Needs users to be non-null and getOtherUsers to return at least one entry, or this
        // throws.
        ChatHelper.getOtherUsers(uiConversation.users!!).first().norteNixIdForDisplay
    }

    openFragment(title, subTitle, uiConversation.type,uiConversation.entityID!!)
}

/**
 * A user always opens as a private one-to-one thread keyed by that user's entity ID.
 */
fun VoiceFragment.openFragment(uiUser: UIUser) {
    val title = uiUser.name.toString()
    val subTitle = uiUser.norteNixIdForDisplay

    openFragment(title, subTitle, ThreadType.Private1to1,uiUser.entityID!!)
}

private fun VoiceFragment.addUserMessageFragment(
    title: String,
    subTitle: String,
    threadType: Int,
    entityId: String
) {
    // Set on the class rather than the instance, so the most recently opened entity ID is shared
    // state.
    VoiceFragment.entityId = entityId
    userVoiceNotesFragment = null
    userVoiceNotesFragment = UserVoiceNotesFragment.newInstance()
        .also { it.backPressedListener = backPressedListener }
    val bundle = Bundle()
    bundle.putString("title", title)
    bundle.putString("subTitle", subTitle)
    bundle.putInt("threadType", threadType)
    bundle.putString("entityID", entityId)

    userVoiceNotesFragment?.arguments = bundle
    // Slides up on enter and pop-enter and down on exit and pop-exit. detailLyt must be non-null,
    // and the back-stack entry lets popping remove the panel.
    childFragmentManager.beginTransaction().setCustomAnimations(
        R.anim.slide_up_fragment,
        R.anim.slide_down_fragment,
        R.anim.slide_up_fragment,
        R.anim.slide_down_fragment
    ).replace(
        detailLyt?.id!!,
        userVoiceNotesFragment!!,
        UserVoiceNotesFragment::class.java.simpleName
    ).addToBackStack(UserVoiceNotesFragment::class.java.simpleName).commit()
}

fun VoiceFragment.openFragment(title: String, subTitle: String, threadType: Int, entityId: String) {

    if (userVoiceNotesFragment == null) {
        addUserMessageFragment(title, subTitle, threadType, entityId)
    } else {
        // The tag matches the one used in replace, and a missing fragment falls to the elvis
        // branch and is rebuilt.
        childFragmentManager.findFragmentByTag(UserVoiceNotesFragment::class.java.simpleName)?.let {
            if (it.isAdded) {
                // Reuses the live fragment instead of committing another transaction.
                userVoiceNotesFragment!!.openVoiceConversation(
                    title,
                    subTitle,
                    threadType,
                    entityId
                )
            } else {
                addUserMessageFragment(title, subTitle, threadType, entityId)
            }
        } ?: addUserMessageFragment(title, subTitle, threadType, entityId)
    }
}
