package co.weldania.xmpp;

import co.weldania.xmpp.defines.XMPPDefines;

import java.util.Map;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;

/**
 * Builds the Smack message for a chat message: the serialized body, the entity ID as stanza ID,
 * and an extras extension holding the message type and each meta value as a child element, as
 * XMPPMessageParser reads it back.
 */
public class XMPPMessageBuilder {

    private final Message message = new Message();
    private Integer type;
    private Map<String, Object> values;

    public XMPPMessageBuilder setType(Integer type) {
        this.type = type;
        return this;
    }

    public XMPPMessageBuilder setValues(Map<String, Object> values) {
        this.values = values;
        return this;
    }

    public XMPPMessageBuilder setEntityID(String entityID) {
        message.setStanzaId(entityID);
        return this;
    }

    public XMPPMessageBuilder setBody(String body) {
        message.setBody(body);
        return this;
    }

    public Message build() {
        StandardExtensionElement.Builder extras =
                StandardExtensionElement.builder(XMPPDefines.Extras, XMPPDefines.MessageNamespace);
        if (type != null) {
            extras.addElement(XMPPDefines.Type, type.toString());
        }
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (entry.getValue() != null && !XMPPDefines.Type.equals(entry.getKey())) {
                    extras.addElement(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        message.addExtension(extras.build());
        return message;
    }
}
