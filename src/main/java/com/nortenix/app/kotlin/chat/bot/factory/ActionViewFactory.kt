package com.nortenix.app.kotlin.chat.bot.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.nortenix.app.kotlin.chat.bot.model.action.Action

object ActionViewFactory {


    /**
     * Does nothing when parent is null. A non-null parent must be a LinearLayout, or the cast
     * below throws.
     */
    fun createActionButton(
        parent: ViewGroup?,
        action: Action,
        onClickCallback: View.OnClickListener
    ) {

        // Getting view group to add the button
        val container = parent ?: return

        // Inflating view from Layout as defined in Action passed to this method
        val button = LayoutInflater.from(container.context)
            .inflate(action.getLayout(), container, false) as Button

        // Setting weight of LinearLayout based on the number of buttons
        (container as LinearLayout).apply {
            // The button is not added yet, so the sum counts it in advance: with 2 buttons already
            // present the sum becomes 3.
            weightSum = childCount.toFloat() + 1
        }

        // Setting text of button
        button.text = action.text

        // The dialog's click handler finds the action by the type the button carries
        button.tag = action.type

        // Setting onClick listener to button
        button.setOnClickListener(onClickCallback)

        // Adding button to LinearLayout
        container.addView(button)
    }
}
