#!/bin/sh
# Builds the MP3Recorder's native library (stand-in, see mp3lame.c) as OUT_DIR/libmp3lame.so,
# against Debian's LAME (package libmp3lame-dev). Usage: build.sh OUT_DIR
set -e
OUT=${1:?usage: build.sh OUT_DIR}
HERE=$(cd "$(dirname "$0")" && pwd)
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
if [ ! -f /usr/include/lame/lame.h ]; then
    echo "build.sh: /usr/include/lame/lame.h not found; install libmp3lame-dev" >&2
    exit 1
fi
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -Wall -Wextra \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    "$HERE/mp3lame.c" -lmp3lame -lpthread -o "$OUT/libmp3lame.so"
