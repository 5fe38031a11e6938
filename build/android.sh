#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied the
# AARs to target/aars/{main,test}/<groupId>.<artifactId>-<version>.aar
#  0. unzip each AAR to target/aars/{main,test}/<groupId>.<artifactId>-<version>/
#  1. classes.jar (+ libs/*.jar) of every compile AAR -> target/classes      (compile + test class path)
#     classes.jar (+ libs/*.jar) of every test AAR    -> target/test-classes (test class path only)
#  2. assets: src/main/assets + every AAR's assets/ merged into target/android/assets
#  3. aapt: app res + every compile AAR's res -> target/generated-sources/r/**/R.java for the app and
#     for every library package whose R class the AAR code uses (--extra-packages),
#     + the binary resource APK (resources.ap_, with the assets) that Robolectric loads.
# usage: android.sh <basedir> <build dir> <framework-res.apk> <out .ap_>
set -euo pipefail
BASE=$1; T=$2; FW=$3; APK=$4
AARS=$T/aars
GEN=$T/generated-sources/r
OUT=$(dirname "$APK")
mkdir -p "$T/classes" "$T/test-classes" "$OUT"

# 0.
for a in "$AARS"/main/*.aar "$AARS"/test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
done

# 1.
unjar() {
  local rc=0
  unzip -qo "$1" -x 'META-INF/*' -d "$2" 2>"$T/unzip.err" || rc=$?
  grep -v 'excluded filename not matched' "$T/unzip.err" >&2 || true
  # 11 = nothing to extract (support-v4 28.0.0's classes.jar is an empty umbrella)
  [ $rc -eq 0 ] || [ $rc -eq 11 ]
}
for j in "$AARS"/main/*/classes.jar "$AARS"/main/*/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/classes"; done
for j in "$AARS"/test/*/classes.jar "$AARS"/test/*/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/test-classes"; done

# 2. (Robolectric 4.18.1 reads no android_merged_assets key: assets must be inside the .ap_)
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
for d in "$AARS"/main/*/assets "$BASE/src/main/assets"; do   # app last = app wins
  [ -d "$d" ] && cp -r "$d/." "$OUT/assets/"
done

# 3. -S order = precedence (first wins): the app, then the libraries.
RES=(-S "$BASE/src/main/res")
: > "$AARS/r-patterns"
for m in "$AARS"/main/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  echo "${p//.//}/R\$" >> "$AARS/r-patterns"
done
# library packages whose R class some library class uses (e.g. android/support/design/R$styleable)
EXTRA=$(grep -rhoaF -f "$AARS/r-patterns" "$T/classes" --include='*.class' \
        | sed 's|/R\$$||; s|/|.|g' | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
CMD=(aapt package -f -m --auto-add-overlay --no-version-vectors
     -M "$BASE/src/main/AndroidManifest.xml"
     -I "$FW"
     "${RES[@]}"
     -A "$OUT/assets"
     -J "$GEN"
     --extra-packages "$EXTRA"
     -F "$APK")
printf '%q ' "${CMD[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${CMD[@]}"
