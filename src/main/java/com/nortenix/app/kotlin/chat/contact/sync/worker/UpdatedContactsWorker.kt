/*
 * Applies edits made in the device address book to the stored phone contacts as a WorkManager job.
 * doWork queries RawContactsEntity for name and phone rows of raw contacts flagged dirty and
 * groups the rows by contact id. Each record with a display name and a normalized number goes to
 * MyStorageManager.updatePhoneContactSync, one record per distinct number. Nothing is cleared
 * beforehand, and the display name is kept in a separate variable that is copied onto a record
 * only when that record is stored. Afterwards it triggers a server sync, calls scheduleTask on
 * ContactSyncManager, and reports success.
 */
package com.nortenix.app.kotlin.chat.contact.sync.worker

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import androidx.work.Worker
import androidx.work.WorkerParameters
import co.weldania.core.dao.PhoneContact
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.contact.sync.ContactSyncManager
import com.nortenix.app.kotlin.common.utilities.Helper
import timber.log.Timber

class UpdatedContactsWorker(val context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object
    {
        var TAG: String = UpdatedContactsWorker::class.java.simpleName
    }

    private val myContacts = ArrayList<PhoneContact>()

    // Only the first stored contact is compared.
    private fun checkContactExists(contactSyncModel: PhoneContact): Boolean {
        for (i in myContacts) {
            return i.name.equals(contactSyncModel.name) && i.phone.equals(contactSyncModel.phone)
        }
        return false
    }

    private fun insertContactUpdates(updates: ArrayList<PhoneContact>) {
        myContacts.addAll(updates)
    }

    @SuppressLint("NewApi")
    override fun doWork(): Result {

        // contactId and maxVersion get their starting values only once the cursor is non-null;
        // name persists across rows so every number of one contact receives the same name.
        var contactId: Long
        var name: String? = null
        var maxVersion: Int

        val newContacts = ArrayList<PhoneContact>()

        Timber.tag(TAG).d("Change detected")

        // startTime is used to log how long the provider query took.
        val startTime = System.currentTimeMillis()

        val fields = arrayOf(ContactsContract.RawContactsEntity.CONTACT_ID,
            ContactsContract.RawContactsEntity.DATA_ID,
            ContactsContract.RawContactsEntity.MIMETYPE,
            ContactsContract.RawContactsEntity.DATA1,
            ContactsContract.RawContactsEntity.DATA_VERSION
        )

        // DIRTY = 1 limits the rows to raw contacts the provider has marked as changed; the rest
        // of the filter keeps only data rows with a data id and a phone or structured-name MIME
        // type.
        val selection = ContactsContract.RawContacts.DIRTY +
                " =? AND " + ContactsContract.RawContactsEntity.DATA_ID +
                " NOT NULL AND (" + ContactsContract.Data.MIMETYPE + " =? " + " OR " + ContactsContract.Data.MIMETYPE + " =? )"

        val selectionArgs = arrayOf(
            "1",
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
        )

        // Grouped by contact id so a change of id marks a new contact; within a contact the name
        // MIME type sorts before the phone one, so name is normally known before the numbers
        // arrive.
        val sortOrder = ContactsContract.RawContactsEntity.CONTACT_ID +
                " ASC, " + ContactsContract.Data.MIMETYPE + " ASC"

        val contentResolver = applicationContext.contentResolver

        val cursor: Cursor? = contentResolver.query(ContactsContract.RawContactsEntity.CONTENT_URI, fields, selection, selectionArgs, sortOrder)

        cursor?.let {
            Timber.tag(TAG).v("Query Time: " + (System.currentTimeMillis()-startTime))
            val s = System.currentTimeMillis()

            val nameColumn: Int = it.getColumnIndex(ContactsContract.Data.MIMETYPE)
            // DATA1 holds the number on phone rows and the display name on structured-name rows,
            // so the name branch reads it from the phone variable.
            val phoneColumn: Int = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)
            val versionColumn =
                it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA_VERSION)
            contactId = 0
            maxVersion = -1
            var contact: PhoneContact? = null
            val phoneAdded: HashSet<String> = HashSet()

            while (it.moveToNext()) {
                val mimeType = it.getString(nameColumn)
                val phone = it.getString(phoneColumn)
                // Rows without DATA1 are dropped before any grouping, so they never open or store
                // a record.
                if (phone == null) continue
                // A change of contact id stores the previous record if it has a phone and a name
                // is known, then starts an empty record and resets the phone set and the name.
                if (contactId != it.getLong(
                        it.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                        )
                    )
                ) {

                    if (contact != null && name != null && contact.phone != null) {
                        contact.name = name
                        newContacts.add(contact)
                        MyStorageManager.shared().updatePhoneContactSync(contact)
                    }
                    contactId =
                        it.getLong(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                    contact = PhoneContact()
                    contact.rawId = contactId
                    phoneAdded.clear()
                    // Resetting name keeps a contact that has no name row from inheriting the
                    // previous contact's name, since storing needs a non-null name.
                    name = null
                } else {
                    // Same contact: once the record has a number and a name is known it is stored
                    // and replaced by an empty record with the same id; the name is applied again
                    // from the name variable at the next store.
                    if (contact != null && contact.phone != null && name != null) {
                        contact.name = name
                        newContacts.add(contact)
                        MyStorageManager.shared().updatePhoneContactSync(contact)
                        contact = PhoneContact()
                        // assign same id to new contact
                        contact.rawId = contactId
                    }
                }

                if (contact != null) {
                    // Example for contact 9 with rows name B, phone Q1, phone Q2: the name row
                    // opens an empty record and sets name to B; Q1 sets its phone; Q2 stores {B,
                    // Q1}, opens a new record and gives it Q2, which is stored with B at the next
                    // id change or on the last row.
                    if (mimeType == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                        if (!phoneAdded.contains(phone)) {
                            // The duplicate check uses the raw string; a null result from
                            // normalization leaves the record without a phone, and such a record
                            // is not stored.
                            val p: String? = Helper.getNormalizedNumber(phone)

                            contact.phone = p

                            phoneAdded.add(phone)
                        }
                    } else if (mimeType == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) {
                        if (maxVersion < it.getInt(versionColumn)) {
                            maxVersion = it.getInt(versionColumn)
                        }

                        name = phone
                    }

                    // The last row stores a complete record here; the check after the loop needs a
                    // null DATA1 on the last row, so only one of the two stores can run.
                    if (it.isLast) {
                        if (name != null && contact.phone != null) {
                            contact.name = name
                            newContacts.add(contact)
                            MyStorageManager.shared().updatePhoneContactSync(contact)
                        }
                    }
                }
            }
            // When the final row has no DATA1 it is skipped above, so the pending record is stored here.
            if (it.moveToLast() && it.getString(phoneColumn) == null &&
                contact != null && name != null && contact.phone != null) {
                contact.name = name
                newContacts.add(contact)
                MyStorageManager.shared().updatePhoneContactSync(contact)
            }
            it.close()


            // updates gathers the new records that checkContactExists matches, and
            // insertContactUpdates appends them to myContacts.
            val updates = ArrayList<PhoneContact>()

            try {
                if (!newContacts.isEmpty()) {
                    for (i in newContacts) {
                        if (checkContactExists(i)) {
                            updates.add(i)
                        }
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

            insertContactUpdates(updates)

            newContacts.clear() // remove all data from list
        }

        // The server sync and scheduleTask run even when the query returned a null cursor and
        // nothing was passed to updatePhoneContactSync.
        ContactSyncManager.apply{
            contactRepository.syncWithServer()
            scheduleTask()
        }

        return Result.Success()
    }
}
