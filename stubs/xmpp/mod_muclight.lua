-- Stand-in: MUC Light ("urn:xmpp:muclight:0") for Prosody 0.12, which serves no MUC Light.
-- Loaded as the component muclight.chat.example, it keeps rooms (members, configuration, a version)
-- and serves only what the app's Smack 4.3 MultiUserChatLight, MamManager and paginated
-- disco#items call: create, #configuration get/set, #affiliations get/set, #info get, #destroy,
-- group messages passed on to every member (from room@muclight.chat.example/<sender bare JID>,
-- with affiliation and configuration notices from the bare room JID), a per-room MAM archive
-- (urn:xmpp:mam:1 and :2, RSM paging) and the list of the asker's rooms with RSM.
-- Loaded on the user host chat.example, it hands those room messages (type groupchat, sent to
-- a member's bare JID) to the member's connected resources and answers a vCard request for an
-- account without a stored vCard with an empty vCard.

local st = require "util.stanza";
local jid = require "util.jid";
local id = require "util.id";
local rsm = require "util.rsm";
local datetime = require "util.datetime";

local NS = "urn:xmpp:muclight:0";

if module:get_host_type() ~= "component" then
	local bare_sessions = prosody.bare_sessions;
	local usermanager = require "core.usermanager";

	module:hook("message/bare/groupchat", function(event)
		local stanza = event.stanza;
		local user = bare_sessions[stanza.attr.to];
		if user then
			for _, session in pairs(user.sessions) do
				session.send(stanza);
			end
			return true;
		end
	end, 2);
	-- A member who is offline gets a push (mod_cloud_notify, priority 1) and reads the room's
	-- archive on return; the message itself is dropped here.
	module:hook("message/bare/groupchat", function() return true; end);

	local vcards = module:open_store("vcard");
	module:hook("iq/bare/vcard-temp:vCard", function(event)
		local stanza = event.stanza;
		if stanza.attr.type ~= "get" then return; end
		local node = stanza.attr.to and jid.split(stanza.attr.to) or event.origin.username;
		if node and usermanager.user_exists(node, module.host) and not vcards:get(node) then
			event.origin.send(st.reply(stanza):tag("vCard", { xmlns = "vcard-temp" }));
			return true;
		end
	end, 1);
	return;
end

local store = module:open_store("muclight_rooms");
local archive = module:open_store("muclight_archive", "archive");
local rooms = store:get("rooms") or {};

local function save()
	store:set("rooms", rooms);
end

local function reply_error(stanza, kind, condition)
	module:send(st.error_reply(stanza, kind, condition));
	return true;
end

-- Adds <user affiliation=...>jid</user> for each entry of a jid -> affiliation map.
local function add_users(el, affiliations)
	for user, affiliation in pairs(affiliations) do
		el:text_tag("user", user, { affiliation = affiliation });
	end
	return el;
end

local function add_config(el, config)
	for name, value in pairs(config) do
		el:text_tag(name, value);
	end
	return el;
end

-- The room named by the stanza's 'to', and the sender's bare JID with its affiliation.
local function room_for(stanza)
	local node = jid.split(stanza.attr.to);
	local sender = jid.bare(stanza.attr.from);
	local room = node and rooms[node];
	return node, room, sender, room and room.affiliations[sender];
end

local function archive_and_send(node, room, msg, with)
	local room_jid = jid.join(node, module.host);
	local stored = archive:append(node, nil, msg, os.time(), with);
	if stored then
		msg:tag("stanza-id", { xmlns = "urn:xmpp:sid:0", by = room_jid, id = stored }):up();
	end
	for member in pairs(room.affiliations) do
		local copy = st.clone(msg);
		copy.attr.to = member;
		module:send(copy);
	end
end

-- Tells members (and those who left) about affiliation changes, and archives the notice.
local function notify_affiliations(node, room, changes, prev_version)
	local room_jid = jid.join(node, module.host);
	local msg = st.message({ from = room_jid, type = "groupchat", id = id.medium() })
		:tag("x", { xmlns = NS .. "#affiliations" });
	if prev_version then msg:text_tag("prev-version", prev_version); end
	msg:text_tag("version", room.version);
	add_users(msg, changes):up():tag("body"):up();
	local stored = archive:append(node, nil, msg, os.time(), room_jid);
	if stored then
		msg:tag("stanza-id", { xmlns = "urn:xmpp:sid:0", by = room_jid, id = stored }):up();
	end
	local recipients = {};
	for member in pairs(room.affiliations) do recipients[member] = true; end
	for user in pairs(changes) do recipients[user] = true; end
	for user in pairs(recipients) do
		local copy = st.clone(msg);
		copy.attr.to = user;
		module:send(copy);
	end
end

module:hook("iq-set/bare/" .. NS .. "#create:query", function(event)
	local stanza = event.stanza;
	local node, room, sender = room_for(stanza);
	if not node then return reply_error(stanza, "modify", "bad-request"); end
	if room then return reply_error(stanza, "cancel", "conflict"); end
	room = { affiliations = { [sender] = "owner" }, config = {}, version = id.short() };
	local query = stanza.tags[1];
	local configuration = query:get_child("configuration");
	if configuration then
		for tag in configuration:childtags() do
			room.config[tag.name] = tag:get_text();
		end
	end
	local occupants = query:get_child("occupants");
	if occupants then
		for user in occupants:childtags("user") do
			local member = jid.prep(user:get_text());
			if member and member ~= sender then
				room.affiliations[jid.bare(member)] = "member";
			end
		end
	end
	rooms[node] = room;
	save();
	module:send(st.reply(stanza));
	notify_affiliations(node, room, room.affiliations, nil);
	return true;
end);

module:hook("iq-get/bare/" .. NS .. "#affiliations:query", function(event)
	local stanza = event.stanza;
	local _, room, _, affiliation = room_for(stanza);
	if not room then return reply_error(stanza, "cancel", "item-not-found"); end
	if not affiliation then return reply_error(stanza, "auth", "forbidden"); end
	local reply = st.reply(stanza):query(NS .. "#affiliations"):text_tag("version", room.version);
	module:send(add_users(reply, room.affiliations));
	return true;
end);

module:hook("iq-set/bare/" .. NS .. "#affiliations:query", function(event)
	local stanza = event.stanza;
	local node, room, sender, affiliation = room_for(stanza);
	if not room then return reply_error(stanza, "cancel", "item-not-found"); end
	if not affiliation then return reply_error(stanza, "auth", "forbidden"); end
	local changes = {};
	for user in stanza.tags[1]:childtags("user") do
		local member = jid.prep(user:get_text());
		local new = user.attr.affiliation;
		if not member or not (new == "owner" or new == "member" or new == "none") then
			return reply_error(stanza, "modify", "bad-request");
		end
		if new == "owner" and affiliation ~= "owner" then
			return reply_error(stanza, "auth", "forbidden");
		end
		changes[jid.bare(member)] = new;
	end
	for member, new in pairs(changes) do
		room.affiliations[member] = new ~= "none" and new or nil;
	end
	-- One owner at a time: a new owner makes the previous one a member, and a room left
	-- without an owner passes ownership to a remaining member.
	local owner;
	for member, new in pairs(room.affiliations) do
		if new == "owner" then
			if owner and changes[owner] ~= "owner" then
				room.affiliations[owner], changes[owner] = "member", "member";
				owner = member;
			elseif owner then
				room.affiliations[member], changes[member] = "member", "member";
			else
				owner = member;
			end
		end
	end
	if not owner then
		local members = {};
		for member in pairs(room.affiliations) do members[#members + 1] = member; end
		table.sort(members);
		if members[1] then
			room.affiliations[members[1]], changes[members[1]] = "owner", "owner";
		end
	end
	local prev_version = room.version;
	room.version = id.short();
	module:send(st.reply(stanza));
	notify_affiliations(node, room, changes, prev_version);
	if next(room.affiliations) == nil then
		rooms[node] = nil;
		archive:delete(node);
	end
	save();
	return true;
end);

module:hook("iq-get/bare/" .. NS .. "#configuration:query", function(event)
	local stanza = event.stanza;
	local _, room, _, affiliation = room_for(stanza);
	if not room then return reply_error(stanza, "cancel", "item-not-found"); end
	if not affiliation then return reply_error(stanza, "auth", "forbidden"); end
	local reply = st.reply(stanza):query(NS .. "#configuration"):text_tag("version", room.version);
	module:send(add_config(reply, room.config));
	return true;
end);

module:hook("iq-set/bare/" .. NS .. "#configuration:query", function(event)
	local stanza = event.stanza;
	local node, room, _, affiliation = room_for(stanza);
	if not room then return reply_error(stanza, "cancel", "item-not-found"); end
	if not affiliation then return reply_error(stanza, "auth", "forbidden"); end
	local changes = {};
	for tag in stanza.tags[1]:childtags() do
		changes[tag.name] = tag:get_text();
		room.config[tag.name] = changes[tag.name];
	end
	local prev_version = room.version;
	room.version = id.short();
	save();
	module:send(st.reply(stanza));
	local msg = st.message({ from = jid.join(node, module.host), type = "groupchat", id = id.medium() })
		:tag("x", { xmlns = NS .. "#configuration" })
		:text_tag("prev-version", prev_version):text_tag("version", room.version);
	add_config(msg, changes):up():tag("body"):up();
	for member in pairs(room.affiliations) do
		local copy = st.clone(msg);
		copy.attr.to = member;
		module:send(copy);
	end
	return true;
end);

module:hook("iq-get/bare/" .. NS .. "#info:query", function(event)
	local stanza = event.stanza;
	local _, room, _, affiliation = room_for(stanza);
	if not room then return reply_error(stanza, "cancel", "item-not-found"); end
	if not affiliation then return reply_error(stanza, "auth", "forbidden"); end
	local reply = st.reply(stanza):query(NS .. "#info"):text_tag("version", room.version);
	add_config(reply:tag("configuration"), room.config):up();
	add_users(reply:tag("occupants"), room.affiliations):up();
	module:send(reply);
	return true;
end);

module:hook("iq-set/bare/" .. NS .. "#destroy:query", function(event)
	local stanza = event.stanza;
	local node, room, _, affiliation = room_for(stanza);
	if not room then return reply_error(stanza, "cancel", "item-not-found"); end
	if affiliation ~= "owner" then return reply_error(stanza, "auth", "forbidden"); end
	rooms[node] = nil;
	archive:delete(node);
	save();
	module:send(st.reply(stanza));
	for member in pairs(room.affiliations) do
		module:send(st.message({ to = member, from = jid.join(node, module.host), type = "groupchat", id = id.medium() })
			:tag("x", { xmlns = NS .. "#affiliations" }):text_tag("user", member, { affiliation = "none" }):up()
			:tag("x", { xmlns = NS .. "#destroy" }):up()
			:tag("body"):up());
	end
	return true;
end);

-- A member's group message goes to every member, the sender included, and texts and chat
-- markers go to the room's archive.
module:hook("message/bare", function(event)
	local stanza = event.stanza;
	if stanza.attr.type == "error" then return true; end
	local node, room, sender, affiliation = room_for(stanza);
	if not room then return reply_error(stanza, "cancel", "item-not-found"); end
	if stanza.attr.type ~= "groupchat" then return reply_error(stanza, "modify", "bad-request"); end
	if not affiliation then return reply_error(stanza, "auth", "forbidden"); end
	local msg = st.clone(stanza);
	msg.attr.from = jid.join(node, module.host, sender);
	msg:maptags(function(tag)
		if tag.name == "stanza-id" and tag.attr.xmlns == "urn:xmpp:sid:0" then return nil; end
		return tag;
	end);
	local markable = stanza:get_child("received", "urn:xmpp:chat-markers:0")
		or stanza:get_child("displayed", "urn:xmpp:chat-markers:0");
	if stanza:get_child("body") or markable then
		archive_and_send(node, room, msg, sender);
	else
		for member in pairs(room.affiliations) do
			local copy = st.clone(msg);
			copy.attr.to = member;
			module:send(copy);
		end
	end
	return true;
end);

module:hook("presence/bare", function() return true; end);

-- Room archive queries (XEP-0313 in Smack 4.3 speaks urn:xmpp:mam:1).
local function handle_mam(event, xmlns_mam)
	local stanza = event.stanza;
	local node, room, _, affiliation = room_for(stanza);
	if not room then return reply_error(stanza, "cancel", "item-not-found"); end
	if not affiliation then return reply_error(stanza, "auth", "forbidden"); end
	local room_jid = jid.join(node, module.host);
	local query = stanza.tags[1];
	local qid = query.attr.queryid;
	local qwith, qstart, qend;
	local form = query:get_child("x", "jabber:x:data");
	if form then
		for field in form:childtags("field") do
			local value = field:get_child_text("value");
			if field.attr.var == "with" then qwith = value and jid.bare(jid.prep(value));
			elseif field.attr.var == "start" then qstart = value and datetime.parse(value);
			elseif field.attr.var == "end" then qend = value and datetime.parse(value);
			end
		end
	end
	-- "with" the room itself asks for everything; a member's JID asks for that sender's messages.
	if qwith == room_jid then qwith = nil; end
	local qset = rsm.get(query);
	local qmax = math.min(qset and qset.max or 20, 100);
	local reverse = qset and qset.before or false;
	local before, after = qset and qset.before, qset and qset.after;
	if type(before) ~= "string" then before = nil; end
	local data, err = archive:find(node, {
		start = qstart; ["end"] = qend; with = qwith;
		limit = qmax == 0 and 0 or qmax + 1;
		before = before; after = after; reverse = reverse; total = true;
	});
	if not data then
		return reply_error(stanza, err == "item-not-found" and "modify" or "cancel",
			err == "item-not-found" and "item-not-found" or "internal-server-error");
	end
	local total = tonumber(err);
	local results, first, last, complete = {}, nil, nil, "true";
	local count = 0;
	for item_id, item, when in data do
		count = count + 1;
		if count > qmax then
			complete = nil;
			break;
		end
		item.attr.xmlns = "jabber:client";
		item.attr.to = nil;
		results[count] = st.message({ to = stanza.attr.from, from = room_jid })
			:tag("result", { xmlns = xmlns_mam, queryid = qid, id = item_id })
				:tag("forwarded", { xmlns = "urn:xmpp:forward:0" })
					:tag("delay", { xmlns = "urn:xmpp:delay", stamp = datetime.datetime(when) }):up()
					:add_child(item);
		if not first then first = item_id; end
		last = item_id;
	end
	if reverse then
		for i = #results, 1, -1 do module:send(results[i]); end
		first, last = last, first;
	else
		for i = 1, #results do module:send(results[i]); end
	end
	module:send(st.reply(stanza)
		:tag("fin", { xmlns = xmlns_mam, complete = complete })
			:add_child(rsm.generate({ first = first, last = last, count = total })));
	return true;
end

for _, xmlns_mam in ipairs({ "urn:xmpp:mam:1", "urn:xmpp:mam:2" }) do
	module:hook("iq-set/bare/" .. xmlns_mam .. ":query", function(event)
		return handle_mam(event, xmlns_mam);
	end);
end

-- The asker's rooms, with RSM paging (max, after, before).
module:hook("iq-get/host/http://jabber.org/protocol/disco#items:query", function(event)
	local stanza = event.stanza;
	local sender = jid.bare(stanza.attr.from);
	local items = {};
	for node, room in pairs(rooms) do
		if room.affiliations[sender] then items[#items + 1] = node; end
	end
	table.sort(items);
	local qset = rsm.get(stanza.tags[1]) or {};
	local from_index, to_index = 1, #items;
	if type(qset.after) == "string" then
		from_index = #items + 1;
		for i, node in ipairs(items) do
			if jid.join(node, module.host) == qset.after then from_index = i + 1; end
		end
	elseif type(qset.before) == "string" then
		to_index = 0;
		for i, node in ipairs(items) do
			if jid.join(node, module.host) == qset.before then to_index = i - 1; end
		end
	end
	if qset.max then
		if qset.before then
			from_index = math.max(from_index, to_index - qset.max + 1);
		else
			to_index = math.min(to_index, from_index + qset.max - 1);
		end
	end
	local reply = st.reply(stanza):query("http://jabber.org/protocol/disco#items");
	for i = from_index, to_index do
		local room = rooms[items[i]];
		reply:tag("item", { jid = jid.join(items[i], module.host), name = room.config.roomname,
			version = room.version }):up();
	end
	local set = { count = #items };
	if from_index <= to_index then
		set.first = { index = from_index - 1, jid.join(items[from_index], module.host) };
		set.last = jid.join(items[to_index], module.host);
	end
	module:send(reply:add_child(rsm.generate(set)));
	return true;
end);

module:hook("iq-get/host/http://jabber.org/protocol/disco#info:query", function(event)
	module:send(st.reply(event.stanza):query("http://jabber.org/protocol/disco#info")
		:tag("identity", { category = "conference", type = "text", name = "MUC Light" }):up()
		:tag("feature", { var = NS }):up()
		:tag("feature", { var = "http://jabber.org/protocol/disco#items" }):up()
		:tag("feature", { var = "http://jabber.org/protocol/rsm" }):up()
		:tag("feature", { var = "urn:xmpp:mam:1" }):up()
		:tag("feature", { var = "urn:xmpp:mam:2" }):up());
	return true;
end);
