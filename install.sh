#!/bin/sh
# Installs what the build needs beside Java and Maven: Debian's aapt, which makes R.java and the
# resource apk, android-framework-res, whose framework-res.apk aapt links against, and unzip,
# which opens the .aar files. Maven takes the rest from Maven Central.
set -e
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
        || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    sudo=""
    [ "$(id -u)" -eq 0 ] || sudo=sudo
    $sudo apt-get update -q
    DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -q aapt android-framework-res unzip
fi
