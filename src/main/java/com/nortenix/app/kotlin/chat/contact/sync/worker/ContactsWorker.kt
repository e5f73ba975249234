/*
 * Rebuilds the stored phone contacts from the device address book as a WorkManager job. doWork
 * clears the stored contacts, then reads name and phone rows from RawContactsEntity ordered by
 * contact id and MIME type. It folds consecutive rows into PhoneContact records and writes each
 * completed one through MyStorageManager.createContact. Each stored record pairs a contact's
 * display name with one normalized number, so a contact with several numbers yields several
 * records. After the scan it sets the phone_contact_imported preference, asks the contact
 * repository to sync with the server, and reports success.
 */
package com.nortenix.app.kotlin.chat.contact.sync.worker

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import androidx.work.Worker
import androidx.work.WorkerParameters
import co.weldania.core.dao.PhoneContact
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.sync.ContactSyncManager
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.utils.CommonSharedPrefUtils
import org.koin.core.KoinComponent

class ContactsWorker(val context: Context, params: WorkerParameters) : Worker(context, params),
    KoinComponent {

    companion object {
        var TAG: String = ContactsWorker::class.java.simpleName
    }

    private val myContacts = ArrayList<PhoneContact>()

    /**
     * A contact counts as present only when some entry in myContacts has both the same name and
     * the same phone.
     */
    private fun checkContactExists(contactSyncModel: PhoneContact): Boolean {
        for (i in myContacts) {
            if (i.name.equals(contactSyncModel.name) && i.phone.equals(contactSyncModel.phone)) {
                return true
            }
        }
        return false
    }

    private fun insertContactUpdates(updates: ArrayList<PhoneContact>) {
        myContacts.addAll(updates)
    }

    @SuppressLint("NewApi")
    override fun doWork(): Result {
        // Delete all contacts from table.
        ChatHelper.clearPhoneContacts()
        // contactId starts at 0, so the first row's contact id normally differs and opens the
        // first record; maxVersion only tracks the highest DATA_VERSION seen on name rows.
        var contactId: Long = 0
        var maxVersion = -1
        var name: String?
        val newContacts = ArrayList<PhoneContact>()

        val fields = arrayOf(ContactsContract.RawContactsEntity.CONTACT_ID,
            ContactsContract.RawContactsEntity.DATA_ID,
            ContactsContract.RawContactsEntity.MIMETYPE,
            ContactsContract.RawContactsEntity.DATA1,
            ContactsContract.RawContactsEntity.DATA_VERSION
        )

        // Only data rows with a data id and a phone or structured-name MIME type are returned.
        val selection = ContactsContract.RawContactsEntity.DATA_ID +
                " NOT NULL AND (" + ContactsContract.Data.MIMETYPE + " =? " + " OR " + ContactsContract.Data.MIMETYPE + " =? )"

        val selectionArgs = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
        )

        // Grouping by contact id is what lets the loop spot a new contact by comparing ids. Within
        // a contact the name MIME type string sorts before the phone one ("name" < "phone_v2"), so
        // the name row is normally read before that contact's numbers.
        val sortOrder = ContactsContract.RawContactsEntity.CONTACT_ID +
                " ASC, " + ContactsContract.Data.MIMETYPE + " ASC"

        val contentResolver: ContentResolver = applicationContext.contentResolver

        val cursor: Cursor? = contentResolver.query(ContactsContract.RawContactsEntity.CONTENT_URI, fields, selection, selectionArgs, sortOrder)

        cursor?.let {
            val nameColumn: Int = it.getColumnIndex(ContactsContract.Data.MIMETYPE)
            // DATA1 holds the number on phone rows and the display name on structured-name rows,
            // which is why the name branch reads its value from the phone variable.
            val phoneColumn: Int = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)
            val versionColumn =
                it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA_VERSION)
            var contact: PhoneContact? = null
            val phoneAdded: HashSet<String> = HashSet()

            while (it.moveToNext()) {
                val mimeType = it.getString(nameColumn)
                val phone = it.getString(phoneColumn)
                // Rows with no DATA1 are skipped before the id check, so they neither open nor
                // store a record.
                if (phone == null) continue

                // Example for contact 7 with rows name A, phone P1, phone P2: the name row opens
                // {7, A}; P1 fills its phone; P2 finds it complete, stores {A, P1} and starts {7,
                // A} again, which P2 fills and which the next id change or the last-row check
                // stores.
                if (contactId != it.getLong(
                        it.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                        )
                    )
                ) {
                    if (contact != null && contact.name != null && contact.phone != null) {
                        newContacts.add(contact)
                        MyStorageManager.shared().createContact(contact)
                    }
                    contactId =
                        it.getLong(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                    contact = PhoneContact()
                    contact.rawId = contactId
                    // phoneAdded is kept per contact, so the same raw number under two contacts is
                    // kept for both.
                    phoneAdded.clear()
                } else {
                    // The name is carried over so every further number of the same contact gets
                    // its own record under that name.
                    if (contact != null && contact.name != null && contact.phone != null) {
                        newContacts.add(contact)
                        MyStorageManager.shared().createContact(contact)
                        val storedName = contact.name
                        contact = PhoneContact()
                        // assign same id to new contact
                        contact.rawId = contactId
                        contact.name = storedName
                    }
                }

                if (contact != null) {
                    if (mimeType == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                        if (!phoneAdded.contains(phone)) {
                            // Duplicates are detected on the raw string before normalization, so
                            // two spellings of one number both pass the check above.
                            val p: String? = Helper.getNormalizedNumber(phone)

                            contact.phone = p

                            phoneAdded.add(phone)
                        }
                    } else if (mimeType == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) {
                        if (maxVersion < it.getInt(versionColumn)) {
                            maxVersion = it.getInt(versionColumn)
                        }
                        name = phone
                        contact.name = name
                    }

                    // A complete record on the last row is stored here; the check after the loop
                    // needs a null DATA1 on the last row, so the two stores never both run.
                    if (it.isLast) {
                        if (contact.name != null && contact.phone != null) {

                            newContacts.add(contact)
                            MyStorageManager.shared().createContact(contact)
                        }
                    }
                }
            }
            // When the final row has no DATA1 it is skipped above, so the pending record is stored here.
            if (it.moveToLast() && it.getString(phoneColumn) == null &&
                contact != null && contact.name != null && contact.phone != null) {
                newContacts.add(contact)
                MyStorageManager.shared().createContact(contact)
            }
            it.close()

            // updates gathers the new records that already match an entry in myContacts;
            // insertContactUpdates then appends them to that list.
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

        // The imported flag is set even when the query returns a null cursor.
        CommonSharedPrefUtils.setPref(
            "user_settings_file",
            "phone_contact_imported",
            true
        )

        // The server sync starts only after every record from this pass has been passed to
        // createContact.
        ContactSyncManager.contactRepository.syncWithServer()

        return Result.Success()
    }
}
