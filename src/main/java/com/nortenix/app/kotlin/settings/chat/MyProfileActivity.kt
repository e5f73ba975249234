/*
 * Profile screen that shows the user's details and changes the chat name, photo and photo privacy.
 * Profile data arrives through initViews, which refreshes currentUser and the fields. A new photo
 * goes from the camera or gallery to onActivityResult, is shrunk and uploaded by uploadImage, and
 * its URL then reaches updateChatProfile through onUploadImageSuccess. Name and privacy changes
 * call updateChatProfile directly, and onUpdateChatProfileResult shows the saved result. E-mail
 * and mobile changes set actionType and then open the MPIN dialog.
 */
package com.nortenix.app.kotlin.settings.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.FileProvider
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.media.FileUploadManager
import com.nortenix.app.kotlin.media.UploadFileResponse
import com.nortenix.app.kotlin.settings.chat.dialog.UpdateNameDialog
import com.nortenix.app.kotlin.settings.chat.extension.initMPinDialog
import com.nortenix.app.kotlin.settings.chat.extension.setupPayments
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Acts as its own click listener and dialog close listener (the name dialog): the user's photo,
 * name, NorteNix ID, mobile number and e-mail, each with its change action.
 */
class MyProfileActivity : BasePaymentActivity(), View.OnClickListener, BaseDialog.DialogCloseListener<Any?> {

  private var photoUri: Uri? = null
  /**
   * The local file that gets uploaded: either the cache copy of a gallery pick or the camera's
   * temp file; uploadImage overwrites it with the shrunk JPEG.
   */
  private var imagePath: String? = null
  private var currentUser: UIUser? = null
  /**
   * Disposed in onDestroy so that upload results are not delivered to a destroyed screen.
   */
  private var uploadDisposable: Disposable? = null
  /**
   * Records whether the e-mail or the mobile button was tapped before the MPIN dialog opened.
   */
  internal var actionType: ActionType? = null
  internal var consumerProfileInfoResponse: ConsumerProfileInfoResponse? = null

  /** A picked or captured photo is uploaded; back from the e-mail or mobile screens the profile is read again. */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled results are ignored for every request code, so a cancelled return reloads nothing.
    if (resultCode != RESULT_OK) return
    when (requestCode) {
      REQUEST_GALLERY -> data?.data?.let { uri ->
        photoUri = uri
        // The picked image is copied to a cache file named with the current time in milliseconds,
        // which gives the upload a plain path.
        val file = File(cacheDir, "profile_${System.currentTimeMillis()}.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        imagePath = file.path
        uploadImage()
      }
      // The camera wrote straight to imagePath through EXTRA_OUTPUT, so data is not read.
      REQUEST_CAMERA -> uploadImage()
      else -> onResumeAction(this)
    }
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.imgProfilePhoto -> doWithPermission(
        mapOf(android.Manifest.permission.CAMERA to true), null,
        StartCameraAction(this), OpenGalleryAction(this))
      // This activity is its own close listener, so the entered name reaches onPositiveAction.
      R.id.btnEditName -> UpdateNameDialog(this).show(this as BaseDialog.DialogCloseListener<Any>)
      R.id.btnChangeEmail -> {
        actionType = ActionType.EMAIL
        initMPinDialog()
      }
      R.id.btnChangeMobile -> {
        actionType = ActionType.MOBILE
        initMPinDialog()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_my_profile)
    DefaultToolbar(this).apply {
      setTitle(getString(R.string.my_profile))
      showBackButton(true)
    }
    currentUser = ChatHelper.getCurrentUser()
    listOf(R.id.imgProfilePhoto, R.id.btnEditName, R.id.btnChangeEmail, R.id.btnChangeMobile)
      .forEach { findViewById<View>(it).setOnClickListener(this) }
    findViewById<View>(R.id.txtProfileNortenixId).setOnLongClickListener(MyProfileActivityLongClickListener1(this))
    findViewById<View>(R.id.txtProfileMobile).setOnLongClickListener(MyProfileActivityLongClickListener2(this))
    findViewById<SwitchCompat>(R.id.switchPicturePrivate).apply {
      // The saved state is applied before the listener is attached, so setting it here does not
      // trigger a save.
      isChecked = CommonSharedPrefUtils.getInstance("user_settings_file").getBoolean("picture_private", false)
      setOnCheckedChangeListener(MyProfileActivityCheckedChangeListener(this@MyProfileActivity))
    }
    setupPayments()
  }

