package com.nortenix.app.kotlin.chat.contact.sync

import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.common.activity.BaseDialogActivity
import org.koin.core.KoinComponent
import org.koin.core.inject
import pub.devrel.easypermissions.AfterPermissionGranted

object ContactSyncManager : KoinComponent {

    private const val READ_CONTACTS_PERM = 1000
    val TAG: String = ContactSyncManager::class.java.simpleName
    val contactRepository: ContactsRepository by inject()

    /**
     * Runs on first access to the object, so the native library is loaded before any external
     * method below is called; otherwise each call throws UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("dilates")
    }

    /**
     * EasyPermissions calls this again once the permission request with code 1000 is granted.
     */
    @AfterPermissionGranted(READ_CONTACTS_PERM)
    external fun scheduleTaskFirstTime()

    external fun startWithPermission(
        activity: BaseDialogActivity,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    )

    @AfterPermissionGranted(READ_CONTACTS_PERM)
    external fun scheduleTask()

    external fun hasContactSyncPermission(activity: BaseDialogActivity): Boolean

    external fun disableContactSync()


}
