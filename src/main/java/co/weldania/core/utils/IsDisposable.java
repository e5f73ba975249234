package co.weldania.core.utils;

/**
 * Something that holds listeners or subscriptions and can release them.
 */
public interface IsDisposable {

    void dispose();
}
