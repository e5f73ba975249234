/*
 * Callback for a contact picker; handling multiple picks is optional and does nothing by default.
 */
package com.nortenix.app.kotlin.chat.contact

import com.nortenix.app.kotlin.chat.common.model.UIUser

interface ContactSelectionListener {
    fun onSingleContactSelection(selectedContact: UIUser?)

    fun onMultiContactSelection(selectedContacts: MutableList<UIUser?>?) {}

}
