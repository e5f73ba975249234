/*
 * One async stanza listener is hooked onto the connection at construction and fans each incoming
 * marker out to the registered listeners. Outgoing markers go through sendMarker, which reports
 * server acknowledgements and send errors to those same listeners. The listener set is the only
 * state the paths share, so listeners can be registered or removed at any time.
 */
package co.weldania.xmpp;

import co.weldania.xmpp.listeners.IncomingChatMarkerMessageListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements;
import org.jxmpp.jid.Jid;

/**
 * Chat markers (XEP-0333): tells the registered listeners of each marker that arrives, and sends
 * received and displayed markers. A sent marker carries the marked message's ID as its own
 * stanza ID, so the server's acknowledgement names the message it is for.
 */
public class XMPPChatMarkersManager {

    private final XMPPTCPConnection connection;
    /**
     * Copy-on-write set: dispatch iterates a snapshot, so adding or removing a listener inside a
     * callback does not disturb the loop, and adding the same listener twice keeps one entry.
     */
    private final Set<IncomingChatMarkerMessageListener> listeners = new CopyOnWriteArraySet<>();

    public XMPPChatMarkersManager(XMPPTCPConnection connection) {
        this.connection = connection;
        // Runs on Smack's async executor, not on the sender's thread. The filter below admits only
        // message stanzas carrying an extension in the chat-markers namespace, which makes the
        // cast to Message hold.
        connection.addAsyncStanzaListener(stanza -> {
            Message message = (Message) stanza;
            for (IncomingChatMarkerMessageListener listener : listeners) {
                // The checks go markable, received, displayed, acknowledged, and only the first
                // match is reported, so a message carrying both a markable and a received element
                // counts as markable only.
                if (ChatMarkersElements.MarkableExtension.from(message) != null) {
                    listener.newMarkableMessage(message);
                } else if (ChatMarkersElements.ReceivedExtension.from(message) != null) {
                    listener.newReceivedMessage(message);
                } else if (ChatMarkersElements.DisplayedExtension.from(message) != null) {
                    listener.newDisplayedMessage(message);
                } else if (ChatMarkersElements.AcknowledgedExtension.from(message) != null) {
                    listener.newAcknowledgedMessage(message);
                }
            }
        }, new AndFilter(StanzaTypeFilter.MESSAGE, new StanzaExtensionFilter(ChatMarkersElements.NAMESPACE)));
    }

    public void addIncomingChatMarkerMessageListener(IncomingChatMarkerMessageListener listener) {
        listeners.add(listener);
    }

    public void removeIncomingChatMarkerMessageListener(IncomingChatMarkerMessageListener listener) {
        listeners.remove(listener);
    }

    public void markMessageAsReceived(String id, Jid to, Jid from, String thread, Message.Type type)
            throws SmackException.NotConnectedException, InterruptedException {
        // The same ID goes into the marker element here and, through sendMarker, becomes the
        // stanza ID too.
        sendMarker(id, to, from, thread, type, new ChatMarkersElements.ReceivedExtension(id));
    }

    public void markMessageAsDisplayed(String id, Jid to, Jid from, String thread, Message.Type type)
            throws SmackException.NotConnectedException, InterruptedException {
        sendMarker(id, to, from, thread, type, new ChatMarkersElements.DisplayedExtension(id));
    }

    private void sendMarker(String id, Jid to, Jid from, String thread, Message.Type type, ExtensionElement marker)
            throws SmackException.NotConnectedException, InterruptedException {
        Message message = new Message(to, type);
        message.setStanzaId(id);
        message.setFrom(from);
        message.setThread(thread);
        message.addExtension(marker);
        try {
            // The acknowledgement listener is registered only when stream management is on, and
            // before sending, so a quick acknowledgement is not missed; without stream management
            // no onServerAcknowledged call happens.
            if (connection.isSmEnabled()) {
                StanzaListener ackListener = acknowledged -> {
                    for (IncomingChatMarkerMessageListener listener : listeners) {
                        listener.onServerAcknowledged(acknowledged);
                    }
                };
                connection.addStanzaIdAcknowledgedListener(id, ackListener);
            }
            connection.sendStanza(message);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            // Connection and interrupt failures are reported to every listener and then rethrown;
            // any other exception is only reported, and the method returns normally.
            for (IncomingChatMarkerMessageListener listener : listeners) {
                listener.onError(message, e);
            }
            throw e;
        } catch (Exception e) {
            for (IncomingChatMarkerMessageListener listener : listeners) {
                listener.onError(message, e);
            }
        }
    }
}
