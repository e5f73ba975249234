package com.nortenix.app.payment.ibft.fragment

import android.content.Intent
import android.provider.ContactsContract

/**
 * Runs once the contacts permission is granted: opens the phone picker, whose pick comes back to
 * onActivityResult under 5760.
 */
class AddBeneficiaryContactPermissionAction(private val fragment: AddBeneficiaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivityForResult(
            Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 5760
        )
    }
}
