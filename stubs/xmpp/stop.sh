#!/bin/bash
# Stops the chat server that start.sh started (the pid in $XMPP_STATE_DIR/prosody.pid).
. "$(dirname "$0")/env.sh"
pidfile=$XMPP_STATE_DIR/prosody.pid
[ -f "$pidfile" ] || exit 0
pid=$(cat "$pidfile")
kill "$pid" 2>/dev/null
for _ in $(seq 1 40); do
	kill -0 "$pid" 2>/dev/null || break
	sleep 0.25
done
rm -f "$pidfile"
