/*
 * Keeps contact sync on or off with a boolean in the "user_settings_file" preferences and
 * schedules the sync through WorkManager. startWithPermission asks for READ_CONTACTS, sets the
 * flag and starts a one-off full sync. scheduleTask then queues an update worker that waits for a
 * change under the contacts content URI, but only while the flag is set. Both workers use unique
 * names with REPLACE, so a new request takes the place of a pending one. disableContactSync clears
 * the flag and cancels both.
 */
package com.nortenix.app.kotlin.chat.contact.sync

import android.Manifest
import android.provider.ContactsContract
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.kotlin.chat.contact.sync.worker.ContactsWorker
import com.nortenix.app.kotlin.chat.contact.sync.worker.UpdatedContactsWorker
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.activity.BaseDialogActivity
import org.koin.core.KoinComponent
import org.koin.core.inject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

object ContactSyncManager : KoinComponent {

    /**
     * Request code tied to the two annotated methods. EasyPermissions calls them again when a
     * request made with this code is granted.
     */
    private const val READ_CONTACTS_PERM = 1000
    val TAG: String = ContactSyncManager::class.java.simpleName
    val contactRepository: ContactsRepository by inject()

    /** The switch of the privacy settings and the dashboard banner read this flag. */
    private const val SYNC_ENABLED = "contact_sync_enabled"

    private fun settings() = CommonSharedPrefUtils.getInstance("user_settings_file")

    private fun workManager() = WorkManager.getInstance(NorteNixApplication.getInstance())

    /**
     * EasyPermissions calls this again once the permission request with code 1000 is granted.
     * The first sync reads every phone contact.
     */
    @AfterPermissionGranted(READ_CONTACTS_PERM)
    fun scheduleTaskFirstTime() {
        // This does not check SYNC_ENABLED. REPLACE cancels any pending or running work with the
        // same unique name before queuing the new request, and with no constraints it can start
        // right away.
        workManager().enqueueUniqueWork(ContactsWorker.TAG, ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(ContactsWorker::class.java).build())
    }

    /** With the contacts permission, sync is switched on and the first sync starts. */
    fun startWithPermission(
        activity: BaseDialogActivity,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        // The flag is written before scheduling, so a later scheduleTask sees sync as enabled.
        // onFailure is passed straight through as the denied callback.
        activity.doWithPermission(mapOf(Manifest.permission.READ_CONTACTS to true), null, onGranted = {
            settings().edit().putBoolean(SYNC_ENABLED, true).apply()
            scheduleTaskFirstTime()
            onSuccess()
        }, onDenied = onFailure)
    }

    /** The next sync runs when the phone's contacts change. */
    @AfterPermissionGranted(READ_CONTACTS_PERM)
    fun scheduleTask() {
        // The flag defaults to false. Before startWithPermission has succeeded, or after
        // disableContactSync, this returns without queuing anything.
        if (!settings().getBoolean(SYNC_ENABLED, false)) return
        // With descendants set to true, a change to the Contacts URI or to any URI below it
        // satisfies the trigger.
        val constraints = Constraints.Builder()
            .addContentUriTrigger(ContactsContract.Contacts.CONTENT_URI, true)
            .build()
        // This is a one-time request, so it runs once after a change fires the trigger. Watching
        // for later changes needs another call to scheduleTask.
        workManager().enqueueUniqueWork(UpdatedContactsWorker.TAG, ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(UpdatedContactsWorker::class.java).setConstraints(constraints).build())
    }

    /**
     * Both must hold. If the permission is revoked in system settings, this returns false even
     * while the flag is still true.
     */
    fun hasContactSyncPermission(activity: BaseDialogActivity): Boolean =
        settings().getBoolean(SYNC_ENABLED, false) &&
            EasyPermissions.hasPermissions(activity, Manifest.permission.READ_CONTACTS)

    fun disableContactSync() {
        // The flag is cleared first, so any later scheduleTask call returns early instead of
        // queuing work again.
        settings().edit().putBoolean(SYNC_ENABLED, false).apply()
        workManager().cancelUniqueWork(ContactsWorker.TAG)
        workManager().cancelUniqueWork(UpdatedContactsWorker.TAG)
    }
}
