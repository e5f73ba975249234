package com.nortenix.app.kotlin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.nortenix.app.kotlin.chat.notifications.fcm.TokenChangeConnector;
import timber.log.Timber;

public final class SplashActivityCompleteListener implements OnCompleteListener {
    /**
     * One shared, stateless instance handles every completed Task through onComplete.
     */
    public static final SplashActivityCompleteListener INSTANCE;

    static {
        INSTANCE = new SplashActivityCompleteListener();
    }

    @Override
    public final void onComplete(Task task) {
        // A new FCM token goes to the token listeners (the application keeps it for push).
        if (task.isSuccessful() && task.getResult() instanceof String) {
            TokenChangeConnector.shared().updated((String) task.getResult());
        } else {
            Timber.tag("SplashActivity").w(task.getException(), "FCM token not fetched");
        }
    }
}
