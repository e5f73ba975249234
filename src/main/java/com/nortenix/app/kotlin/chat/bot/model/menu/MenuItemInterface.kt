/*
 * A callback contract that takes the chosen BaseMenuItem, so any subclass can be passed in.
 */
package com.nortenix.app.kotlin.chat.bot.model.menu

interface MenuItemInterface {
    fun onMenuItemSelected(menuItem: BaseMenuItem)
}
