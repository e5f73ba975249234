/*
 * Shows sticker suggestions as a horizontal row and reports taps on them. searchQuery gets
 * suggestions from the view model, createList turns them into SearchStickerItem rows in a Groupie
 * adapter, and showSearchResult shows the row only while the list has items. The adapter is built
 * in onCreate and attached to the RecyclerView in onViewCreated, so list calls must wait until
 * after onCreate.
 */
package com.nortenix.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.extension.ChatActivityStickersClickListener
import com.nortenix.stickers.adapters.ItemClickListener
import com.nortenix.stickers.adapters.items.SearchStickerItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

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
     * A public mutable field, so other classes can change it.
     */
    @JvmField
    var list = mutableListOf<SearchStickerItem>()
    /**
     * Created on first use, from a ViewModelProvider scoped to this fragment.
     */
    private val viewModel: StickersSuggestionViewModel by lazy(StickersSuggestionViewModelInitializer(this, null, null))
    @JvmField
    var groupAdapter: GroupAdapter<ViewHolder>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_stickers_suggestion, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here, before any view exists, so getGroupAdapter's !! holds from now on; item taps
        // come back through onItemClick.
        groupAdapter = GroupAdapter<ViewHolder>().also { it.setOnItemClickListener(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.suggestionList).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = getGroupAdapter()
        }
    }

    fun createList(latestListOfStickers: MutableList<SearchSuggestedItems>) {
        // A new list replaces the old one, so any reference held to the previous list stops
        // matching the adapter.
        list = latestListOfStickers.map { SearchStickerItem(it.sticker) }.toMutableList()
        // Clearing first leaves the adapter with exactly the new items; three suggestions give
        // three rows.
        getGroupAdapter().clear()
        getGroupAdapter().addAll(list)
    }

    fun clearList() {
        // Unlike createList, this empties the current list in place.
        list.clear()
        groupAdapter?.clear()
        showSearchResult(false, false)
    }

    /**
     * Suggests the stickers tagged with the last word typed, when suggestions are shown.
     */
    fun searchQuery(query: String, showSuggestionButton: Boolean, showSuggestionLayout: Boolean) {
        // When the layout flag is off, the list and the row's visibility stay as they were.
        if (!showSuggestionLayout) return
        createList(viewModel.getSuggestions(query))
        showSearchResult(list.isNotEmpty(), showSuggestionButton)
    }

    /**
     * The text got shorter: the suggestions follow what is left of it.
     */
    fun removeQuery(fulltext: String, tag: String?, showSuggestionLayout: Boolean, showSuggestionButton: Boolean) {
        // The flag order here differs from searchQuery: the layout flag comes before the button
        // flag.
        searchQuery(fulltext, showSuggestionButton, showSuggestionLayout)
    }

    fun showSearchResult(showSearchResult: Boolean, showSuggestionButton: Boolean) {
        // For example, true with an empty list still gives GONE.
        view?.findViewById<View>(R.id.suggestionList)?.visibility =
            if (showSearchResult && list.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Taps on any other item type are ignored.
        val sticker = (item as? SearchStickerItem)?.sticker ?: return
        // The listener gets the sticker image, category id and the item's adapter position.
        itemClickListener?.onItemClick(view, sticker.sticker_image, sticker.category_id, getGroupAdapter().getAdapterPosition(item))
    }

    /**
     * Throws NullPointerException if called before onCreate.
     */
    fun getGroupAdapter(): GroupAdapter<ViewHolder> = groupAdapter!!
}
