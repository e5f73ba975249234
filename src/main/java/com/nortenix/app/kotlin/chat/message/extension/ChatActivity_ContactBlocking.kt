/*
 * Extension functions on ChatActivity that handle chat input for a blocked contact. Recording is
 * switched off by clearing the record button's listen flag and switched back on only when
 * audio-record, write-storage and read-storage permissions are all granted. A separate error alert
 * explains the block.
 */
package com.nortenix.app.kotlin.chat.message.extension

import pub.devrel.easypermissions.EasyPermissions
import android.Manifest
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.voice.recorder.RecordButton
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType

fun ChatActivity.blockAudioRecorder() {
  findViewById<RecordButton>(R.id.record_button).listenForRecord = false
}

/**
 * The flag follows the current grant state, so calling this while any of the three permissions is
 * missing leaves recording off.
 */
fun ChatActivity.reInitAudioRecorder() {
  findViewById<RecordButton>(R.id.record_button).listenForRecord =
      EasyPermissions.hasPermissions(
          this,
          Manifest.permission.RECORD_AUDIO,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE
      )
}

fun ChatActivity.showBlockedDialog() {
  this.showAlertMessageDialog(AlertType.Error,
      this.getString(R.string.contact_blocked_dialog_title),
      this.getString(R.string.contact_blocked_dialog_message),
      object : BaseDialog.DialogCloseListener<Any?> {
        override fun onPositiveAction(value: Any?) {

        }

        override fun onNegativeAction(value: Any?) {

        }
      })
}
