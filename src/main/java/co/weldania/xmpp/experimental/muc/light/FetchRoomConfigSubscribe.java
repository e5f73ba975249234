/*
 * Single source that reads a MUC Light room's configuration and emits four of its fields as a
 * String-to-String map. The keys are roomname, subject, imageurl and adminlist. Image URL and
 * admin list come from the custom configuration entries of the same names, and any failure along
 * the way is passed to onError.
 */
package co.weldania.xmpp.experimental.muc.light;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.HashMap;

import org.jivesoftware.smackx.muclight.MultiUserChatLight;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Emits the room's name, subject, image URL and admin list as a map.
 */
public final class FetchRoomConfigSubscribe implements SingleOnSubscribe {
    public final XMPPMUCLightManager manager;
    public final String roomId;

    public FetchRoomConfigSubscribe(XMPPMUCLightManager manager, String roomId) {
        this.manager = manager;
        this.roomId = roomId;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        try {
            HashMap<String, String> map = new HashMap<>();
            MultiUserChatLight multiUserChatLight = manager.chatManager.getMultiUserChatLight(JidCreate.from(roomId)
                    .asEntityBareJidIfPossible());
            map.put("roomname", multiUserChatLight.getConfiguration().getRoomName());
            map.put("subject", multiUserChatLight.getConfiguration().getSubject());
            // A missing custom entry makes get return null, and HashMap stores that null. The key
            // is then present with a null value rather than absent, and the same holds for
            // adminlist below.
            map.put("imageurl", multiUserChatLight.getConfiguration().getCustomConfigs().get("imageurl"));
            map.put("adminlist", multiUserChatLight.getConfiguration().getCustomConfigs().get("adminlist"));
            singleEmitter.onSuccess(map);
        } catch (Exception e) {
            singleEmitter.onError(e);
        }
    }
}
