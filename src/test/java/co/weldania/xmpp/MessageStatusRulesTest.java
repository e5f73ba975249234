/*
 * Pins how XMPPManager applies send statuses. A server acknowledgement turns a Sending message
 * into Sent but leaves Delivered and Seen as they were. Repeated group receipts keep one
 * ReadReceiptUserLink per member, at the highest status reached. Messages are stored through
 * DaoCore, and the session is cleared before reading, so results come from the database.
 */
package co.weldania.xmpp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.ReadReceiptUserLink;
import co.weldania.core.dao.ReadReceiptUserLinkDao;
import co.weldania.core.types.MessageSendStatus;
import co.weldania.core.types.MessageType;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A message's state only moves forward: sending, sent (server ack), delivered, seen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MessageStatusRulesTest {

    /**
     * Deleting the database file as well as resetting the session removes rows from earlier tests
     * with the same entity IDs, which would otherwise give the unique() query at 239 more than one
     * match.
     */
    @Before
    public void openDatabase() {
        DaoCore.daoSession = null;
        RuntimeEnvironment.getApplication().deleteDatabase(DaoCore.DB_NAME);
        DaoCore.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Stores a text message with the given entity ID and status and returns it from createEntity,
     * so callers can use its row id.
     */
    private static Message stored(String id, MessageSendStatus status) {
        Message message = new Message();
        message.setEntityID(id);
        message.setDate(new Date());
        message.setMessageType(MessageType.Text);
        message.setMessageStatus(status);
        return DaoCore.createEntity(message);
    }

    @Test
    public void theServerAckMarksSentButNeverUndoesAReceipt() {
        stored("sending", MessageSendStatus.Sending);
        stored("seen", MessageSendStatus.Seen);
        stored("delivered", MessageSendStatus.Delivered);

        // One loop applies the acknowledgement to all three messages, so each stored status is
        // checked after the same call.
        for (String id : new String[]{"sending", "seen", "delivered"}) {
            XMPPManager.shared().updateMessageStatus(id);
        }
        DaoCore.daoSession.clear();

        assertEquals(MessageSendStatus.Sent, status("sending"));
        assertEquals(MessageSendStatus.Seen, status("seen"));
        assertEquals(MessageSendStatus.Delivered, status("delivered"));
    }

    @Test
    public void aMembersReceiptMovesFromDeliveredToSeenAndNotBack() {
        Message message = stored("group-message", MessageSendStatus.Sent);
        // These ordinals are the integer statuses that saveMessageDeliveryReports takes and
        // ReadReceiptUserLink stores; Seen's is the one asserted at the end.
        int delivered = MessageSendStatus.Delivered.ordinal();
        int seen = MessageSendStatus.Seen.ordinal();

        // Delivered, then Seen, then Delivered again, all for the same room and member id 7. The
        // third report must not lower the link back to Delivered, and none of them may add a
        // second link.
        XMPPManager.shared().saveMessageDeliveryReports(delivered, message, "room@muclight.chat.example", 7L);
        XMPPManager.shared().saveMessageDeliveryReports(seen, message, "room@muclight.chat.example", 7L);
        XMPPManager.shared().saveMessageDeliveryReports(delivered, message, "room@muclight.chat.example", 7L);

        List<ReadReceiptUserLink> links = DaoCore.getDaoSession().queryBuilder(ReadReceiptUserLink.class)
                .where(ReadReceiptUserLinkDao.Properties.MessageId.eq(message.getId())).list();
        assertEquals(1, links.size());
        assertEquals(seen, (int) links.get(0).getStatus());
    }

    /**
     * Reads the message by entity ID straight from MessageDao; unique() expects at most one row
     * for that ID.
     */
    private static MessageSendStatus status(String id) {
        return DaoCore.getDaoSession().getMessageDao().queryBuilder()
                .where(co.weldania.core.dao.MessageDao.Properties.EntityID.eq(id)).unique().getMessageStatus();
    }
}
