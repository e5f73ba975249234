/*
 * Reads and writes string values by key in ChatSDK's shared preferences; the two static key names
 * are public and non-final.
 */
package co.weldania.xmpp.utils;

import android.content.SharedPreferences;

import co.weldania.core.session.ChatSDK;

import java.util.HashMap;

public class KeyStorage {
    public static String UsernameKey = "user";
    public static String PasswordKey = "password";
    public HashMap<String, String> values = new HashMap();

    public KeyStorage() {
    }

    public String get(String key) {
        // Returns null when the key has never been written.
        return ChatSDK.shared().getPreferences().getString(key, (String)null);
    }

    public void put(String key, String value) {
        SharedPreferences.Editor editor = ChatSDK.shared().getPreferences().edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
