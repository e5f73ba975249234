package com.nortenix.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nortenix.app.kotlin.chat.message.extension.ChatActivityStickersClickListener
import com.nortenix.stickers.adapters.ItemClickListener
import com.nortenix.stickers.adapters.items.SearchStickerItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

/**
 * Implements Groupie's OnItemClickListener, so this fragment can be registered directly as a row
 * click handler.
 */
class StickersSuggestionFragment : Fragment(), OnItemClickListener {

    @JvmField
    var isHiddenTemporarily = false
    @JvmField
    var suggestionButtonListener: ChatActivityStickersClickListener? = null
    @JvmField
    var itemClickListener: ItemClickListener? = null
    @JvmField
    var showSuggestions = true
    /**
     * A public mutable field, so other classes can change it between native calls.
     */
    @JvmField
    var list = mutableListOf<SearchStickerItem>()
    /**
     * Created lazily on first access, like the view model in StickerMainFragment.
     */
    private val viewModel: StickersSuggestionViewModel by lazy(StickersSuggestionViewModelInitializer(this, null, null))
    @JvmField
    var groupAdapter: GroupAdapter<ViewHolder>? = null

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onViewCreated(view: View, savedInstanceState: Bundle?)

    external fun createList(latestListOfStickers: MutableList<SearchSuggestedItems>)
    external fun clearList()
    external fun searchQuery(query: String, showSuggestionButton: Boolean, showSuggestionLayout: Boolean)
    /**
     * The two flags come in the opposite order from searchQuery: the layout flag is before the
     * button flag.
     */
    external fun removeQuery(fulltext: String, tag: String?, showSuggestionLayout: Boolean, showSuggestionButton: Boolean)
    external fun showSearchResult(showSearchResult: Boolean, showSuggestionButton: Boolean)
    external override fun onItemClick(item: Item<*>, view: View)
    external fun getGroupAdapter(): GroupAdapter<ViewHolder>
}
