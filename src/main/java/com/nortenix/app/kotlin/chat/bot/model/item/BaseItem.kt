/*
 * Base for chat bot form items whose fields are read by name from a backing map through Kotlin
 * property delegation. Subclasses add their own map-backed fields and supply a layout and a
 * validity check. The user's answer is stored in paramValue, and getComponentData turns it into a
 * one-entry map keyed by paramKey.
 */
package com.nortenix.app.kotlin.chat.bot.model.item

import androidx.annotation.LayoutRes
import timber.log.Timber

abstract class BaseItem(val map: Map<String, Any?>) {
    /**
     * A delegated read throws NoSuchElementException if the key is absent, even for nullable
     * types.
     */
    val type: String? by map
    val title: String? by map
    val description: String? by map
    val paramKey: String? by map
    val hasError: Boolean? by map
    val required: Boolean? by map

    var paramValue: String? = null
    var selectedValue: Any? = null
    var selectedValues = arrayListOf<Any>()

    abstract fun isValidInput(): Boolean

    @get:LayoutRes
    abstract val layout: Int

    fun getComponentData(): Map<String, String?> {
        val data = mutableMapOf<String, String?>()
        // If paramKey is missing, the item is logged and an empty map is returned; otherwise
        // paramKey "email" with paramValue "x" gives {"email"="x"}.
        try {
            paramKey?.let { data[it] = paramValue }
        } catch (e: Exception) {
            Timber.tag(TAG).d(this.toString())
            Timber.tag(TAG).d(e)
        }
        return data
    }

    override fun toString() = "BaseItem(map=$map)"

    companion object {
        private val TAG = BaseItem::class.java.simpleName
    }
}
