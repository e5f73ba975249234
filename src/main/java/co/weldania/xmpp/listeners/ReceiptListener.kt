/*
 * Relays message receipts to listeners kept in one process-wide map keyed by tags the callers
 * choose. A caller subscribes under a tag. Each receipt method logs the message through Timber and
 * forwards it to every listener registered at that moment. dispose drops the listener for a tag.
 */
package co.weldania.xmpp.listeners

import timber.log.Timber

object ReceiptListener {
    val TAG: String = ReceiptListener::class.java.simpleName
    /**
     * Keyed by tag, so subscribing again with the same tag replaces the earlier listener instead
     * of adding a second one.
     */
    private var receiptReceivedListeners: MutableMap<String, ReceiptReceived> = mutableMapOf()

    interface ReceiptReceived {
        fun onReadReceiptReceived(message: Any)
        fun onSeenReceiptReceived(message: Any)
        fun onSentReceiptReceived(message: Any)
    }

    fun subscribe(tag: String, receiptReceived: ReceiptReceived) {
        receiptReceivedListeners[tag] = receiptReceived
    }

    fun dispose(tag: String) {
        receiptReceivedListeners.remove(tag)
    }

    fun onReadReceiptReceived(message: Any) {
        Timber.tag(TAG).d("Read receipt received for message: %s", message.toString())
        // mutableMapOf keeps insertion order, so listeners run in the order their tags were first
        // subscribed.
        receiptReceivedListeners.values.forEach {
            it.onReadReceiptReceived(message)
        }
    }

    fun onSeenReceiptReceived(message: Any) {
        Timber.tag(TAG).d("Seen receipt received for message: %s", message.toString())
        receiptReceivedListeners.values.forEach {
            it.onSeenReceiptReceived(message)
        }
    }

    fun onSentReceiptReceived(message: Any) {
        Timber.tag(TAG).d("Sent receipt received for message: %s", message.toString())
        receiptReceivedListeners.values.forEach {
            it.onSentReceiptReceived(message)
        }
    }

    data class ReceiptObserver(
            val klass: Class<out Any>,
            val receiptReceived: ReceiptReceived
    ) {
        /**
         * Only the class simple name counts, so observers for two same-named classes are equal
         * even when their listeners differ.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is ReceiptObserver) {
                this.klass.simpleName == other.klass.simpleName
            } else false
        }

        override fun hashCode(): Int {
            return this.klass.simpleName.hashCode()
        }
    }
}
