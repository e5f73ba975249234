/*
 * Completable source that copies a room's configuration from the server into the locally stored
 * PrivateGroup thread and then edits that thread's user list. It resolves the room and fetches the
 * thread by room JID and current user. It copies the name, image URL, subject and admin list, runs
 * removals before additions, and calls thread.update last. Any exception along the way goes to
 * onError.
 */
package co.weldania.xmpp.experimental.muc.light;

import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.StorageManager;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.List;

import org.jivesoftware.smackx.muclight.MultiUserChatLight;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Copies the room's configuration into the local thread and applies member changes.
 */
public final class UpdateRoomThreadSubscribe implements CompletableOnSubscribe {
    public final XMPPMUCLightManager manager;
    public final String roomId;
    public final List usersToRemove;
    public final List usersToAdd;

    public UpdateRoomThreadSubscribe(XMPPMUCLightManager manager, String roomId, List usersToRemove, List usersToAdd) {
        this.manager = manager;
        this.roomId = roomId;
        this.usersToRemove = usersToRemove;
        this.usersToAdd = usersToAdd;
    }

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        try {
            MultiUserChatLight multiUserChatLight = manager.chatManager.getMultiUserChatLight(JidCreate.from(roomId)
                    .asEntityBareJidIfPossible());
            // The lookup key is the string form of getRoom, not the roomId argument as passed,
            // paired with the current user's entity ID and the PrivateGroup type.
            co.weldania.core.dao.Thread thread = StorageManager.shared()
                    .fetchThreadWithEntityID(multiUserChatLight.getRoom().toString(),
                    ChatSDK.currentUser().getEntityID(), ThreadType.PrivateGroup);
            thread.setName(multiUserChatLight.getFullInfo().getConfiguration().getRoomName());
            thread.setImageUrl(multiUserChatLight.getFullInfo().getConfiguration().getCustomConfigs()
                    .get("imageurl"));
            thread.setMetaValue("subject", multiUserChatLight.getFullInfo().getConfiguration().getSubject());
            // The custom adminlist entry is stored under the meta key admins, while the subject
            // keeps its own name.
            thread.setMetaValue("admins",
                    multiUserChatLight.getFullInfo().getConfiguration().getCustomConfigs().get("adminlist"));
            // A null or empty list skips its step, so callers can pass null for either list when
            // there is nothing to change.
            if (usersToRemove != null && usersToRemove.size() > 0) {
                thread.removeUsers(usersToRemove);
            }
            if (usersToAdd != null && usersToAdd.size() > 0) {
                thread.addUsers(usersToAdd);
            }
            thread.update();
            completableEmitter.onComplete();
        } catch (Exception e) {
            completableEmitter.onError(e);
        }
    }
}
