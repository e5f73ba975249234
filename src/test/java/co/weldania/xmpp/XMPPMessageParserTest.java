/*
 * Drives XMPPMessageParser with stanzas built the way the app sends them. It checks that a
 * received chat message is stored with its content, date, sender and thread, and that a second
 * copy of the same stanza is refused. It also checks that a server acknowledgement of a displayed
 * marker clears only the Seen entry of the delivery queue. The setup signs a local user in by
 * hand: it resets the DaoCore session and gives ChatSDK a context and an XMPP configuration. It
 * installs the XMPP network adapter, logs the shared XMPPManager out, and records the local user's
 * address and login in KeyStorage and the user_data preferences.
 */
package co.weldania.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.DeliveryMarkersQueue;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.Configuration;
import co.weldania.core.session.NetworkManager;
import co.weldania.core.session.StorageManager;
import co.weldania.core.types.MessageSendStatus;
import co.weldania.core.types.MessageType;
import co.weldania.xmpp.handlers.XMPPNetworkAdapter;
import co.weldania.xmpp.listeners.XMPPChatMarkersListener;
import co.weldania.xmpp.utils.KeyStorage;
import co.weldania.xmpp.utils.MyMessageHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class XMPPMessageParserTest {

    private User me;
    private User other;

    @Before
    public void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        DaoCore.daoSession = null;
        DaoCore.init(context);
        ChatSDK.shared().context = new WeakReference<>(context);
        ChatSDK.shared().config = new Configuration.Builder(context)
                .xmpp("chat.example", "chat.example", 5222, XMPPManager.RESOURCE).build();
        NetworkManager.shared().a = new XMPPNetworkAdapter();
        // XMPPManager is shared across tests; logging out drops any connection or user an earlier
        // test left before this test's users are made.
        XMPPManager.shared().logout();

        // fetchOrCreateEntityWithEntityID returns the stored user or makes one; the sender gets a
        // display name and the local user an ID.
        me = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class, "me@chat.example");
        me.setNortenixID("me");
        other = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class, "other@chat.example");
        other.setName("Other");
        new KeyStorage().put(KeyStorage.UsernameKey, "me@chat.example");
        context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
                .putString("user_login_nortenix", "me").commit();
    }

    /** The stanza other@chat.example sends for a message, as the receiving connection reads it. */
    private org.jivesoftware.smack.packet.Message incomingStanza() throws Exception {
        // The thread is made as the sender holds it, with the local user as entity ID and the
        // sender as creator: the reverse of how the receiver files it, which the first test
        // checks.
        Thread thread = DaoCore.createEntity(new Thread());
        thread.setEntityID("me@chat.example");
        thread.setCreatorEntityId("other@chat.example");
        thread.setType(ThreadType.Private1to1);
        Message sent = new Message();
        sent.setEntityID("m1");
        sent.setDate(new Date(5000));
        sent.setMessageType(MessageType.Image);
        sent.setTextString("look");
        sent.setValueForKey("http://host/a.png", "image-url");
        sent.setSender(other);
        DaoCore.createEntity(sent);
        thread.addMessage(sent);

        // The stanza carries the type, the key-value pairs (here image-url) and the entity ID,
        // with the whole message serialized as JSON in the body.
        org.jivesoftware.smack.packet.Message stanza = new XMPPMessageBuilder()
                .setType(sent.getType())
                .setValues(sent.values())
                .setEntityID(sent.getEntityID())
                .setBody(MyMessageHelper.getSerializedJson(sent))
                .build();
        // Full JIDs with a resource, as on a live connection; the tests expect the sender's bare
        // address back as the sender and thread ID.
        stanza.setType(org.jivesoftware.smack.packet.Message.Type.chat);
        stanza.setFrom(JidCreate.from("other@chat.example/android"));
        stanza.setTo(JidCreate.from("me@chat.example/android"));
        // The sender's own copies go; the receiver keeps only what the stanza carries.
        DaoCore.deleteEntity(sent);
        DaoCore.deleteEntity(thread);
        // Writing the stanza to XML and parsing it back gives it as a receiving connection reads
        // it, with extensions rebuilt by the parser rather than kept as the builder's objects.
        return PacketParserUtils.parseStanza(stanza.toXML(null).toString());
    }

    @Test
    public void aBuiltMessageIsParsedIntoTheSendersThread() throws Exception {
        // blockingGet waits for the parse and store to finish; clearing the session afterwards
        // makes the reads below come from the database.
        Message received = XMPPMessageParser.parse(incomingStanza()).blockingGet();
        DaoCore.daoSession.clear();

        Message stored = StorageManager.shared().getMessageWithEntityID(received.getEntityID());
        assertEquals("m1", stored.getEntityID());
        assertEquals(MessageType.Image, stored.getMessageType());
        assertEquals("look", stored.getTextString());
        assertEquals("http://host/a.png", stored.valueForKey("image-url"));
        assertEquals(new Date(5000), stored.getDate());
        // Delivered rather than Sent: the stored copy is the receiver's.
        assertEquals(MessageSendStatus.Delivered, stored.getMessageStatus());
        assertEquals("other@chat.example", stored.getSender().getEntityID());
        assertEquals("other@chat.example", stored.getThread().getEntityID());
        assertEquals("me@chat.example", stored.getThread().getCreatorEntityId());
    }

    @Test
    public void aMessageReceivedTwiceIsStoredOnce() throws Exception {
        org.jivesoftware.smack.packet.Message stanza = incomingStanza();
        // The same stanza object goes through the parser twice; the first run stores m1.
        XMPPMessageParser.parse(stanza).blockingGet();

        // ignoreElement turns the Single into a Completable, whose blockingGet returns the error
        // instead of throwing it, so the refusal's message can be compared.
        Throwable error = XMPPMessageParser.parse(stanza).ignoreElement().blockingGet();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_already_exists),
                error.getMessage());
        Thread thread = StorageManager.shared().fetchThreadWithEntityID("other@chat.example",
                "me@chat.example", ThreadType.Private1to1);
        // resetMessages drops the thread's cached message list so the count comes from the
        // database; a second stored copy would make it 2.
        thread.resetMessages();
        assertEquals(1, thread.getMessages().size());
    }

    @Test
    public void anAcknowledgedDisplayedMarkerLeavesTheQueueAndTheDeliveredOneStays() throws Exception {
        // Two queue entries for message m1 to the same user, one holding Delivered's ordinal and
        // one Seen's; ids 1 and 2 keep them apart.
        DaoCore.createEntity(new DeliveryMarkersQueue(1L, "other@chat.example",
                MessageSendStatus.Delivered.ordinal(), "m1", 1, ThreadType.Private1to1, 5000L, 0,
                "other@chat.example"));
        DaoCore.createEntity(new DeliveryMarkersQueue(2L, "other@chat.example",
                MessageSendStatus.Seen.ordinal(), "m1", 1, ThreadType.Private1to1, 5000L, 0,
                "other@chat.example"));
        // An acknowledged stanza whose id is m1 and which carries a displayed marker for m1.
        org.jivesoftware.smack.packet.Message ack = new org.jivesoftware.smack.packet.Message();
        ack.setStanzaId("m1");
        ack.addExtension(new ChatMarkersElements.DisplayedExtension("m1"));

        // The removal is not finished when this call returns, hence the polling loop below.
        new XMPPChatMarkersListener().onServerAcknowledged(ack);

        // Polls every 20 ms for up to 5 s; if the deadline passes, the assertion after the loop
        // reports the Seen entry still queued.
        long deadline = System.currentTimeMillis() + 5000;
        while (!StorageManager.shared().getDeliveryQueueforMessage("m1", MessageSendStatus.Seen.ordinal()).isEmpty()
                && System.currentTimeMillis() < deadline) {
            java.lang.Thread.sleep(20);
        }
        assertTrue(StorageManager.shared().getDeliveryQueueforMessage("m1", MessageSendStatus.Seen.ordinal()).isEmpty());
        // The Delivered entry stays: the displayed marker's acknowledgement removes only the Seen
        // one.
        assertEquals(1, StorageManager.shared().getDeliveryQueueforMessage("m1",
                MessageSendStatus.Delivered.ordinal()).size());
    }
}
