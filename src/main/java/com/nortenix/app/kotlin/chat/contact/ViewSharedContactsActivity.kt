package com.nortenix.app.kotlin.chat.contact

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.ContactsAdapter
import com.nortenix.common.api.UserInfo
import com.nortenix.common.listener.ItemClickListener
import com.nortenix.common.model.Result
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class ViewSharedContactsActivity : BasePaymentActivity(), ItemClickListener {

    /**
     * The provider runs once, on first access, not at construction.
     */
    private val viewModel by lazy(ViewSharedContactsViewModelProvider(this, null, null))
    /**
     * Starts empty rather than null, so it can be read before any result arrives.
     */
    private var errorContacts: List<UIUser> = ArrayList()
    private var contactsAdapter: ContactsAdapter? = null


    companion object {
        // Loads the native library that implements the external members.
        init {
            System.loadLibrary("dilates")
        }

        /**
         * Takes the activity explicitly because static members have no receiver.
         */
        @JvmStatic
        private external fun getUserInfoByNortenixIdResult(
            userInfo: MutableLiveData<*>,
            activity: ViewSharedContactsActivity,
            result: Result<*>
        )

        private val TAG = ViewSharedContactsActivity::class.java.simpleName

        /**
         * The list is passed in a Ref.ObjectRef box, so a replacement of the list is seen by every
         * holder of the same box.
         */
        @JvmStatic
        private external fun onCreateClickResult(
            activity: ViewSharedContactsActivity,
            sharedContactsList: Ref.ObjectRef<ArrayList<UIUser>>,
            alertDialog: View
        )

        @JvmStatic
        private external fun showContactProfileResult(
            activity: ViewSharedContactsActivity,
            userInfo: UserInfo
        )

        @JvmStatic
        private external fun checkUsersExistsInRosterResult(
            activity: ViewSharedContactsActivity,
            user: UIUser,
            result: Result<*>
        )

        @JvmStatic
        private external fun addAllContactsResult(
            activity: ViewSharedContactsActivity,
            result: Result<*>
        )

    }


    external override fun onCreate(savedInstanceState: Bundle?)

    /**
     * position and data are nullable, so a click may arrive without either.
     */
    external override fun onItemClick(view: View?, position: Int?, data: Any?)

    external override fun onItemLongClick(view: View?, position: Int?, data: Any?)

    private external fun addAllContacts(sharedContacts: ArrayList<UIUser>)

    private external fun checkUsersExistsInRoster(sharedContacts: ArrayList<UIUser>)

    private external fun disableAddAllButton()

    private external fun enableAddAllButton()

    private external fun showContactProfile(
        uiUser: UIUser
    )

    /**
     * The out projection accepts LiveData of any subtype of Result<UserInfo>.
     */
    private external fun getUserInfoByNortenixId(nortenixIdNortenixUserIdProviderId: String): LiveData<out Result<UserInfo>>
}
