#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) from the project's base dir. Until every
# first-commit file builds, the build compiles only the files that build-support/joined/*.txt list
# (one path per line, a file or a folder; # starts a comment): each is linked into target/joined/,
# which is the main source root. When all are joined, src/main/java becomes the root again.
set -euo pipefail
out=target/joined
rm -rf $out && mkdir -p $out
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build-support/joined/*.txt | grep -v '^$' | sort -u |
while read -r p; do
  [ -e "$p" ] || { echo "join.sh: no such path: $p" >&2; exit 1; }
  find "$p" -type f \( -name '*.kt' -o -name '*.java' \) | while read -r f; do
    mkdir -p "$out/$(dirname "$f")"
    ln -sf "$PWD/$f" "$out/$f"
  done
done
echo "join.sh: $(find $out -type l | wc -l) source files joined"