  /** The name dialog was dismissed: nothing changes. */
  override fun onNegativeAction(value: Any?) {
  }

  /** The name dialog's new name. */
  override fun onPositiveAction(value: Any?) {
    // A value that is not a String is ignored.
    val name = value as? String ?: return
    // The current photo URL is kept; only the name changes.
    updateChatProfile(name, currentUser?.imageUrl)
  }

  override fun onResume() {
    super.onResume()
    window.decorView.post(MyProfileActivityRunnable(this))
  }

  override fun onDestroy() {
    // Disposal comes first, so no consumer runs while the activity is torn down.
    uploadDisposable?.dispose()
    super.onDestroy()
  }

  internal fun initViews(data: ConsumerProfileInfoResponse) {
    consumerProfileInfoResponse = data
    currentUser = ChatHelper.getCurrentUser()
    // The chat name wins; cnicName shows only when the chat user or its name is null.
    findViewById<TextView>(R.id.txtProfileName).text = currentUser?.name ?: data.cnicName
    findViewById<TextView>(R.id.txtProfileNortenixId).text = data.nortenixId
    findViewById<TextView>(R.id.txtProfileMobile).text = data.mobileNumber
    findViewById<TextView>(R.id.txtProfileEmail).text = data.email
    // A blank e-mail shows no status, and an emailVerified of null counts as not verified.
    findViewById<TextView>(R.id.txtProfileEmailStatus).text = when {
      data.email.isNullOrBlank() -> ""
      data.emailVerified == true -> getString(R.string.profile_email_verified)
      else -> getString(R.string.profile_email_not_verified)
    }
    findViewById<View>(R.id.btnChangeMobile).visibility = if (data.canChangeMobileNumber) View.VISIBLE else View.GONE
    ImageLoader.loadProfileImage(currentUser, findViewById<ImageView>(R.id.imgProfilePhoto))
  }

  /** The profile is read from the middleware each time the screen shows. */
  fun onResumeAction(activity: MyProfileActivity) {
    // Without a NorteNix ID no request is made.
    activity.currentUser?.norteNixId?.let { activity.userInfoViewModel.getUserProfileInfo(it) }
  }

