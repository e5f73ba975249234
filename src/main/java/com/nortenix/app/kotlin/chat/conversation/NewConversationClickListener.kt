/*
 * Hands every footer click to NewConversationActivity.onFooterAction; the view is asserted
 * non-null with !!, so a null view throws.
 */
package com.nortenix.app.kotlin.chat.conversation

import android.view.View

class NewConversationClickListener(activity: NewConversationActivity) : View.OnClickListener {

    @JvmField
    val activity: NewConversationActivity = activity

    override fun onClick(view: View?) {
        NewConversationActivity.onFooterAction(activity, view!!)
    }


}
