/*
 * Checks under Robolectric that a private one-to-one thread saved through DaoCore and
 * StorageManager reads back from the database with both users, its single message, and that
 * message's type and status as stored integers. Each test sets the static session to null and
 * initialises it again. It then clears the session's in-memory objects before reading, so the
 * assertions see database rows rather than objects still held in memory.
 */
package co.weldania.core.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.StorageManager;
import co.weldania.core.types.MessageSendStatus;
import co.weldania.core.types.MessageType;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DaoCoreTest {

    /**
     * Setting the static session to null before init makes each test open the session against its
     * own application instead of reusing one from an earlier test.
     */
    @Before
    public void openDatabase() {
        DaoCore.daoSession = null;
        DaoCore.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aThreadKeepsItsUsersAndMessagesWithTheNumbersRawQueriesSelect() {
        User me = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class, "me@chat.example");
        User other = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class, "other@chat.example");

        // The thread's entity ID is the other user's address and its creator is the local user's:
        // the same pair that fetchThreadWithEntityID is given at 145.
        Thread thread = DaoCore.createEntity(new Thread());
        thread.setEntityID("other@chat.example");
        thread.setCreatorEntityId("me@chat.example");
        thread.setType(ThreadType.Private1to1);
        thread.addUsers(me, other);
        // update() writes the ID, creator and type set after createEntity; the lookup at 145
        // filters on those fields.
        thread.update();

        Message message = new Message();
        message.setEntityID("m1");
        message.setDate(new Date(5000));
        message.setMessageType(MessageType.Image);
        message.setMessageStatus(MessageSendStatus.Sent);
        message.setSender(other);
        // createEntity gives the message its row before addMessage links it to the thread.
        DaoCore.createEntity(message);
        thread.addMessage(message);

        // Forget the objects in memory: what follows is read from the database.
        DaoCore.daoSession.clear();

        Thread stored = StorageManager.shared().fetchThreadWithEntityID("other@chat.example",
                "me@chat.example", ThreadType.Private1to1);
        // Users are compared as a set of entity IDs, so the order getUsers returns them in does
        // not matter.
        HashSet<String> users = new HashSet<>();
        for (User user : stored.getUsers()) {
            users.add(user.getEntityID());
        }
        assertEquals(new HashSet<>(Arrays.asList("me@chat.example", "other@chat.example")), users);

        // Exactly one message: addMessage ran once, so a duplicated link would fail here.
        assertEquals(1, stored.getMessages().size());
        Message storedMessage = stored.getMessages().get(0);
        assertEquals("m1", storedMessage.getEntityID());
        // Raw queries select messages by these stored numbers (2 image, 3 sent).
        assertEquals(Integer.valueOf(2), storedMessage.getType());
        assertEquals(Integer.valueOf(3), storedMessage.getStatus());
    }
}
