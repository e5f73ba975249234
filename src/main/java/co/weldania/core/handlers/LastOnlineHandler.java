package co.weldania.core.handlers;

import co.weldania.core.dao.User;

import io.reactivex.Single;

import java.util.Date;

/**
 * Fetches asynchronously, as a Date, when a user was last online.
 */
public interface LastOnlineHandler {

    Single<Date> getLastOnline(User user);
}
