/*
 * An activity whose lifecycle callbacks and click handlers are all implemented in native code. The
 * "dilates" library is loaded while the class initializes, so it is ready before the system calls
 * onCreate.
 */
package com.nortenix.app.kotlin.chat.contact.sync

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.viewmodel.CommonViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestActivity : BaseDialogActivity() {

    private val commonViewModel by viewModel<CommonViewModel>()

    companion object {
        init {
            // If the library cannot be found, this throws UnsatisfiedLinkError and the class fails
            // to initialize.
            System.loadLibrary("dilates")
        }
    }

    external override fun onCreate(savedInstanceState: Bundle?)

    /**
     * The single View parameter is the signature that android:onClick layout handlers need.
     */
    external fun testEncryptedMultipartAPI(view: View)

    external fun testEncryptedFromEncodedAPI(view: View)

    external fun chatPictureAttachment(view: View)

    external fun enableWalletSelfie(view: View)

    external fun testEncryptedJSONAPI(view: View)

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
