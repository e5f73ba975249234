package com.nortenix.app.kotlin.settings.chat

/**
 * Wraps the activity so opening the gallery can be passed as a function value.
 */
class OpenGalleryAction(val activity: MyProfileActivity) : Function0<Unit> {

  external override fun invoke()

  companion object {

    init {
      System.loadLibrary("dilates")
    }
  }
}
