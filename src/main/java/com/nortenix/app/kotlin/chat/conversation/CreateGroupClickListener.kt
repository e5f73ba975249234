/*
 * Calls createGroup on the held activity for any click, whichever view was clicked.
 */
package com.nortenix.app.kotlin.chat.conversation

import android.view.View

class CreateGroupClickListener(activity: CreateGroupActivity) : View.OnClickListener {

    @JvmField
    val activity: CreateGroupActivity = activity

    override fun onClick(view: View?) {
        activity.createGroup()
    }


}
