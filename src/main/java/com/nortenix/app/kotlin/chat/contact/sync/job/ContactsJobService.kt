/*
 * A Firebase JobDispatcher service whose job callbacks and contact helpers are all native. It
 * loads the "dilates" library on class initialization.
 */
package com.nortenix.app.kotlin.chat.contact.sync.job

import co.weldania.core.dao.PhoneContact
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService

class ContactsJobService : JobService() {

    companion object {
        init {
            System.loadLibrary("dilates")
        }

        private var TAG = ContactsJobService::class.java.simpleName
    }

    private val myContacts = ArrayList<PhoneContact>()

    /**
     * Under the JobService contract, returning true means the work continues elsewhere and
     * jobFinished must be called; returning false means the job is done.
     */
    external override fun onStartJob(job: JobParameters): Boolean

    external fun checkContactExists(contactSyncModel: PhoneContact): Boolean

    external fun insertContactUpdates(updates: ArrayList<PhoneContact>)

    external override fun onStopJob(job: JobParameters): Boolean

}
