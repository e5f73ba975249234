-- Prosody 0.12 configuration for the app's chat server (domain chat.example), loopback only.
-- stubs/xmpp/start.sh runs it; XMPP_STATE_DIR (data, log, pid, certificate) and XMPP_CONFIG_DIR
-- (this folder, for the stand-in modules) come from the environment start.sh sets.

local state = ENV_XMPP_STATE_DIR;

plugin_paths = { ENV_XMPP_CONFIG_DIR };
data_path = state .. "/data";
pidfile = state .. "/prosody.pid";
certificates = state;
log = { info = state .. "/prosody.log" };
-- start.sh may run as root on a test machine; the server listens on loopback only.
run_as_root = true;

interfaces = { "127.0.0.1" };
local_interfaces = { "127.0.0.1" };
c2s_ports = { 5222 };
c2s_require_encryption = true;
allow_registration = false;
authentication = "internal_hashed";
storage = "internal";
archive_expires_after = "never";

ssl = {
	certificate = state .. "/chat.example.crt";
	key = state .. "/chat.example.key";
};

modules_enabled = {
	"roster"; "saslauth"; "tls"; "disco";
	"carbons"; -- XEP-0280
	"smacks"; -- XEP-0198
	"ping"; -- XEP-0199
	"blocklist"; -- XEP-0191
	"vcard"; -- XEP-0054
	"lastactivity"; -- XEP-0012
	"mam"; -- XEP-0313 (own archive)
	"cloud_notify"; -- XEP-0357, from prosody-modules
	"muclight"; -- room messages to members' resources (stubs/xmpp/mod_muclight.lua)
};
modules_disabled = { "s2s"; "s2s_auth_certs" };

VirtualHost "chat.example"

Component "muclight.chat.example" "muclight"

Component "pubsub.chat.example" "push_stub"
