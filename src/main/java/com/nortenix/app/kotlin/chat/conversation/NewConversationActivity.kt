package com.nortenix.app.kotlin.chat.conversation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.ContactSelectionListener
import com.nortenix.app.kotlin.chat.contact.fragment.ContactListFragment
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.common.fragment.FooterFragment
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.listener.OnItemsLoadedListener
import com.nortenix.common.toolbar.BaseToolbar

class NewConversationActivity : BasePaymentActivity(), ContactSelectionListener,
    BaseToolbar.SearchDelegate, OnItemsLoadedListener {

    /**
     * lazy resolution, so the view model is not created until first accessed.
     */
    private val `viewModel$delegate`: Lazy<Any?> =
        lazy(`NewConversationActivity$special$$inlined$viewModel$default$1`(this, null, null))

    /**
     * These three start null, so callers must check for null before use.
     */
    private var toolbar: DefaultToolbar? = null
    private var contactListFragment: ContactListFragment? = null
    private var footerFragment: FooterFragment? = null

    fun getViewModel(): ContactsViewModel = `viewModel$delegate`.value as ContactsViewModel

    external fun `_$_clearFindViewByIdCache`()

    external override fun onCreate(savedInstanceState: Bundle?)

    // override for multiple
    external override fun onMultiContactSelection(multiSelectedContact: MutableList<UIUser?>?)

    // override for single
    external override fun onSingleContactSelection(selectedContact: UIUser?)


    external override fun onCreateOptionsMenu(menu: Menu?): Boolean


    external override fun onOptionsItemSelected(item: MenuItem): Boolean

    external override fun onItemsLoaded(size: Int)

    external override fun onSearchTextChanged(text: String)

    external override fun onSearchBackClick()

    external override fun onSearchArrowUpClick()

    external override fun onSearchArrowDownClick()


    /**
     * data is nullable; a result can arrive without any Intent.
     */
    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    companion object {
        // Method bodies of this class are provided by the native library.
        init {
            System.loadLibrary("dilates")
        }

        // Gives the lambda classes outside this class access to the private footerFragment; the
        // value may be null.
        @JvmStatic
        external fun `access$getFooterFragment$p`(activity: NewConversationActivity): FooterFragment?

        @JvmStatic
        private external fun `onCreate$lambda_1`(activity: NewConversationActivity, view: View)

        @JvmStatic
        external fun `_lambda$2SKOUVmynplgKHO7_yQIzrdzc8o`(activity: NewConversationActivity, view: View)
    }


}
