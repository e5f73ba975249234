package com.nortenix.app.kotlin.chat.contact.forwardmessage

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.contact.forwardmessage.horizontal.FWContactGroupieAdapterHorizontal
import com.nortenix.app.kotlin.chat.contact.forwardmessage.horizontal.FWItemHorizontal
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWBaseItem
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWSelectableAdapter
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWSelectionModel
import com.nortenix.app.kotlin.chat.search.component.SearchToolbar
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/* Supports both multi-selection and single selection for forwarding message */
class FWMultiSelectActivity : BasePaymentActivity(),
    SearchToolbar.TextChangeListener,
    OnItemClickListener,
    OnItemLongClickListener,
    DefaultToolbar.BackClickDelegate {

    private var contactsAdapterHorizontal: FWContactGroupieAdapterHorizontal<ViewHolder>? = null
    /**
     * The ViewModel is built on first access, not when the activity is constructed, with no
     * qualifier or parameters.
     */
    private val viewModelDelegate: Lazy<ViewModel> = lazy(FWMultiSelectActivitySpecialViewModel1(this, null, null))

    private lateinit var searchAdapter: FWSelectableAdapter<ViewHolder>

    /**
     * BehaviorSubject keeps the latest search text, so a subscriber added later still receives the
     * current query.
     */
    var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create()
    var disposable: Disposable? = null

    private val otherSection = Section()
    private val recentSection = Section()
    private val frequentSection = Section()

    private var otherConversations = ArrayList<FWBaseItem>()
    private var recentConversations = ArrayList<FWBaseItem>()
    private var frequentConversations = ArrayList<FWBaseItem>()

    var searchItem: MenuItem? = null
    var searchView: SearchView? = null
    private var isMultiSelectable = true
    private var contacts: Section = Section()
    lateinit var toolbar: DefaultToolbar
    private var contactsList: ArrayList<FWItemHorizontal> = ArrayList()

    /**
     * These methods are external. Their bodies come from the native library that the companion
     * init loads when the class is initialised, before any of them can run.
     */
    public override external fun onCreate(savedInstanceState: Bundle?)

    private external fun setupContactsRecyclerView()

    override external fun onCreateOptionsMenu(menu: Menu?): Boolean

    override external fun onDestroyActionMode(mode: ActionMode)

    override external fun onItemLongClick(item: Item<*>, view: View): Boolean

    override external fun onItemClick(item: Item<*>, view: View)

    override external fun onTextChanged(c: CharSequence?)

    override external fun onBackClick()

    external fun filter(text: String)

    private external fun getViewModel(): FWViewModel

    private external fun selectContact(selectionModel: FWSelectionModel)

    companion object {
        const val EXTRA_SELECTED_ITEMS = ""
        const val FREQUENT_THREADS_LIMIT = 3
        const val MAX_CONTACT_LIMIT = 10

        // Runs once when the class is initialised, so the native bodies are bound before the first
        // external call.
        init {
            // Loads the native implementations of this class's methods
            System.loadLibrary("dilates")
        }

        private val TAG: String = FWMultiSelectActivity::class.java.simpleName
    }
}
