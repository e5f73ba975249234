# Sourced by start.sh, stop.sh and register.sh: where the chat server's config and state live.
# XMPP_STATE_DIR (data, log, pid file, certificate) defaults to /tmp/nortenix-xmpp: outside the
# build tree (a clean build leaves it alone) and one per machine, like the port the server takes.
XMPP_CONFIG_DIR=$(cd "$(dirname "$0")" && pwd)
XMPP_STATE_DIR=${XMPP_STATE_DIR:-/tmp/nortenix-xmpp}
mkdir -p "$XMPP_STATE_DIR"
XMPP_STATE_DIR=$(cd "$XMPP_STATE_DIR" && pwd)
export XMPP_CONFIG_DIR XMPP_STATE_DIR
