/*
 * Builds the chat bot's menu bar as buttons inside a LinearLayout that is one child of a
 * ViewSwitcher, and picks the user or guest item list by whether a default linked account exists.
 * The public createBotMenu chooses the list and passes it to the private overload. That overload
 * clears any old buttons, adds dividers between items and flips the switcher so the menu is
 * visible. A tap on a MultiMenuItem button opens a ListPopupWindow of sub-items instead of calling
 * back at once. The open popup is kept in the shared listPopupWindow field, so a later tap or
 * dismissPopUpMenu can close it.
 */
package com.nortenix.app.kotlin.chat.bot.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.ViewSwitcher
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.adapter.ListPopupWindowAdapter
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.MerchantUserDetails
import com.nortenix.app.kotlin.chat.bot.model.menu.BaseMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.MenuItemInterface
import com.nortenix.app.kotlin.chat.bot.model.menu.MultiMenuItem
import timber.log.Timber

object MenuViewFactory {

    val TAG: String = MenuViewFactory::class.java.simpleName

    /**
     * Holds the popup that is currently shown, or null. Because MenuViewFactory is an object,
     * every menu built here shares this one field.
     */
    var listPopupWindow: ListPopupWindow? = null

    private fun createBotMenu(
        menuContainer: ViewGroup,
        menuItems: List<BaseMenuItem?>?,
        onClickCallback: MenuItemInterface
    ) {

        // Return if there are no menu items
        // This means this viewGroup is just empty
        if (menuItems == null)
            // A null list leaves the container and the switcher untouched, while an empty list
            // still passes this check.
            return


        Timber.tag(TAG).d("Creating bot menu")

        // When the menu is being rebuilt and is the visible child, the switcher flips back before
        // clearing, and the loop below flips it forward again. The parent must be a ViewSwitcher,
        // or the cast throws ClassCastException.
        if (menuContainer.childCount > 0) {
            if ((menuContainer.parent as ViewSwitcher).currentView.id == menuContainer.id) {
                (menuContainer.parent as ViewSwitcher).showPrevious()
            }

            // Removing previous stuff from menu
            menuContainer.removeAllViews()
        }

        // Setting weight of LinearLayout based on the number of items
        (menuContainer as LinearLayout).apply {
            // Null entries count toward the weight sum even though no view is added for them. For
            // example, [A, null, B] gives a weightSum of 3 but only two buttons.
            weightSum = menuItems.size.toFloat()
        }


        (LayoutInflater.from(menuContainer.context).inflate(
            R.layout.divider, menuContainer, false
        ) as View).also {
            // A leading divider is always added, even for an empty list.
            menuContainer.addView(it)
        }

        // Adding menu from list menuItem
        menuItems.forEachIndexed { index, menuItem ->

            // Adding next part of menu if item is not null
            if (menuItem != null) {

                // A multi item's layout must be a FrameLayout whose first child is a Button, or
                // the casts below fail.
                if (menuItem is MultiMenuItem) {
                    // Inflating view from Layout as defined in MenuItem passed to this method
                    (LayoutInflater.from(menuContainer.context).inflate(
                        menuItem.layout, menuContainer, false
                    ) as FrameLayout).also { frameLayout ->

                        // Setting text of button
                        (frameLayout.getChildAt(0) as Button).also { button ->
                            button.text = menuItem.text
                            // The tag carries the item so the click listener can read it back from
                            // the clicked view.
                            button.tag = menuItem
                            button.setOnClickListener {
                                // Taps toggle the popup. If any popup is open, even one from
                                // another multi item, this tap only closes it, and the next tap
                                // opens this item's list.
                                if (listPopupWindow != null) {
                                    dismissPopUpMenu()
                                } else {
                                    showListPopupWindow(
                                        it,
                                        it.tag as MultiMenuItem,
                                        onClickCallback
                                    )
                                }
                            }
                        }

                        // Adding button to LinearLayout
                        menuContainer.addView(frameLayout)
                    }
                } else {

                    // creating a button to append to menu container
                    (LayoutInflater.from(menuContainer.context).inflate(
                        menuItem.layout, menuContainer, false
                    ) as Button).apply {
                        // Setting text of button
                        text = menuItem.text
                        tag = menuItem

                        // Setting onClick listener to button
                        setOnClickListener {
                            // The tag set just above is always a BaseMenuItem, so this cast holds.
                            onClickCallback.onMenuItemSelected(it.tag as BaseMenuItem)
                        }
                    }.also { button ->
                        // Adding button to LinearLayout
                        menuContainer.addView(button)
                    }
                }


                // A divider follows every non-null item except the one at the last index. For [A,
                // B, C] that gives the leading divider plus dividers after A and B, three in all.
                // For [A, B, null], B still gets a trailing divider because the last entry adds
                // nothing.
                if (index < menuItems.size.minus(1)) {
                    (LayoutInflater.from(menuContainer.context).inflate(
                        R.layout.divider, menuContainer, false
                    ) as View).also {
                        menuContainer.addView(it)
                    }
                }

                // Runs for each non-null item but flips only while the menu is not yet the current
                // child, so the switcher advances at most once.
                if ((menuContainer.parent as ViewSwitcher).currentView.id != menuContainer.id) {
                    (menuContainer.parent as ViewSwitcher).showNext()
                }
            }
        }
    }

    /**
     * Shows multiMenuItem.menu through ListPopupWindowAdapter, anchored to the tapped button. The
     * width comes from _150sdp, and the negative _7sdp vertical offset lifts the popup up. The
     * popup is stored in listPopupWindow only after show().
     */
    private fun showListPopupWindow(
        anchorView: View, multiMenuItem: MultiMenuItem,
        onClickCallback: MenuItemInterface
    ) {
        val listPopupWindowAdapter =
            ListPopupWindowAdapter(multiMenuItem.menu, onClickCallback)
        ListPopupWindow(anchorView.context).also {
            it.anchorView = anchorView
            it.width = anchorView.context.resources.getDimension(R.dimen._150sdp).toInt()
            it.verticalOffset = -anchorView.context.resources.getDimension(R.dimen._7sdp).toInt()
            it.setAdapter(listPopupWindowAdapter)
            it.setOnDismissListener {
                // Clears the field only if it still points to this popup. That way, a late dismiss
                // of an older popup cannot wipe the reference to a newer one.
                if (listPopupWindow === it) {
                    listPopupWindow = null
                }
            }
            it.show()
            listPopupWindow = it
        }
    }

    /**
     * Does nothing if no popup is open. The field is cleared here as well as in the dismiss
     * listener, so a toggle tap right after this sees null.
     */
    fun dismissPopUpMenu() {
        listPopupWindow?.dismiss()
        listPopupWindow = null
    }

    /**
     * Setup menu bar
     * Shows the user menu if a default linked account exists,
     * otherwise the guest menu
     */
    fun createBotMenu(
        parent: ViewGroup,
        chatBot: ChatBot,
        onClickCallback: MenuItemInterface
    ) {

        // Takes the first linked account whose isDefault() is true. A null or empty account list
        // leads to the guest menu.
        val defaultUser =
            chatBot.linkedAccountsList?.find { merchantUserDetails: MerchantUserDetails -> merchantUserDetails.isDefault() }


        if (defaultUser != null) {
            createBotMenu(parent, chatBot.userMenu, onClickCallback)
        } else {
            createBotMenu(parent, chatBot.guestMenu, onClickCallback)
        }
    }


}
