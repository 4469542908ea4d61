#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in generate-sources.
# Input : target/aars.txt  (':'-separated AAR paths, written by dependency:build-classpath)
# Output: target/aar/<name>/                unpacked AARs (aars.txt order: dependents before dependencies)
#         target/classes/                   classes.jar (+ libs/*.jar) of every AAR
#         target/generated-sources/r/       R.java for the app and every AAR package with an R.txt
#         target/resources.ap_              resource APK (resources.arsc + binary manifest) for Robolectric
#         target/test-classes/com/android/tools/test_config.properties
# Needs Debian packages: aapt (for aapt2) and android-framework-res.
set -euo pipefail

BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-$BASE/target}
AAPT2=${AAPT2:-aapt2}
FRAMEWORK=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

command -v "$AAPT2" >/dev/null || { echo "aapt2 not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$OUT/aar" "$OUT/res-flat" "$OUT/generated-sources/r"
mkdir -p "$OUT/aar" "$OUT/res-flat" "$OUT/generated-sources/r" "$OUT/classes" \
         "$OUT/test-classes/com/android/tools"

overlays=()   # aapt2 -R: the LAST one wins, so dependencies first, dependents last
packages=()
assets=()
[ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")
mapfile -t aars < <(tr ':' '\n' < "$OUT/aars.txt")
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$OUT/aar/$name
  unzip -q -o "$aar" -d "$dir"
  # classes of the AAR go where javac, kotlinc and surefire already look
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$OUT/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
  done
  # framework-res.apk is API 29: res dirs qualified -v30 and up cannot link against it (material
  # 1.6.0 has values-v31/color-v31 with API 31 system colors). Robolectric then uses the defaults.
  for q in "$dir"/res/*-v[0-9]*; do
    if [[ -d $q && $q =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] > 29 )); then
      echo "android-build: dropping $name/res/$(basename "$q") (API ${BASH_REMATCH[1]} > 29)"; rm -rf "$q"
    fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$AAPT2" compile --dir "$dir/res" -o "$OUT/res-flat/$name.zip"
    overlays=("-R" "$OUT/res-flat/$name.zip" "${overlays[@]}")
  fi
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  # library code references <its package>.R: generate it when the AAR ships a non-empty R.txt
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

"$AAPT2" compile --dir "$APP_RES" -o "$OUT/res-flat/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

"$AAPT2" link -o "$OUT/resources.ap_" -I "$FRAMEWORK" --manifest "$MANIFEST" \
  --java "$OUT/generated-sources/r" --auto-add-overlay --extra-packages "$extra" \
  --stable-ids "$BASE/src/main/stable-ids.txt" \
  "${assets[@]}" "${overlays[@]}" -R "$OUT/res-flat/app.zip"

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$pkg
EOF
echo "android-build: ${#aars[@]} AARs, R for $pkg + ${#packages[@]} library packages"
