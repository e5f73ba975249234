package com.nortenix.app.payment.ibft.fragment

import android.content.Intent
import android.provider.ContactsContract

/** Runs once the contacts permission is granted: opens the phone picker (result 5760). */
class UpdateBeneficiaryContactPermissionAction(private val fragment: UpdateBeneficiaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivityForResult(
            Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 5760
        )
    }
}
