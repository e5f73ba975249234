/*
 * Completable source that sends one changeAffiliations call mapping every listed user ID to none,
 * then completes. The room is resolved from its ID string through the manager's chat manager. Any
 * failure during parsing, the cast of list items or the call itself is passed to onError.
 */
package co.weldania.xmpp.experimental.muc.light;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.HashMap;
import java.util.List;

import org.jivesoftware.smackx.muclight.MUCLightAffiliation;
import org.jivesoftware.smackx.muclight.MultiUserChatLight;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Removes the given users from a room by setting their affiliation to none.
 */
public final class RemoveAffiliationsSubscribe implements CompletableOnSubscribe {
    public final XMPPMUCLightManager manager;
    public final String roomId;
    public final List userIds;

    public RemoveAffiliationsSubscribe(XMPPMUCLightManager manager, String roomId, List userIds) {
        this.manager = manager;
        this.roomId = roomId;
        this.userIds = userIds;
    }

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        try {
            MultiUserChatLight multiUserChatLight = manager.chatManager.getMultiUserChatLight(JidCreate.from(roomId)
                    .asEntityBareJidIfPossible());
            HashMap<Jid, MUCLightAffiliation> map = new HashMap<>();
            // Elements are cast to String as they are read, and duplicate IDs collapse into one
            // map key. An empty list still calls changeAffiliations, with an empty map.
            for (String userId : (List<String>) userIds) {
                map.put(JidCreate.from(userId), MUCLightAffiliation.none);
            }
            multiUserChatLight.changeAffiliations(map);
            completableEmitter.onComplete();
        } catch (Exception e) {
            completableEmitter.onError(e);
        }
    }
}
