/*
 * Plain holder for a login username and password; the static username() factory fills both public
 * fields, and the getters return them unchanged.
 */
package co.weldania.core.types;

/**
 * Credentials handed to the authentication handler.
 */
public class AccountDetails {

    public String username;
    public String password;

    public static AccountDetails username(String username, String password) {
        AccountDetails details = new AccountDetails();
        details.username = username;
        details.password = password;
        return details;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
