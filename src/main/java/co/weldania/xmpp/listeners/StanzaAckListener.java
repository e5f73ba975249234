/*
 * Callback for a stanza that the server has acknowledged.
 */
package co.weldania.xmpp.listeners;

import org.jivesoftware.smack.packet.Stanza;

public interface StanzaAckListener {

    void onServerAcknowledged(Stanza acknowledgedStanza);

}
