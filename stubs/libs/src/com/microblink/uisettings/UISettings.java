/* Stand-in for BlinkID's com.microblink.uisettings.UISettings: the scan UI's settings, kept in a Bundle. */
package com.microblink.uisettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class UISettings {

    /** The settings values, by intent key. */
    public final Bundle llIIlIlIIl;

    protected UISettings() {
        llIIlIlIIl = new Bundle();
    }

    protected UISettings(Intent intent) {
        Bundle extras = intent.getExtras();
        llIIlIlIIl = extras != null ? extras : new Bundle();
    }

    public static String createIntentKey(String settingsName, String key) {
        return "com.microblink.uisettings." + settingsName + "." + key;
    }

    protected Parcelable getParcelable(String key) {
        return llIIlIlIIl.getParcelable(key);
    }

    protected int getInt(String key, int defaultValue) {
        return llIIlIlIIl.getInt(key, defaultValue);
    }
}
