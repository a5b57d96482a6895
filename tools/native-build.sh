#!/usr/bin/env bash
# Builds each stand-in native library stubs/native/<lib>/*.c with this machine's gcc into
# target/native/lib<lib>.so (found through -Djava.library.path); stubs/native/include holds their shared header.
set -euo pipefail
cd "$(dirname "$0")/.."
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p target/native
for d in stubs/native/*/; do
  lib=$(basename "$d"); srcs=("$d"*.c)
  [ -e "${srcs[0]}" ] || continue
  gcc -shared -fPIC -O2 -Wall -I stubs/native/include -I "$JAVA_HOME/include" -I "$JAVA_HOME/include/linux" \
    -o "target/native/lib$lib.so" "${srcs[@]}"
done
