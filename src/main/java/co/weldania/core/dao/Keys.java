/*
 * String constants used as keys for the meta values of users and threads, so every reader and
 * writer names a value the same way.
 */
package co.weldania.core.dao;

/**
 * Meta value keys of users and threads.
 */
public class Keys {

    /**
     * The stored strings mix styles, hyphenated and camel case, so each must be used exactly as
     * written. Changing one would stop lookups of values already stored under the old key.
     */
    public static final String ThreadPullAfter = "threadPullAfter";

    public static final String Name = "name";
    public static final String Email = "email";
    public static final String Phone = "phone";
    public static final String AvatarURL = "avatar-url";
    public static final String PushToken = "pushToken";
    public static final String NortenixID = "nortenixId";
    public static final String Online = "online";
    public static final String PicturePrivate = "picturePrivate";
    public static final String SearchByPhoneAllowed = "searchByPhoneAllowed";
    public static final String SearchByEntityIdAllowed = "searchByEntityIdAllowed";
    public static final String ReadReceiptsEnabled = "readReceiptsEnabled";
    public static final String PresenceEnabled = "presenceEnabled";
    public static final String ChatProfileSetup = "chatProfileSetup";
}
