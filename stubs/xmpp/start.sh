#!/bin/bash
# Starts the app's chat server: Debian's Prosody 0.12 for chat.example on 127.0.0.1:5222 (STARTTLS
# required), with the stand-ins in this folder for muclight.chat.example and pubsub.chat.example.
# Installs prosody and prosody-modules when missing (needs root), makes a self-signed certificate
# for chat.example and *.chat.example in $XMPP_STATE_DIR (chat.example.crt is what the app must
# trust), starts the server in the background and waits until it answers. Stop it with stop.sh.
set -e
. "$(dirname "$0")/env.sh"

if ! command -v prosody >/dev/null || [ ! -d /usr/lib/prosody/modules/mod_cloud_notify ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends prosody prosody-modules lua-unbound openssl
	# The package may start its own server on every interface with /etc/prosody's config.
	if command -v systemctl >/dev/null && systemctl is-active --quiet prosody 2>/dev/null; then
		systemctl disable --now prosody
	elif [ -f /run/prosody/prosody.pid ]; then
		invoke-rc.d prosody stop || true
	fi
fi

pidfile=$XMPP_STATE_DIR/prosody.pid
if [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; then
	echo "chat server already running (pid $(cat "$pidfile"))"
	exit 0
fi

if [ ! -f "$XMPP_STATE_DIR/chat.example.crt" ]; then
	openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=chat.example" \
		-addext "subjectAltName=DNS:chat.example,DNS:*.chat.example" \
		-keyout "$XMPP_STATE_DIR/chat.example.key" -out "$XMPP_STATE_DIR/chat.example.crt" 2>/dev/null
	chmod 600 "$XMPP_STATE_DIR/chat.example.key"
fi
mkdir -p "$XMPP_STATE_DIR/data"
rm -f "$pidfile"

setsid nohup prosody --config "$XMPP_CONFIG_DIR/prosody.cfg.lua" -F \
	>"$XMPP_STATE_DIR/console.log" 2>&1 </dev/null &
server=$!

for _ in $(seq 1 60); do
	if [ -f "$pidfile" ] && (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
		echo "chat server up on 127.0.0.1:5222 (pid $(cat "$pidfile"), state in $XMPP_STATE_DIR)"
		exit 0
	fi
	kill -0 "$server" 2>/dev/null || break
	sleep 0.5
done
echo "chat server did not start; see $XMPP_STATE_DIR/console.log and prosody.log" >&2
cat "$XMPP_STATE_DIR/console.log" >&2
exit 1
