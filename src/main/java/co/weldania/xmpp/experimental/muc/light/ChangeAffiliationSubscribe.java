/*
 * Builds a Completable source that sets one user's affiliation in a MUC Light room to a value the
 * caller chooses. On subscription the room and user IDs are parsed as JIDs, and a single-entry map
 * is sent through changeAffiliations before the emitter completes. Parsing or request failures are
 * passed to onError instead of being thrown.
 */
package co.weldania.xmpp.experimental.muc.light;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.HashMap;

import org.jivesoftware.smackx.muclight.MUCLightAffiliation;
import org.jivesoftware.smackx.muclight.MultiUserChatLight;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

public final class ChangeAffiliationSubscribe implements CompletableOnSubscribe {
    public final XMPPMUCLightManager manager;
    public final String roomId;
    public final String userId;
    public final MUCLightAffiliation affiliation;

    public ChangeAffiliationSubscribe(XMPPMUCLightManager manager, String roomId, String userId, MUCLightAffiliation affiliation) {
        this.manager = manager;
        this.roomId = roomId;
        this.userId = userId;
        this.affiliation = affiliation;
    }

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        try {
            MultiUserChatLight multiUserChatLight = manager.chatManager.getMultiUserChatLight(JidCreate.from(roomId)
                    .asEntityBareJidIfPossible());
            HashMap<Jid, MUCLightAffiliation> map = new HashMap<>();
            // changeAffiliations takes a map, so a single user still goes through a one-entry map,
            // the same way the bulk add and remove sources call it.
            map.put(JidCreate.from(userId), affiliation);
            multiUserChatLight.changeAffiliations(map);
            completableEmitter.onComplete();
        } catch (Exception e) {
            completableEmitter.onError(e);
        }
    }
}
