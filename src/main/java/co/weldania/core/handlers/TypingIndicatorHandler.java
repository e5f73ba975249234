package co.weldania.core.handlers;

import co.weldania.core.dao.Thread;

import io.reactivex.Completable;

/**
 * Sends a chat state for a thread: active, composing or inactive.
 */
public interface TypingIndicatorHandler {

    enum State {
        active,
        composing,
        inactive
    }

    Completable setChatState(State state, Thread thread);
}
