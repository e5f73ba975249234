# Sourced by start.sh, stop.sh and register.sh: where the chat server's config and state live.
# XMPP_STATE_DIR (data, log, pid file, certificate) defaults to <repo>/target/xmpp.
XMPP_CONFIG_DIR=$(cd "$(dirname "$0")" && pwd)
XMPP_STATE_DIR=${XMPP_STATE_DIR:-$XMPP_CONFIG_DIR/../../target/xmpp}
mkdir -p "$XMPP_STATE_DIR"
XMPP_STATE_DIR=$(cd "$XMPP_STATE_DIR" && pwd)
export XMPP_CONFIG_DIR XMPP_STATE_DIR
