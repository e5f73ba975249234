/*
 * Relays the outcome of the inner joinRoom call to the emitter of the Single that joinRoomWithJID
 * returned, so that caller receives the room's Thread or its error. The subscription is stored in
 * the manager's disposables, so the manager's dispose() cancels a join that is still running.
 */
package co.weldania.xmpp.experimental.muc.light;

import co.weldania.core.dao.Thread;
import co.weldania.core.session.ChatSDK;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class JoinRoomWithJIDObserver implements SingleObserver<Thread> {
    public final XMPPMUCLightManager manager;
    public final SingleEmitter emitter;

    public JoinRoomWithJIDObserver(final XMPPMUCLightManager manager, final SingleEmitter emitter) {
        this.manager = manager;
        this.emitter = emitter;
    }

    /**
     * Failures are logged and passed on to the outer emitter.
     */
    @Override
    public void onError(final Throwable t) {
        ChatSDK.logError(t);
        this.emitter.onError(t);
    }

    @Override
    public void onSubscribe(final Disposable disposable) {
        this.manager.disposables.add(disposable);
    }

    @Override
    public void onSuccess(final Thread thread) {
        this.emitter.onSuccess(thread);
    }
}
