-- Stand-in: the push app server at pubsub.chat.example (XEP-0357), for Prosody 0.12.
-- The real one hands notifications to FCM, which a test machine can't reach. This one accepts
-- what the app and mod_cloud_notify send it (pubsub create for the app's node, publish of a
-- notification) with a plain success reply, and logs each notification instead of pushing it.

local st = require "util.stanza";

local xmlns_pubsub = "http://jabber.org/protocol/pubsub";

module:hook("iq-set/host/" .. xmlns_pubsub .. ":pubsub", function(event)
	local stanza = event.stanza;
	local pubsub = stanza.tags[1];
	local reply = st.reply(stanza);
	local publish = pubsub:get_child("publish");
	if publish then
		module:log("info", "Push notification for node %s from %s (not sent on)", publish.attr.node, stanza.attr.from);
		local item = publish:get_child("item");
		reply:tag("pubsub", { xmlns = xmlns_pubsub })
			:tag("publish", { node = publish.attr.node })
				:tag("item", { id = item and item.attr.id or "current" });
	end
	module:send(reply);
	return true;
end);
