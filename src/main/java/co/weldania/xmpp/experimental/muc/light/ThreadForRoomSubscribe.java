/*
 * Single source that looks up the local Thread for a MUC Light room through the manager, attaches
 * a message listener to that room, and emits the thread. There is no try/catch, so an exception
 * from either step reaches the subscriber only through RxJava's create wrapper.
 */
package co.weldania.xmpp.experimental.muc.light;

import co.weldania.xmpp.listeners.XMPPMUCLightMessageListener;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.jivesoftware.smackx.muclight.MultiUserChatLight;

public final class ThreadForRoomSubscribe implements SingleOnSubscribe {
    public final XMPPMUCLightManager manager;
    public final MultiUserChatLight multiUserChatLight;

    public ThreadForRoomSubscribe(XMPPMUCLightManager manager, MultiUserChatLight multiUserChatLight) {
        this.manager = manager;
        this.multiUserChatLight = multiUserChatLight;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        co.weldania.core.dao.Thread thread = manager.threadForRoomID(multiUserChatLight);
        // The listener registers itself with the room
        new XMPPMUCLightMessageListener(manager, multiUserChatLight);
        singleEmitter.onSuccess(thread);
    }
}
