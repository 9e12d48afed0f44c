#!/usr/bin/env bash
# Host files for tests and the start, made by the pom in phase generate-resources:
#  - BUILD_DIR/native/libapi_config.so from stubs/native/api_config.c (gcc, JNI headers of JAVA_HOME);
#  - BUILD_DIR/tls/stub.p12 (self-signed, alias stub, storepass changeit) for the stub server's
#    https listener, also the tests' trust store, and BUILD_DIR/tls/hosts mapping the app's two
#    fixed https hosts to 127.0.0.1 (-Djdk.net.hosts.file). Each is skipped when up to date.
# usage: host-files.sh BASEDIR BUILD_DIR JAVA_HOME
set -euo pipefail
basedir=$1; build=$2; javaHome=$3
src=$basedir/stubs/native/api_config.c
lib=$build/native/libapi_config.so
tls=$build/tls
mkdir -p "$build/native" "$tls"

if [ ! -f "$lib" ] || [ "$src" -nt "$lib" ]; then
  echo "[host-files] gcc -> $lib"
  gcc -shared -fPIC -O2 -I"$javaHome/include" -I"$javaHome/include/linux" -o "$lib" "$src"
fi

if [ ! -f "$tls/stub.p12" ]; then
  echo "[host-files] keytool -> $tls/stub.p12"
  "$javaHome/bin/keytool" -genkeypair -noprompt -storetype PKCS12 -keystore "$tls/stub.p12" \
    -storepass changeit -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub" \
    -ext "SAN=dns:maintenance.vendor.example,dns:appv3.vendor.example,ip:127.0.0.1"
fi
# localhost first: a reverse lookup of 127.0.0.1 (MockWebServer's host name) then gives localhost
echo "127.0.0.1 localhost maintenance.vendor.example appv3.vendor.example" > "$tls/hosts"
