/*
 * Contract the user interface fulfils so that other code can open screens without referring to
 * their classes. Getters return the activity classes, start methods launch them from a Context,
 * and the fragment and tab factories supply the pages of the main screen. The adapter also keeps
 * registries of custom message handlers, chat options and search activities that callers add to
 * and remove from. showLocalNotifications decides, per thread, whether local notifications are
 * shown.
 */
package co.weldania.core.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import co.weldania.core.Tab;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.types.SearchActivityType;

import java.util.HashMap;
import java.util.List;

/**
 * Names and starts the chat's screens, tabs and notifications.
 */
public interface InterfaceAdapter {

    Class getLoginActivity();

    Class getMainActivity();

    Class getProfileActivity();

    Class getEditProfileActivity();

    Class getSelectContactActivity();

    Class getChatActivity();

    Class getThreadDetailsActivity();

    Class getSearchActivity();

    void startLoginActivity(Context context, boolean attemptCachedLogin);

    void startMainActivity(Context context);

    void startMainActivity(Context context, HashMap<String, Object> extras);

    void startProfileActivity(Context context, String userEntityID);

    void startEditProfileActivity(Context context, String userEntityID);

    void startSelectContactsActivity(Context context);

    void startChatActivityForID(Context context, String threadEntityID);

    void startSearchActivity(Context context);

    void startActivity(Context context, Intent intent);

    void startActivity(Context context, Class activity);

    void addCustomMessageHandler(CustomMessageHandler handler);

    void removeCustomMessageHandler(CustomMessageHandler handler);

    List<CustomMessageHandler> getCustomMessageHandlers();

    void setChatOptionsHandler(ChatOptionsHandler handler);

    ChatOptionsHandler getChatOptionsHandler(ChatOptionsDelegate delegate);

    List<ChatOption> getChatOptions();

    /**
     * Each search activity is registered with a display title and comes back from
     * getSearchActivities as a SearchActivityType entry.
     */
    void addSearchActivity(Class activity, String title);

    void removeSearchActivity(Class activity);

    List<SearchActivityType> getSearchActivities();

    void removeChatOption(ChatOption option);

    void addChatOption(ChatOption option);

    /**
     * Each Tab pairs a title and icon with a fragment, such as the ones built by the fragment
     * factories below.
     */
    List<Tab> defaultTabs();

    Fragment publicThreadsFragment();

    Tab publicThreadsTab();

    Fragment contactsFragment();

    Tab contactsTab();

    Fragment privateThreadsFragment();

    Tab privateThreadsTab();

    Fragment profileFragment(User user);

    Activity profileActivity(User user);

    Tab profileTab();

    void setLocalNotificationHandler(LocalNotificationHandler handler);

    boolean showLocalNotifications(Thread thread);
}
