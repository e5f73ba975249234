/*
 * Shows the mute-notification dialog and turns the user's choice into a Mutable value for the
 * caller's listener. show registers the OK and Cancel ids, installs an internal listener, then
 * displays the dialog. On OK that listener reads the radio group and checkbox, works out the mute
 * end time and forwards it. On Cancel it forwards null.
 */
package com.nortenix.app.kotlin.chat.conversation.dialog

import android.app.Dialog
import android.content.Context
import android.widget.CheckBox
import android.widget.RadioGroup
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.Mutable
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.MyTrueTimeRx
import java.util.concurrent.TimeUnit

class ConversationMuteDialog(
    context: Context,
    layoutResId: Int = R.layout.layout_mute_notification_dialog) : BaseDialog(context, layoutResId) {

    fun show(dialogCloseListener: DialogCloseListener<Mutable>) {
        setPositiveAction(R.id.buttonOk)
        setNegativeAction(R.id.buttonCancel)
        setOnDialogCloseListener(object : BaseDialog.DialogCloseListener<Dialog> {

            override fun onNegativeAction(dialog: Dialog?) {
                dialogCloseListener.onNegativeAction(null)
                dialog!!.dismiss()
            }

            override fun onPositiveAction(dialog: Dialog?) {
                val radioGroup = dialog!!.findViewById<RadioGroup>(R.id.radioGroupMuteTime)
                val checkBoxShowNotifications = dialog.findViewById<CheckBox>(R.id.checkBoxShowNotifications)

                val checkedRadioButtonId = radioGroup.checkedRadioButtonId
                val checkBoxShowNotificationsChecked = checkBoxShowNotifications.isChecked
                // Each duration is added to this millisecond time. For example, with now =
                // 1,000,000 the day choice gives 1,000,000 + 86,400,000 = 87,400,000.
                val now = MyTrueTimeRx.now().time

                // Mute end time; 0 means muted with no end
                val bound = when (checkedRadioButtonId) {
                    R.id.radioButtonDay -> {
                        now + TimeUnit.DAYS.toMillis(1)
                    }

                    R.id.radioButtonWeek -> {
                        now + TimeUnit.DAYS.toMillis(7)
                    }

                    R.id.radioButtonYear -> {
                        // A year is always 365 days here, so the end is 31,536,000,000 ms after
                        // now even when a leap day falls in between.
                        now + TimeUnit.DAYS.toMillis(365)
                    }

                    else -> 0L
                }

                // The first argument is always true, so OK always reports a mute, even when no
                // radio button was checked.
                dialogCloseListener.onPositiveAction(Mutable(
                    true,
                    bound,
                    checkBoxShowNotificationsChecked
                ))

                dialog.dismiss()
            }
        })

        // The dialog is shown only after the listener is set, so no tap can arrive before the
        // callbacks exist.
        super.show()
    }
}
