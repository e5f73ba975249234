/*
 * Implements the core InterfaceAdapter with no behavior of its own: every query returns null or
 * false, and every start, add, remove and set method has an empty body. The constructor keeps
 * nothing, so an instance holds no state and calls in any order give the same results. Code that
 * asks this adapter for activity classes, fragments, tabs, handlers or lists receives null and
 * must check for it before use.
 */
package co.weldania.xmpp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import co.weldania.core.Tab;
import co.weldania.core.dao.User;
import co.weldania.core.interfaces.ChatOption;
import co.weldania.core.interfaces.ChatOptionsDelegate;
import co.weldania.core.interfaces.ChatOptionsHandler;
import co.weldania.core.interfaces.CustomMessageHandler;
import co.weldania.core.interfaces.InterfaceAdapter;
import co.weldania.core.interfaces.LocalNotificationHandler;
import co.weldania.core.types.SearchActivityType;

import java.util.HashMap;
import java.util.List;

public class XMPPInterfaceAdapter implements InterfaceAdapter {
    /**
     * The context argument is neither stored nor read.
     */
    public XMPPInterfaceAdapter(Context context) {
    }

    @Override
    public Class getLoginActivity() {
        // Each of the eight activity-class getters returns null, so building an Intent from their
        // result needs a null check.
        return null;
    }

    @Override
    public Class getMainActivity() {
        return null;
    }

    @Override
    public Class getProfileActivity() {
        return null;
    }

    @Override
    public Class getEditProfileActivity() {
        return null;
    }

    @Override
    public Class getSelectContactActivity() {
        return null;
    }

    @Override
    public Class getChatActivity() {
        return null;
    }

    @Override
    public Class getThreadDetailsActivity() {
        return null;
    }

    @Override
    public Class getSearchActivity() {
        return null;
    }

    @Override
    public void startLoginActivity(Context context, boolean attemptCachedLogin) {
    }

    @Override
    public void startMainActivity(Context context) {
    }

    @Override
    public void startMainActivity(Context context, HashMap<String, Object> extras) {
    }

    @Override
    public void startProfileActivity(Context context, String userEntityID) {
    }

    @Override
    public void startEditProfileActivity(Context context, String userEntityID) {
    }

    @Override
    public void startSelectContactsActivity(Context context) {
    }

    @Override
    public void startChatActivityForID(Context context, String threadEntityID) {
    }

    @Override
    public void startSearchActivity(Context context) {
    }

    @Override
    public void startActivity(Context context, Intent intent) {
    }

    @Override
    public void startActivity(Context context, Class activity) {
    }

    @Override
    public void addCustomMessageHandler(CustomMessageHandler handler) {
    }

    @Override
    public void removeCustomMessageHandler(CustomMessageHandler handler) {
    }

    @Override
    public List<CustomMessageHandler> getCustomMessageHandlers() {
        return null;
    }

    @Override
    public void setChatOptionsHandler(ChatOptionsHandler handler) {
    }

    @Override
    public ChatOptionsHandler getChatOptionsHandler(ChatOptionsDelegate delegate) {
        return null;
    }

    @Override
    public List<ChatOption> getChatOptions() {
        return null;
    }

    @Override
    public void addSearchActivity(Class activity, String title) {
    }

    @Override
    public void removeSearchActivity(Class activity) {
    }

    @Override
    public List<SearchActivityType> getSearchActivities() {
        return null;
    }

    @Override
    public void removeChatOption(ChatOption option) {
    }

    @Override
    public void addChatOption(ChatOption option) {
    }

    @Override
    public List<Tab> defaultTabs() {
        return null;
    }

    @Override
    public Fragment publicThreadsFragment() {
        return null;
    }

    @Override
    public Tab publicThreadsTab() {
        return null;
    }

    @Override
    public Fragment contactsFragment() {
        return null;
    }

    @Override
    public Tab contactsTab() {
        return null;
    }

    @Override
    public Fragment privateThreadsFragment() {
        return null;
    }

    @Override
    public Tab privateThreadsTab() {
        return null;
    }

    @Override
    public Fragment profileFragment(User user) {
        return null;
    }

    @Override
    public Activity profileActivity(User user) {
        return null;
    }

    @Override
    public Tab profileTab() {
        return null;
    }

    @Override
    public void setLocalNotificationHandler(LocalNotificationHandler handler) {
    }

    @Override
    public boolean showLocalNotifications(co.weldania.core.dao.Thread thread) {
        return false;
    }
}
