package co.weldania.core.handlers;

import co.weldania.core.dao.User;
import co.weldania.core.types.AccountDetails;

import io.reactivex.Completable;

/**
 * The sign-in contract of a back end. authenticate and logout complete asynchronously, while
 * userAuthenticated and currentUser answer at once.
 */
public interface AuthenticationHandler {

    Completable authenticate(AccountDetails details);

    boolean userAuthenticated();

    Completable logout();

    /** The signed-in user; null before authentication. */
    User currentUser();
}
