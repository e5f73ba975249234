/*
 * Copies a chat Interaction into a Parcelable form for the UI and sends it through a Parcel.
 * convert builds it from the model, writeToParcel flattens it, and CREATOR rebuilds it by reading
 * the same values in the same order, so writeToParcel and CREATOR must change together.
 */
package com.nortenix.app.kotlin.chat.bot.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction

data class UIInteraction(
    val type: String?,
    val title: String?,
    val description: String?,
    val hasError: Boolean?,
    var actions: List<UIAction?>?
) : Parcelable {
    companion object {
        /**
         * Returns null for a null interaction. A null action inside the list becomes
         * UIAction(null, null), not null, because each action is read with safe calls.
         */
        fun convert(interaction: Interaction?) = interaction?.run {
            UIInteraction(
                type,
                title,
                description,
                hasError,
                actions?.map { action: Action? -> UIAction(action?.text, action?.type) }
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UIInteraction> = object : Parcelable.Creator<UIInteraction> {
            override fun createFromParcel(parcel: Parcel): UIInteraction {
                // Each nullable value starts with a presence int. hasError false is stored as 1
                // then 0, and null is stored as a lone 0, so the value int is read only after a
                // nonzero flag.
                return UIInteraction(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    // The element count is read once and used both as capacity and loop bound
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<UIAction?>(size).apply {
                            repeat(size) {
                                // Each element has its own presence flag. UIAction.CREATOR must
                                // consume exactly what action.writeToParcel wrote, or every later
                                // read shifts.
                                add(if (parcel.readInt() == 0) null else UIAction.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<UIInteraction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type)
            writeString(title)
            writeString(description)
            hasError?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            actions?.let {
                writeInt(1); writeInt(it.size); it.forEach { action -> if (action == null) writeInt(0) else {
                    writeInt(1); action.writeToParcel(parcel, flags)
                } }
            } ?: writeInt(0)
        }
    }
}
