#!/usr/bin/env bash
# Run from the pom (generate-sources): links into target/sources every file of src/main/java that left-out.txt does
# not name (one path a line, relative to the project), and every .java/.kt file of stubs/ (the stand-ins).
set -euo pipefail
BASE="$1"; OUT="$BASE/target/sources"
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE"
{ find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort; } \
  | grep -vxF -f <(grep -v '^\s*$' left-out.txt 2>/dev/null || true) \
  | while read -r f; do rel="${f#src/main/java/}"; mkdir -p "$OUT/$(dirname "$rel")"; ln -s "$BASE/$f" "$OUT/$rel"; done
if [ -d stubs ]; then
  find stubs -type f \( -name '*.java' -o -name '*.kt' \) | while read -r f; do
    rel="${f#stubs/}"; mkdir -p "$OUT/$(dirname "$rel")"; ln -s "$BASE/$f" "$OUT/$rel"; done
fi
echo "sources: $(find "$OUT" -type l | wc -l) files linked into $OUT"
