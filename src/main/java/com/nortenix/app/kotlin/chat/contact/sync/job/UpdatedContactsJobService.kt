/*
 * The same shape as ContactsJobService, but the helper methods are private, so only the native
 * code of this class can use them. Job start and stop are handled natively once "dilates" is
 * loaded.
 */
package com.nortenix.app.kotlin.chat.contact.sync.job

import co.weldania.core.dao.PhoneContact
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService

class UpdatedContactsJobService : JobService() {

    companion object {
        init {
            System.loadLibrary("dilates")
        }

        private var TAG = UpdatedContactsJobService::class.java.simpleName
    }

    private val myContacts = ArrayList<PhoneContact>()

    private external fun checkContactExists(contactSyncModel: PhoneContact): Boolean

    private external fun insertContactUpdates(updates: ArrayList<PhoneContact>)

    override external fun onStartJob(job: JobParameters): Boolean

    /**
     * Under the JobService contract, returning true asks for the interrupted job to be
     * rescheduled.
     */
    override external fun onStopJob(job: JobParameters): Boolean

}
