/*
 * Feeds each SearchView text change into the activity's userInputSubject, the same stream the
 * toolbar listener uses; submit returns false, leaving it to SearchView's default handling.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage

import androidx.appcompat.widget.SearchView

class FWMultiSelectActivityOnCreateOptionsMenu1(
    val activity: FWMultiSelectActivity
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(text: String): Boolean {
        activity.userInputSubject.onNext(text)
        return true
    }

    override fun onQueryTextSubmit(text: String?): Boolean = false


}
