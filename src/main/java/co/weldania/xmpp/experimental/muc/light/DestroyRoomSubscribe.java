/*
 * Completable source that destroys a MUC Light room identified by its ID string. The room is
 * resolved and destroyed in one chained call, and exceptions from JID parsing or from destroy are
 * passed to onError.
 */
package co.weldania.xmpp.experimental.muc.light;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import org.jxmpp.jid.impl.JidCreate;

public final class DestroyRoomSubscribe implements CompletableOnSubscribe {
    public final XMPPMUCLightManager manager;
    public final String roomId;

    public DestroyRoomSubscribe(XMPPMUCLightManager manager, String roomId) {
        this.manager = manager;
        this.roomId = roomId;
    }

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        try {
            manager.chatManager.getMultiUserChatLight(JidCreate.from(roomId).asEntityBareJidIfPossible()).destroy();
        } catch (Exception e) {
            completableEmitter.onError(e);
        }
        completableEmitter.onComplete();
    }
}
