package co.weldania.core.handlers;

import co.weldania.core.dao.User;

import io.reactivex.Single;

import java.util.List;

public interface SearchHandler {

    /** Users on the server whose searchable fields match the value. */
    Single<List<User>> usersForIndex(String value);
}
