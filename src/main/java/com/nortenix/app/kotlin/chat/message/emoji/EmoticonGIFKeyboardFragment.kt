/*
 * Shows a grid of emoticons from EmoticonDbHelper, either every category or the results of a tag
 * search, and passes taps and backspace to the listener held in EmoticonConfig. getNewInstance
 * sets the container and the config before the fragment is attached. onViewCreated wires the grid,
 * the search field and the buttons, then does the first load. load refills the emoticons list that
 * EmoticonAdapter reads and tells the grid to redraw. open and close only change the visibility of
 * the container passed in, and close also hides the search field.
 */
package com.nortenix.app.kotlin.chat.message.emoji

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kevalpatel2106.emoticongifkeyboard.emoticons.Emoticon
import com.kevalpatel2106.emoticongifkeyboard.emoticons.EmoticonProvider
import com.kevalpatel2106.emoticongifkeyboard.emoticons.EmoticonSelectListener
import com.nortenix.app.R

/**
 * The emoji panel under the chat input: the emoticons of emoticon.db that the provider can draw,
 * a search by tag and a backspace key. Picks go to the config's EmoticonSelectListener.
 */
class EmoticonGIFKeyboardFragment : Fragment() {

    /**
     * Each setter returns this same config, so calls can be chained. Both fields stay null until
     * set; with a null listener, taps and backspace do nothing because every call goes through ?.
     */
    class EmoticonConfig {
        var emoticonProvider: EmoticonProvider? = null
            private set
        var emoticonSelectListener: EmoticonSelectListener? = null
            private set

        fun setEmoticonProvider(provider: EmoticonProvider): EmoticonConfig = apply { emoticonProvider = provider }

        fun setEmoticonSelectListener(listener: EmoticonSelectListener): EmoticonConfig = apply { emoticonSelectListener = listener }
    }

    /**
     * getNewInstance replaces this. A fragment built any other way keeps an empty config, so load
     * passes a null provider and picks reach no listener.
     */
    private var config = EmoticonConfig()
    private var container: View? = null
    private val emoticons = ArrayList<Emoticon>()
    private var searchField: EditText? = null

    var isOpen = false
        private set

    /**
     * Before onViewCreated, searchField is still null and only the flag changes; onViewCreated
     * then applies the flag to the field.
     */
    var isSearchFieldOpen = false
        set(value) {
            field = value
            searchField?.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_emoticon_keyboard, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grid = view.findViewById<RecyclerView>(R.id.emoticonGrid)
        grid.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        grid.adapter = EmoticonAdapter()
        searchField = view.findViewById(R.id.emoticonSearchField)
        // Applies a flag that may have been set before the view existed.
        searchField?.visibility = if (isSearchFieldOpen) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.emoticonSearchButton).setOnClickListener { isSearchFieldOpen = !isSearchFieldOpen }
        view.findViewById<View>(R.id.emoticonBackspace).setOnClickListener { config.emoticonSelectListener?.onBackSpace() }
        // Every edit reloads the grid with the whole text. Clearing the field to blank brings back
        // the full list of categories.
        searchField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = load(s?.toString())
        })
        // The first load has no search text, so it shows all categories.
        load(null)
    }

    private fun load(search: String?) {
        val db = EmoticonDbHelper(requireContext())
        // Any exception from the database gives an empty list, so a failed query shows an empty
        // grid instead of crashing.
        val found = runCatching {
            // With CATEGORIES = 8, this queries categories 0 to 7 and joins the results in that
            // order.
            if (search.isNullOrBlank()) (0 until CATEGORIES).flatMap { db.getEmoticons(it, config.emoticonProvider) }
            else db.searchEmoticons(search, config.emoticonProvider)
        }.getOrDefault(emptyList())
        // The list is changed in place because the adapter reads this same list. If the view is
        // gone, the data still updates and only the redraw is skipped.
        emoticons.clear()
        emoticons.addAll(found)
        view?.findViewById<RecyclerView>(R.id.emoticonGrid)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Only the container passed to getNewInstance is shown; with a null container only the flag
     * changes.
     */
    fun open() {
        isOpen = true
        container?.visibility = View.VISIBLE
    }

    fun close() {
        isOpen = false
        isSearchFieldOpen = false
        container?.visibility = View.GONE
    }

    private inner class EmoticonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each cell is a plain centred TextView built in code, with no layout file.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                textSize = 24f
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val emoticon = emoticons[position]
            (holder.itemView as TextView).text = emoticon.unicode
            // The listener is set on every bind and captures the emoticon at this position, so a
            // recycled cell reports the emoticon it shows now.
            holder.itemView.setOnClickListener { config.emoticonSelectListener?.emoticonSelected(emoticon) }
        }

        override fun getItemCount(): Int = emoticons.size
    }

    companion object {
        private const val COLUMNS = 8
        private const val CATEGORIES = 8

        /**
         * A panel shown in container (made visible by open), with the emoticon config; the GIF
         * config is not used (no GIF source).
         */
        fun getNewInstance(container: View?, emoticonConfig: EmoticonConfig, gifConfig: Any?): EmoticonGIFKeyboardFragment =
            EmoticonGIFKeyboardFragment().apply {
                // These assignments run before attachment, so onViewCreated already sees the
                // container and the config.
                this.container = container
                config = emoticonConfig
            }
    }
}
