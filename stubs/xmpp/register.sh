#!/bin/bash
# Creates the chat account USER@chat.example with PASSWORD, or sets the password of an existing
# one: register.sh USER PASSWORD. The back-end stand-in calls it on sign-up. Works whether or not
# the server runs (start.sh installs prosody first).
set -e
. "$(dirname "$0")/env.sh"
if [ $# -ne 2 ]; then
	echo "usage: $0 USER PASSWORD" >&2
	exit 2
fi
mkdir -p "$XMPP_STATE_DIR/data"
prosodyctl --config "$XMPP_CONFIG_DIR/prosody.cfg.lua" register "$1" chat.example "$2"
