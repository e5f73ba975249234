/*
 * Two Robolectric tests build a small chat store with two users, one private one-to-one thread and
 * text messages, save it with BackupHelper, change the store, then load the backup with
 * RestoreHelper and check what comes back. The first test empties the message, thread, link and
 * user tables and checks every saved field. The second deletes only one message and checks that
 * the message still stored is not doubled. Both tests share the static DaoCore.daoSession, so each
 * rebuilds it first. Each also names the restoring user before calling loadMessages.
 */
package com.nortenix.app.kotlin.chat.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.StorageManager;
import co.weldania.core.types.MessageSendStatus;
import co.weldania.core.types.MessageType;

import com.nortenix.common.NorteNixApplication;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A chat store written by BackupHelper and emptied comes back through RestoreHelper. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = NorteNixApplication.class)
public class BackupRestoreTest {

    @Test
    public void backupFileRoundTrip() {
        // The session is static and outlives a test, so it is cleared before init to give this
        // test the session that init sets up.
        DaoCore.daoSession = null;
        DaoCore.init(RuntimeEnvironment.getApplication());
        User me = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class, "me@chat.example");
        User other = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class, "other@chat.example");
        other.setAlias("Otto");
        // The alias is saved so the last assertion can show that restore brings back user details,
        // not only messages.
        other.update();
        Thread thread = DaoCore.createEntity(new Thread());
        thread.setEntityID("other@chat.example");
        thread.setCreatorEntityId("me@chat.example");
        thread.setType(ThreadType.Private1to1);
        thread.setName("Otto");
        thread.addUsers(me, other);
        thread.update();
        Message message = new Message();
        message.setEntityID("m1");
        message.setDate(new Date(5000));
        message.setMessageType(MessageType.Text);
        message.setMessageStatus(MessageSendStatus.Delivered);
        message.setTextString("hello");
        message.setSender(other);
        DaoCore.createEntity(message);
        thread.addMessage(message);

        // The backup is taken while the store is full; everything after this point must come from
        // it.
        BackupHelper.INSTANCE.saveMessages();
        DaoCore.daoSession.getMessageDao().deleteAll();
        DaoCore.daoSession.getThreadDao().deleteAll();
        // The user-thread links go too, so the two members the thread has after restore can only
        // come from the backup.
        DaoCore.daoSession.getUserThreadLinkDao().deleteAll();
        DaoCore.daoSession.getUserDao().deleteAll();
        // Clearing the session drops its cached entities, so the null check below reads the
        // emptied tables rather than objects still held in memory.
        DaoCore.daoSession.clear();
        assertNull(StorageManager.shared().getMessageWithEntityID("m1"));

        // The restoring user's id is set before loadMessages.
        RestoreHelper.INSTANCE.setMyEntityId("me@chat.example");
        RestoreHelper.INSTANCE.loadMessages();
        // Cleared again so the assertions read the restored rows, not objects cached during the
        // restore.
        DaoCore.daoSession.clear();

        Message restored = StorageManager.shared().getMessageWithEntityID("m1");
        assertEquals("hello", restored.getTextString());
        assertEquals(5000L, restored.getDate().getTime());
        assertEquals(MessageSendStatus.Delivered, restored.getMessageStatus());
        assertEquals("other@chat.example", restored.getSender().getEntityID());
        Thread restoredThread = restored.getThread();
        assertEquals("other@chat.example", restoredThread.getEntityID());
        // getType returns an Integer, so the int constant is boxed for the equality check.
        assertEquals(Integer.valueOf(ThreadType.Private1to1), restoredThread.getType());
        assertEquals("Otto", restoredThread.getName());
        assertEquals(2, restoredThread.getUsers().size());
        assertEquals("Otto", StorageManager.shared().fetchUserWithEntityID("other@chat.example").getAlias());
    }

    /** A restore onto a store that still holds a backed-up message keeps one copy of it. */
    @Test
    public void restoreKeepsOneCopyOfAMessageStillStored() {
        DaoCore.daoSession = null;
        DaoCore.init(RuntimeEnvironment.getApplication());
        User me = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class, "me@chat.example");
        User other = StorageManager.shared().fetchOrCreateEntityWithEntityID(User.class, "other@chat.example");
        Thread thread = DaoCore.createEntity(new Thread());
        thread.setEntityID("other@chat.example");
        thread.setCreatorEntityId("me@chat.example");
        thread.setType(ThreadType.Private1to1);
        thread.addUsers(me, other);
        thread.update();
        // Both messages go into the backup; only "lost" is deleted from the store before the
        // restore.
        for (String id : new String[] {"kept", "lost"}) {
            Message message = new Message();
            message.setEntityID(id);
            message.setDate(new Date(5000));
            message.setMessageType(MessageType.Text);
            message.setTextString(id);
            message.setSender(other);
            DaoCore.createEntity(message);
            thread.addMessage(message);
        }

        BackupHelper.INSTANCE.saveMessages();
        DaoCore.deleteEntity(StorageManager.shared().getMessageWithEntityID("lost"));
        DaoCore.daoSession.clear();
        RestoreHelper.INSTANCE.setMyEntityId("me@chat.example");
        RestoreHelper.INSTANCE.loadMessages();
        DaoCore.daoSession.clear();

        // A count of exactly one shows the restore did not add a second row for the message that
        // was never deleted.
        assertEquals(1, DaoCore.daoSession.getMessageDao().queryBuilder()
                .where(co.weldania.core.dao.MessageDao.Properties.EntityID.eq("kept")).count());
        // The deleted message comes back from the backup with its text.
        assertEquals("lost", StorageManager.shared().getMessageWithEntityID("lost").getTextString());
    }
}
