/*
 * Builds a pubsub child element for Smack stanzas that names an optional node and always carries
 * type='push'. The element type given at construction supplies the element name and namespace, and
 * toXML writes one self-closing tag.
 */
package com.nortenix.app.kotlin.mongoose.push;

import org.jivesoftware.smackx.pubsub.NodeExtension;
import org.jivesoftware.smackx.pubsub.PubSubElementType;
import org.jivesoftware.smackx.pubsub.packet.PubSubNamespace;

public class PushNodeExtension extends NodeExtension
{
    private final PubSubElementType element;

    private final String node;

    public PushNodeExtension(PubSubElementType element)
    {
        // The node defaults to null, so the tag gets no node attribute.
        this(element, null);
    }

    public PushNodeExtension(PubSubElementType element, String node)
    {
        super(element);
        this.element = element;
        this.node = node;
    }

    @Override
    public String getNode()
    {
        return node;
    }

    @Override
    public String getElementName()
    {
        return element.getElementName();
    }

    @Override
    public PubSubNamespace getPubSubNamespace()
    {
        return element.getNamespace();
    }

    @Override
    public String toString()
    {
        return getClass().getName() + " - content [" + toXML(null) + "]";
    }

    @Override
    public CharSequence toXML(String enclosingNamespace)
    {
        // For an element named subscribe with node inbox, this gives <subscribe node='inbox'
        // type='push'/>; with a null node, the node attribute is dropped.
        return '<' + getElementName() + (node == null ? "" : " node='" + node + '\'') + " type='push'" + "/>";
    }
}
