/*
 * Callable that opens the gallery picker on the given profile activity.
 */
package com.nortenix.app.kotlin.settings.chat

class OpenGalleryAction(val activity: MyProfileActivity) : Function0<Unit> {

  override fun invoke() {
    activity.openGallery()
  }

}
