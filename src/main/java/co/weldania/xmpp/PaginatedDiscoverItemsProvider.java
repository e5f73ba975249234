/*
 * Parses a service-discovery items result that may carry a result-set-management page marker. Each
 * item element becomes a DiscoverItems.Item, and the set element is attached as an RSMSet
 * extension. The parser advances one event at a time until the closing query tag.
 */
package co.weldania.xmpp;

import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.ParserUtils;
import org.jivesoftware.smackx.disco.packet.DiscoverItems;
import org.jivesoftware.smackx.rsm.packet.RSMSet;
import org.jivesoftware.smackx.rsm.provider.RSMSetProvider;
import org.jxmpp.jid.Jid;
import org.xmlpull.v1.XmlPullParser;

public class PaginatedDiscoverItemsProvider extends IQProvider<DiscoverItems> {

    @Override
    public DiscoverItems parse(XmlPullParser parser, int initialDepth) throws Exception {

        String tagName;
        int tagType;
        Jid entityID;
        String name = "";
        String node = "";
        String action = "";
        boolean done = false;

        DiscoverItems discoverItems = new DiscoverItems();
        DiscoverItems.Item item;

        // Read before the loop, while the parser still sits on the query start tag.
        discoverItems.setNode(parser.getAttributeValue("", "node"));

        entityID = null;

        while(!done) {
            tagType = parser.next();
            if (tagType == XmlPullParser.START_TAG && "item".equals(parser.getName()))
            {
                entityID = ParserUtils.getJidAttribute(parser);
                name = parser.getAttributeValue("", "name");
                node = parser.getAttributeValue("", "node");
                action = parser.getAttributeValue("", "action");
            } else if (tagType == XmlPullParser.END_TAG && "item".equals(parser.getName()))
            {
                // Built at the end tag from the attributes saved at the start tag. A self-closing
                // item still emits both events, so each item is added once.
                item = new DiscoverItems.Item(entityID);
                item.setName(name);
                item.setNode(node);
                item.setAction(action);
                discoverItems.addItem(item);
            } else if (tagType == XmlPullParser.START_TAG && "set".equals(parser.getName()))
            {
                // The RSM provider reads through the whole set element, so its inner tags never
                // reach the checks in this loop.
                RSMSet set = (RSMSet) RSMSetProvider.INSTANCE.parse(parser);
                discoverItems.addExtension(set);
            } else if (tagType == XmlPullParser.END_TAG && "query".equals(parser.getName()))
            {
                done = true;
            }
        }

        return discoverItems;
    }
}
