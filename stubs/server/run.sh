#!/usr/bin/env bash
# Starts the server stand-in (StandInServer.java) with a self-signed certificate made here with keytool.
# Usage: run.sh STATE_DIR PROXY_PORT
set -e
dir=$1
port=$2
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$dir"
if [ ! -f "$dir/truststore.p12" ]; then
    rm -f "$dir/server.p12" "$dir/server.crt"
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 30 -dname CN=standin \
        -ext SAN=dns:www.shop-portal.example,dns:api.shopapp.example,dns:api.mapbox.com,dns:s3.amazonaws.com,ip:127.0.0.1 \
        -keystore "$dir/server.p12" -storetype PKCS12 -storepass standin -keypass standin
    keytool -exportcert -alias standin -keystore "$dir/server.p12" -storepass standin -file "$dir/server.crt"
    keytool -importcert -noprompt -alias standin -file "$dir/server.crt" \
        -keystore "$dir/truststore.p12" -storetype PKCS12 -storepass standin
fi
exec java "$here/StandInServer.java" "$here/data" "$dir" "$port"
