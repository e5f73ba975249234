/*
 * Adapts the shared XMPPManager to the SDK's authentication interface; signing in, the signed-in
 * check, logout and the current user all go through that one instance and its connection.
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.dao.User;
import co.weldania.core.handlers.AuthenticationHandler;
import co.weldania.core.types.AccountDetails;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Completable;

public class XMPPAuthenticationHandler implements AuthenticationHandler {

    @Override
    public Completable authenticate(AccountDetails details) {
        // ignoreElement drops the value openConnection emits and keeps only its completion or
        // error.
        return XMPPManager.shared().openConnection(details.username, details.password).ignoreElement();
    }

    @Override
    public boolean userAuthenticated() {
        // A connection that exists but has not finished logging in counts as not authenticated.
        return XMPPManager.shared().getConnection() != null
                && XMPPManager.shared().getConnection().isAuthenticated();
    }

    /** Signs out at once; the Completable returned is already complete. */
    @Override
    public Completable logout() {
        XMPPManager.shared().logout();
        return Completable.complete();
    }

    @Override
    public User currentUser() {
        return XMPPManager.shared().currentUser();
    }
}
