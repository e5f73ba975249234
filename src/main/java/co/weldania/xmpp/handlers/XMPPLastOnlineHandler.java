/*
 * Asks the server how long a user has been idle and turns that into an absolute time.
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.dao.User;
import co.weldania.core.handlers.LastOnlineHandler;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Single;

import java.util.Date;

import org.jivesoftware.smackx.iqlast.LastActivityManager;
import org.jivesoftware.smackx.iqlast.packet.LastActivity;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Last activity (XEP-0012): when the user was last online.
 */
public class XMPPLastOnlineHandler implements LastOnlineHandler {

    @Override
    public Single<Date> getLastOnline(User user) {
        return Single.fromCallable(() -> {
            LastActivity activity = LastActivityManager.getInstanceFor(XMPPManager.shared().getConnection())
                    .getLastActivity(JidCreate.bareFrom(user.getEntityID()));
            // Idle time comes in seconds and is turned into milliseconds before subtracting: an
            // idle time of 120 gives the current time minus 120000 ms.
            return new Date(System.currentTimeMillis() - activity.getIdleTime() * 1000L);
        });
    }
}
