/*
 * Looks a user up by loading their vCard from the server and, when it looks like a real profile,
 * stores it as a user.
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.dao.User;
import co.weldania.core.handlers.SearchHandler;
import co.weldania.core.session.ChatSDK;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPUserManager;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Finds a user by the local part (or whole) of their JID: the user whose vCard the server holds.
 */
public class XMPPSearchHandler implements SearchHandler {

    @Override
    public Single<List<User>> usersForIndex(String value) {
        return Single.fromCallable(() -> {
            List<User> users = new ArrayList<>();
            // A bare name is completed with the configured domain, so "ann" becomes "ann@" plus
            // xmppDomain; a value that already has "@" is used as given.
            String entityID = value.contains("@") ? value : value + "@" + ChatSDK.config().xmppDomain;
            // A value that is not a valid JID throws here and fails the Single.
            EntityBareJid jid = JidCreate.entityBareFrom(entityID);
            try {
                VCard vCard = VCardManager.getInstanceFor(XMPPManager.shared().getConnection()).loadVCard(jid);
                // A vCard with neither a nickname nor the ID field is treated as no user, and the
                // list stays empty.
                if (vCard.getNickName() != null || vCard.getField(XMPPUserManager.NortenixIDField) != null) {
                    users.add(XMPPManager.shared().userManager.updateUserFromVCardQuick(jid));
                }
            } catch (XMPPException.XMPPErrorException e) {
                // no such user
            }
            return users;
        });
    }
}
