/*
 * Shared string constants: the custom message namespace, message type and extras keys, and the
 * blocking namespace.
 */
package co.weldania.xmpp.defines;

public class XMPPDefines {

    public static String MessageNamespace = "co:chatsdk:message";
    public static String Type = "message-type";
    public static String Extras = "extras";
    public static String BlockingCommandNamespace = "urn:xmpp:blocking";

}
