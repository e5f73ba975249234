/*
 * Callable that starts the camera capture on the given profile activity.
 */
package com.nortenix.app.kotlin.settings.chat

class StartCameraAction(val activity: MyProfileActivity) : Function0<Unit> {

  override fun invoke() {
    activity.startCamera()
  }

}
