/*
 * Single source that joins a MUC Light room through the manager and re-emits the local Thread that
 * the join produces. The room ID is parsed with entityBareFrom, so a malformed ID throws
 * XmppStringprepException out of subscribe. The error then reaches the subscriber through RxJava's
 * create wrapper, which reports exceptions from subscribe as errors, not through a catch block
 * here.
 */
package co.weldania.xmpp.experimental.muc.light;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public final class JoinRoomSubscribe implements SingleOnSubscribe {
    public final XMPPMUCLightManager manager;
    public final String roomId;

    public JoinRoomSubscribe(XMPPMUCLightManager manager, String roomId) {
        this.manager = manager;
        this.roomId = roomId;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) throws XmppStringprepException {
        manager.joinRoom(manager.chatManager.getMultiUserChatLight(JidCreate.entityBareFrom(roomId)))
                .subscribe(new SingleObserver<co.weldania.core.dao.Thread>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(co.weldania.core.dao.Thread thread) {
                        singleEmitter.onSuccess(thread);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        singleEmitter.onError(throwable);
                    }
                });
    }
}
