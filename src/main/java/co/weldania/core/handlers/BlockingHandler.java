package co.weldania.core.handlers;

import io.reactivex.Completable;

/**
 * Blocks or unblocks a user, named by entity ID, as a Completable.
 */
public interface BlockingHandler {

    Completable blockUser(String userEntityID);

    Completable unblockUser(String userEntityID);
}
