package co.weldania.core.handlers;

import io.reactivex.Completable;

public interface CoreHandler {

    /** Sends the current user's profile to the server. */
    Completable pushUser();
}
