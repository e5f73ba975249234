/*
 * Completable source that edits a MUC Light room's settings with up to three separate calls, in
 * this order: name, subject, then custom configuration. Each call runs only when its field is
 * non-null. If a later call throws, the error reaches onError after the earlier calls have already
 * returned.
 */
package co.weldania.xmpp.experimental.muc.light;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.HashMap;

import org.jivesoftware.smackx.muclight.MultiUserChatLight;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Changes the name, subject and custom configuration of a room; null values are left unchanged.
 */
public final class ChangeRoomConfigSubscribe implements CompletableOnSubscribe {
    public final XMPPMUCLightManager manager;
    public final String roomId;
    public final String roomName;
    public final String subject;
    public final HashMap customConfigs;

    public ChangeRoomConfigSubscribe(XMPPMUCLightManager manager, String roomId, String roomName, String subject, HashMap customConfigs) {
        this.manager = manager;
        this.roomId = roomId;
        this.roomName = roomName;
        this.subject = subject;
        this.customConfigs = customConfigs;
    }

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        try {
            MultiUserChatLight multiUserChatLight = manager.chatManager.getMultiUserChatLight(JidCreate.from(roomId)
                    .asEntityBareJidIfPossible());
            if (roomName != null) {
                multiUserChatLight.changeRoomName(roomName);
            }
            if (subject != null) {
                multiUserChatLight.changeSubject(subject);
            }
            // setRoomConfigs receives the same roomName field as its name argument, alongside the
            // custom map. It is reached whether or not roomName itself was set above.
            if (customConfigs != null) {
                multiUserChatLight.setRoomConfigs(roomName, customConfigs);
            }
            completableEmitter.onComplete();
        } catch (Exception e) {
            completableEmitter.onError(e);
        }
    }
}
