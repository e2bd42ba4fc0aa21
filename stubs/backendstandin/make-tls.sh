#!/usr/bin/env bash
# Build-time setup for the backend stand-in (run by Maven in generate-test-resources).
#   usage: make-tls.sh <app source dir> <output dir>
# Collects every host name the app's sources name in an http(s) URL and writes into <output dir>:
#   hosts         one line "127.0.0.1 localhost host1 host2 ..." (for -Djdk.net.hosts.file, which
#                 replaces the name service, so localhost is named too)
#   standin.p12   PKCS12 key whose certificate's SAN names every host (the stand-in's TLS key)
#   trust.p12     trust store holding only that certificate (for -Djavax.net.ssl.trustStore)
# Host names are read from the sources, so this file names none; IP literals are left out.
# Keys are made again only when the host list changed. Store password: changeit.
set -euo pipefail
src="$1"; out="$2"
mkdir -p "$out"
hosts=$(grep -rhoE 'https?://[a-zA-Z0-9.-]+' "$src" | sed -E 's#^https?://##' \
        | grep -vE '^[0-9.]+$' | grep '\.' | sort -u | tr '\n' ' ' | sed 's/ $//')
line="127.0.0.1 localhost $hosts"
if [ -f "$out/hosts" ] && [ "$(cat "$out/hosts")" = "$line" ] && [ -f "$out/standin.p12" ] && [ -f "$out/trust.p12" ]; then
  exit 0
fi
rm -f "$out/standin.p12" "$out/trust.p12" "$out/standin.crt"
san=$(echo "$hosts" | tr ' ' '\n' | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend-standin \
  -ext "SAN=$san" -keystore "$out/standin.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -rfc -alias standin -keystore "$out/standin.p12" -storepass changeit -file "$out/standin.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias standin -file "$out/standin.crt" -keystore "$out/trust.p12" \
  -storetype PKCS12 -storepass changeit >/dev/null 2>&1
echo "$line" > "$out/hosts"
echo "backend stand-in: TLS key and hosts file for $(echo "$hosts" | wc -w) hosts in $out"
