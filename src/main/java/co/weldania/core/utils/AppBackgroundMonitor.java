/*
 * Keeps a foreground flag for the whole app process. The flag flips on process-wide ON_START and
 * ON_STOP, but only while the monitor is registered with ProcessLifecycleOwner. shared() hands out
 * one lazily created instance.
 */
package co.weldania.core.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Tracks whether the app's process is in the foreground. It counts as background until the first
 * ON_START after it is enabled.
 */
public class AppBackgroundMonitor implements LifecycleObserver {

    public static AppBackgroundMonitor instance;

    private boolean enabled = false;
    private boolean inBackground = true;

    public static synchronized AppBackgroundMonitor shared() {
        if (instance == null) {
            instance = new AppBackgroundMonitor();
        }
        return instance;
    }

    public boolean inBackground() {
        return inBackground;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        inBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        inBackground = false;
    }

    /**
     * Only a change of value registers or unregisters, so repeated setEnabled(true) calls don't
     * add the observer twice. On registering, the lifecycle replays events up to its current
     * state, so an app that is already visible gets ON_START at once. After disabling, the last
     * value of the flag stays.
     */
    public void setEnabled(boolean enabled) {
        if (enabled != this.enabled) {
            this.enabled = enabled;
            if (enabled) {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            } else {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            }
        }
    }
}
