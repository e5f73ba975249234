package co.weldania.core.types;

/**
 * The kind of a chat message. Messages store the ordinal, so the order of the constants is the
 * stored numbering and must not change: 0 text, 1 location, 2 image, 3 audio, 4 video, 5 system,
 * 6 sticker, 7 file, 8 custom, 10 link, 11 contact, 12 reply, 14 bot.
 */
public enum MessageType {
    Text,
    Location,
    Image,
    Audio,
    Video,
    System,
    Sticker,
    File,
    Custom,
    /** Stored value 9: no code names it; kept so the later ordinals stay in place. */
    Reserved9,
    Link,
    Contact,
    Reply,
    /** Stored value 13: no code names it; kept so the later ordinals stay in place. */
    Reserved13,
    Bot,
    Deleted,
    PTT,
    Unread,
    None
}