  internal fun openGallery() {
    startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY)
  }

  internal fun startCamera() {
    createImageFile()
    // createImageFile has just set imagePath, so the !! cannot fail here; the FileProvider
    // authority is the package name plus ".provider".
    val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(imagePath!!))
    photoUri = uri
    startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), REQUEST_CAMERA)
  }

  private fun createImageFile() {
    // createTempFile inserts a unique number between prefix and suffix, for example
    // profile_8237465.jpg, and places the file in the private files directory.
    imagePath = File.createTempFile("profile_", ".jpg", filesDir).path
  }

  enum class ActionType {
    EMAIL, MOBILE
  }

  /** The photo, made small, goes to the upload server as the user's profile picture. */
  private fun uploadImage() {
    val path = imagePath ?: return
    // The file is replaced by the shrunk JPEG; if decoding or compressing fails, the original
    // bytes are uploaded instead.
    BitmapFactory.decodeFile(path)?.let { bitmap -> bitmapToByte(bitmap)?.let { File(path).writeBytes(it) } }
    // Without an entity ID there is no upload and no progress dialog.
    val me = currentUser?.entityID ?: return
    showProgressDialog()
    // Progress events are filtered out, so the consumers see only the final response; the work
    // runs on the IO scheduler and the results arrive on the main thread.
    uploadDisposable = FileUploadManager.uploadFile(path, me, me, false, true, "image/jpeg")
      .filter { !it.uploadInProgress }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(MyProfileActivityConsumer1(this), MyProfileActivityConsumer2(this))
  }

  private fun bitmapToByte(bitmap: Bitmap): ByteArray? = try {
    // The longest side is capped at 512: 2048x1536 gives scale 0.25 and 512x384, while 400x300
    // keeps scale 1 and is not enlarged.
    val scale = minOf(1f, 512f / maxOf(bitmap.width, bitmap.height))
    // maxOf(1, …) keeps very thin images valid: 4000x3 would scale to 512x0, so the height becomes
    // 1.
    val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    ByteArrayOutputStream().also { small.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
  } catch (e: Exception) {
    // Any failure gives null, which leaves the file unchanged.
    null
  }

  /** The name and photo go on the user's chat vCard. */
  private fun updateChatProfile(name: String, imageUrl: String?) {
    showProgressDialog()
    @Suppress("UNCHECKED_CAST")
    ChatHelper.updateUserProfile(name, imageUrl).observe(this,
      MyProfileActivityObserver(this) as androidx.lifecycle.Observer<Result<String>>)
  }

  companion object {

    private val REQUEST_CAMERA_AND_STORAGE_PERM = 1000
    /**
     * Distinct codes let onActivityResult tell the gallery from the camera; any other code reloads
     * the profile.
     */
    private const val REQUEST_GALLERY = 5741
    private const val REQUEST_CAMERA = 5742
  }

  fun onUploadImageSuccess(
    activity: MyProfileActivity,
    it: UploadFileResponse
  ) {
    // The progress dialog hides here, and updateChatProfile shows it again for the save.
    activity.hideProgressDialog()
    if (it.uploadSuccessful && it.url != null) {
      // The name is kept and only the new photo URL is saved.
      activity.updateChatProfile(activity.currentUser?.name ?: "", it.url)
    } else {
      activity.showErrorDialog(message = it.errorMessage ?: activity.getString(R.string.profile_photo_error))
    }
  }

  fun onUploadImageError(
    activity: MyProfileActivity,
    it: Throwable
  ) {
    activity.hideProgressDialog()
    // Every upload error shows the same generic message.
    activity.showErrorDialog(message = activity.getString(R.string.profile_photo_error))
  }

  /** Saved: the screen and the drawer show the new name and photo. */
  fun onUpdateChatProfileResult(
    activity: MyProfileActivity,
    it: Result<Nothing>
  ) {
    activity.hideProgressDialog()
    if (it.success) {
      activity.currentUser = ChatHelper.getCurrentUser()
      activity.findViewById<TextView>(R.id.txtProfileName).text = activity.currentUser?.name
      ImageLoader.loadProfileImage(activity.currentUser, activity.findViewById<ImageView>(R.id.imgProfilePhoto))
      // RESULT_OK tells the screen that started this one that the profile changed.
      activity.setResult(RESULT_OK)
    } else {
      activity.showErrorDialog(message = it.errorMessage ?: activity.getString(R.string.settings_saved_error))
    }
  }

  /** A long press copies the NorteNix ID. */
  fun onFirstViewLongClick(activity: MyProfileActivity, view: View?): Boolean =
    activity.copy((view as? TextView)?.text)

  /** A long press copies the mobile number. */
  fun onSecondViewLongClick(activity: MyProfileActivity, view: View?): Boolean =
    activity.copy((view as? TextView)?.text)

  private fun copy(text: CharSequence?): Boolean {
    // Returning false for blank text leaves the long press unconsumed.
    if (text.isNullOrBlank()) return false
    (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))
    Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    return true
  }

  /** Whether the photo shows only to contacts: kept and published on the vCard. */
  fun onSwitchCheckedChanged(
    activity: MyProfileActivity,
    button: CompoundButton,
    isChecked: Boolean
  ) {
    // The preference is saved first, then the profile is published again with the same name and
    // photo.
    CommonSharedPrefUtils.getInstance("user_settings_file").edit().putBoolean("picture_private", isChecked).apply()
    activity.updateChatProfile(activity.currentUser?.name ?: "", activity.currentUser?.imageUrl)
  }
}
