package co.weldania.core.handlers;

import co.weldania.core.dao.User;
import co.weldania.core.types.ConnectionType;

import io.reactivex.Completable;

import java.util.List;

public interface ContactHandler {

    /** The current user's contacts. */
    List<User> contacts();

    /** True if the user is one of the current user's contacts. */
    boolean exists(User user);

    Completable deleteContact(User user, ConnectionType type);
}
