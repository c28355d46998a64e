#!/usr/bin/env bash
# Run from the pom (generate-sources) after maven-dependency-plugin has copied each AAR to target/aar/{main,test}/.
#  1. explodes each AAR's classes.jar (and libs/*.jar) into target/classes or target/test-classes;
#  2. aapt2-compiles every AAR's res/ and src/main/res, links them against Debian's framework-res.apk (API 29) with
#     src/main/AndroidManifest.xml -> target/app.ap_ (what Robolectric loads) and R.java for the app and every library
#     package (target/generated-sources/r). The ids that the first commit's R$*.java files give are kept (--stable-ids).
set -euo pipefail
BASE="$1"; T="$BASE/target"; FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP=com.dallafen.novelmatthew
mkdir -p "$T/classes" "$T/test-classes" "$T/aapt"

explode() { # $1 = aar dir, $2 = destination classes dir
  local d="$1" dest="$2" stamp="$1/.exploded"
  [ -f "$stamp" ] && [ -d "$dest/androidx" ] && return 0
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  done
  touch "$stamp"
}
PKGS=(); OVERLAYS=()
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for aar in "$T/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue; name="$(basename "$aar" .aar)"; d="$T/aar/$scope/$name"
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; unzip -qo "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
      # API 29 lacks what API 30+ folders and androidx.core's android:lStar (API 31) name
      [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
      [ -f "$d/res/values/values.xml" ] && sed -i '/<attr name="android:lStar"\/>/d' "$d/res/values/values.xml"
    fi
    explode "$d" "$dest"
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      out="$T/aapt/$scope-$name.zip"
      [ -f "$out" ] || { aapt2 compile --dir "$d/res" -o "$out.tmp" && mv "$out.tmp" "$out"; }
      OVERLAYS+=(-R "$out"); [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  done
done
# the ids of the first commit's R$*.java files (all three packages share one table)
python3 - "$BASE/src/main/java" "$APP" > "$T/aapt/stable-ids.txt" <<'PY'
import glob, re, sys
root, app = sys.argv[1], sys.argv[2]
seen = {}
for f in sorted(glob.glob(root + '/**/R$*.java', recursive=True)):
    t = f.rsplit('R$', 1)[1][:-5]
    if t == 'styleable': continue
    for n, v in re.findall(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', open(f).read()):
        seen['%s:%s/%s' % (app, t, n)] = int(v, 0)
for k, v in sorted(seen.items()): print('%s = 0x%08x' % (k, v))
PY
rm -f "$T/aapt/app.zip"
aapt2 compile --dir "$BASE/src/main/res" -o "$T/aapt/app.zip"
# R of the packages whose R the code reads besides the app's own and the AARs'
PKGS+=(com.torterix.lib_widget com.rendanor.xlog me.jessyan.art.http.imageloader.glide com.lcodecore.tkrefreshlayout
       com.coder.zzq.smartshow.toast com.open.hule.library)
EXTRA="$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP" | sort -u | paste -sd: -)"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/app.ap_" -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --min-sdk-version 21 --target-sdk-version 34 --stable-ids "$T/aapt/stable-ids.txt" \
  --java "$T/generated-sources/r" --extra-packages "$EXTRA" --auto-add-overlay \
  "${OVERLAYS[@]}" -R "$T/aapt/app.zip" -A "$BASE/src/main/assets"
# androidx.core's classes read the field of the attribute removed above
find "$T/generated-sources/r" -path '*/androidx/core/R.java' -exec \
  sed -i 's/^\( *public static \(final \)\?int ColorStateListItem_lStar=\)\([0-9]*\);/&\n    public static int ColorStateListItem_android_lStar=\3;/' {} +
echo "android-res: linked $(( ${#OVERLAYS[@]} / 2 )) AAR res dirs, R for $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages -> $T/app.ap_"
