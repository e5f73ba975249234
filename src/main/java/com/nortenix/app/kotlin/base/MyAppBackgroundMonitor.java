/*
 * Tracks whether the app process is in the foreground and, on each return to it, checks the chat
 * session and runs the message dispatcher. Instances come only from shared(), which also keeps a
 * weak reference to the context; setEnabled(true) subscribes to the process lifecycle, whose
 * ON_START and ON_STOP events flip inBackground, which reads true until the first ON_START.
 */
package com.nortenix.app.kotlin.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper;
import com.nortenix.app.kotlin.chat.message.dispatcher.MessageDispatcher;
import com.nortenix.common.utils.CommonSharedPrefUtils;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class MyAppBackgroundMonitor implements LifecycleObserver {
    private static final String TAG;
    /**
     * Weak so this static field does not keep the context alive; get() may then return null.
     */
    private static WeakReference<Context> contextWeakReference = null;
    public static MyAppBackgroundMonitor instance = null;
    private boolean enabled = false;
    private boolean inBackground = true;

    static {
        Class<MyAppBackgroundMonitor> cls = MyAppBackgroundMonitor.class;
        TAG = cls.getSimpleName();
    }

    private MyAppBackgroundMonitor() {
    }

    /**
     * Each call builds a new monitor and replaces both statics; an earlier instance is neither
     * reused nor disabled.
     */
    public static MyAppBackgroundMonitor shared(Context applicationContext) {
        contextWeakReference = new WeakReference<>(applicationContext);
        MyAppBackgroundMonitor myAppBackgroundMonitor = new MyAppBackgroundMonitor();
        instance = myAppBackgroundMonitor;
        return myAppBackgroundMonitor;
    }

    public boolean inBackground() {
        return this.inBackground;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        Timber.tag(TAG).v("onAppBackground()", new Object[0]);
        this.inBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        String str = TAG;
        Timber.tag(str).v("onAppForeground()", new Object[0]);
        this.inBackground = false;
        ChatHelper chatHelper = ChatHelper.INSTANCE;
        Timber.Tree tag = Timber.tag(str);
        StringBuilder sb = new StringBuilder();
        sb.append("isAuthenticated : ");
        sb.append(Boolean.valueOf(chatHelper.isAuthenticated()));
        tag.v(sb.toString(), new Object[0]);
        // The session check needs both a current chat user and a saved login string in the
        // user_data preferences; otherwise only the flag and the logs change.
        if (ChatHelper.INSTANCE.getCurrentUser() != null) {
            if (CommonSharedPrefUtils.getInstance("user_data").getString("user_login_nortenix", null) != null) {
                Timber.tag(str).d("Checking if session is still alive", new Object[0]);
                try {
                    // A throw here skips processMessages and is only printed, so the lifecycle
                    // callback still returns normally.
                    XMPPSessionManager.INSTANCE.checkSessionAlive(contextWeakReference.get(), 3000L);
                    MessageDispatcher.INSTANCE.processMessages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        // Acting only on a change avoids adding the observer twice or removing one that was never
        // added.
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
