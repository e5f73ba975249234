package co.weldania.core;

import androidx.fragment.app.Fragment;

/**
 * A tab of the chat user interface: its title, icon and fragment.
 */
public class Tab {

    public String title;
    public int icon;
    public Fragment fragment;

    public Tab(String title, int icon, Fragment fragment) {
        this.title = title;
        this.icon = icon;
        this.fragment = fragment;
    }
}
