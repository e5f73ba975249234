/*
 * Static accessors over two private SharedPreferences files reached through ChatSDK's context.
 * user_settings_file holds connection-event, first-login, presence and read-receipt settings, and
 * user_data holds the login ID and the post-auth flags. Each call looks the file up again, and
 * every write uses apply.
 */
package co.weldania.xmpp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import co.weldania.core.session.ChatSDK;

import com.nortenix.common.utils.MyTrueTimeRx;

public class NortenixSharedPreferences {
    public static String IS_POST_AUTH = "is_post_auth";
    public static String IS_POST_AUTH_FAILURE = "is_post_auth_failure";

    public NortenixSharedPreferences() {
    }

    private static SharedPreferences getInstance() {
        // The Context returned by ChatSDK.shared().context.get() is dereferenced directly, so it
        // must be set before any accessor runs.
        return ChatSDK.shared().context.get().getSharedPreferences("user_settings_file", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getUserDataInstance() {
        return ChatSDK.shared().context.get().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public static String getNortenixID() {
        return getUserDataInstance().getString("user_login_nortenix", "");
    }

    public static void setConnectionEvent(int event) {
        getInstance().edit().putInt("connection_event_type", event).apply();
    }

    public static void setConnectionEventTime(long time) {
        getInstance().edit().putLong("connection_event_time", time).apply();
    }

    public static long getFirstLoginTime() {
        // With no stored value, the default is MyTrueTimeRx.INSTANCE.now() at call time, so
        // repeated reads differ until a time is saved.
        return getInstance().getLong("first_login_time", MyTrueTimeRx.INSTANCE.now().getTime());
    }

    public static Boolean getPresenceEnabled() {
        return getInstance().getBoolean("presence_enabled", true);
    }

    public static Boolean getReadReceiptsEnabled() {
        return getInstance().getBoolean("read_receipts_enabled", true);
    }

    public static Boolean isPostAuthFailure() {
        // Success and failure are separate keys, both defaulting to false, so both can be true at
        // once.
        return getUserDataInstance().getBoolean(IS_POST_AUTH_FAILURE, false);
    }

    public static Boolean isPostAuthSuccess() {
        return getUserDataInstance().getBoolean(IS_POST_AUTH, false);
    }

    public static void setPostAuthFailure(boolean isFailure) {
        getUserDataInstance().edit().putBoolean(IS_POST_AUTH_FAILURE, isFailure).apply();
    }

    public static void setPostAuthSuccess(boolean isSuccess) {
        getUserDataInstance().edit().putBoolean(IS_POST_AUTH, isSuccess).apply();
    }

    public static String toEntityId(String username) {
        // Appends an at sign and a fixed domain; a null username yields the text null before the
        // at sign.
        return username + "@" + "chat.example";
    }
}
