/*
 * Single source that fetches a MUC Light room's affiliations and emits getAffiliations' result as
 * its one success value. A JID-parsing or request exception is passed to onError instead.
 */
package co.weldania.xmpp.experimental.muc.light;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.jxmpp.jid.impl.JidCreate;

public final class FetchAffiliationsSubscribe implements SingleOnSubscribe {
    public final XMPPMUCLightManager manager;
    public final String roomId;

    public FetchAffiliationsSubscribe(XMPPMUCLightManager manager, String roomId) {
        this.manager = manager;
        this.roomId = roomId;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        try {
            singleEmitter.onSuccess(manager.chatManager.getMultiUserChatLight(JidCreate.from(roomId).asEntityBareJidIfPossible())
                    .getAffiliations());
        } catch (Exception e) {
            singleEmitter.onError(e);
        }
    }
}
