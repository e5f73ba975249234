package com.nortenix.app.kotlin.settings.chat

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.media.UploadFileResponse
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result

/**
 * Acts as its own click listener and dialog close listener. Almost all behaviour is native.
 */
class MyProfileActivity : BasePaymentActivity(), View.OnClickListener, BaseDialog.DialogCloseListener<Any?> {

  /**
   * Keep the chosen or captured image and the current user between calls on this activity.
   */
  private var photoUri: Uri? = null
  private var imagePath: String? = null
  private var currentUser: UIUser? = null
  /**
   * Internal, so other classes in the module can read and set them.
   */
  internal var actionType: ActionType? = null
  internal var consumerProfileInfoResponse: ConsumerProfileInfoResponse? = null

  external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

  external override fun onClick(view: View?)

  external override fun onCreate(savedInstanceState: Bundle?)

  external override fun onNegativeAction(value: Any?)

  external override fun onPositiveAction(value: Any?)

  external override fun onResume()

  internal external fun initViews(data: ConsumerProfileInfoResponse)

  private external fun onResumeAction(activity: MyProfileActivity)

  private external fun openGallery()

  private external fun startCamera()

  private external fun createImageFile()

  /**
   * Which contact detail the pending action refers to.
   */
  enum class ActionType {
    EMAIL, MOBILE
  }

  private external fun uploadImage()

  /**
   * May return null, so callers must handle a failed conversion.
   */
  private external fun bitmapToByte(bitmap: Bitmap): ByteArray?

  private external fun updateChatProfile(name: String, imageUrl: String?)

  companion object {

    // Request code that identifies the camera and storage permission request.
    private val REQUEST_CAMERA_AND_STORAGE_PERM = 1000

    init {
      System.loadLibrary("dilates")
    }
  }

  private external fun onUploadImageSuccess(
    activity: MyProfileActivity,
    it: UploadFileResponse
  )

  private external fun onUploadImageError(
    activity: MyProfileActivity,
    it: Throwable
  )

  private external fun onUpdateChatProfileResult(
    activity: MyProfileActivity,
    it: Result<Nothing>
  )

  /**
   * Returning true consumes the long click.
   */
  private external fun onFirstViewLongClick(activity: MyProfileActivity, view: View?): Boolean

  private external fun onSecondViewLongClick(activity: MyProfileActivity, view: View?): Boolean

  private external fun onSwitchCheckedChanged(
    activity: MyProfileActivity,
    button: CompoundButton,
    isChecked: Boolean
  )
}
