/*
 * Logs every incoming presence subscription request and leaves the answer undecided, so other
 * roster listeners or the roster's subscription mode decide whether to accept it.
 */
package com.nortenix.app.kotlin.chat.chatsdk.extension

import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.roster.SubscribeListener
import org.jivesoftware.smack.roster.SubscribeListener.SubscribeAnswer
import org.jxmpp.jid.Jid

import timber.log.Timber

class MyXMPPSubscribeListener : SubscribeListener {

    override fun processSubscribe(from: Jid?, subscribeRequest: Presence?): SubscribeAnswer? {
        Timber.tag(TAG).d("Subscription request received from jid: %s, presence: %s", from, subscribeRequest)
        // Null means this listener gives no answer of its own.
        return null
    }

    companion object {
        private val TAG = MyXMPPSubscribeListener::class.java.simpleName
    }
}
