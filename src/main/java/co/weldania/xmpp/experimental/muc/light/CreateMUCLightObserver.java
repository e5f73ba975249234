package co.weldania.xmpp.experimental.muc.light;

import co.weldania.core.dao.Thread;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Passes the thread of a newly created room, or the failure, on to the creator.
 */
public class CreateMUCLightObserver implements SingleObserver<Thread> {
    public final XMPPMUCLightManager manager;
    public final SingleEmitter emitter;

    /**
     * The subscription is added to the manager's disposables, so dispose() cancels the pending
     * join.
     */
    public CreateMUCLightObserver(final XMPPMUCLightManager manager, final SingleEmitter emitter) {
        this.manager = manager;
        this.emitter = emitter;
    }

    /**
     * Unlike JoinRoomWithJIDObserver, this forwards failures to the creator.
     */
    @Override
    public void onError(final Throwable t) {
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
