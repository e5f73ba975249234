/*
 * Shared stateless callback for a User result and its error that casts both arguments and takes no
 * further action, so either outcome is dropped.
 */
package co.weldania.xmpp.listeners;

import co.weldania.core.dao.User;

import io.reactivex.functions.BiConsumer;

public final class UserErrorBiConsumer implements BiConsumer {
    public static final UserErrorBiConsumer INSTANCE = new UserErrorBiConsumer();

    @Override
    public final void accept(Object value, Object error) {
        User user = (User)value;
        Throwable throwable = (Throwable)error;
    }
}
