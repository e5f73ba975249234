/*
 * Builds an RxJava Completable source that makes a list of users members of a MUC Light room. On
 * subscription it resolves the room through the manager's chat manager and maps every user ID to
 * member. It sends the whole map in one changeAffiliations call and then completes. Any exception,
 * including a malformed JID string, is passed to onError instead of being thrown.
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

public final class AddMembersSubscribe implements CompletableOnSubscribe {
    public final XMPPMUCLightManager manager;
    public final String roomId;
    public final List userIds;

    public AddMembersSubscribe(XMPPMUCLightManager manager, String roomId, List userIds) {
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
            // Each element is cast to String as the loop reads it, so a non-String item fails
            // inside the try. A duplicate ID overwrites the same map key and is sent once.
            for (String userId : (List<String>) userIds) {
                map.put(JidCreate.from(userId), MUCLightAffiliation.member);
            }
            multiUserChatLight.changeAffiliations(map);
            completableEmitter.onComplete();
        } catch (Exception e) {
            completableEmitter.onError(e);
        }
    }
}
