#!/usr/bin/env bash
# Compile Android resources with Debian's aapt and generate the libraries' R classes.
# Called by maven-antrun-plugin in generate-sources, after dependency:copy-dependencies
# has copied the AARs to target/aar/main and target/aar/test.
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
set -euo pipefail
BASE=$1
TARGET=$2
APP_PKG=com.miletro.longshadow
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$TARGET/aar/main
for f in "$TARGET"/aar/main/*.aar "$TARGET"/aar/test/*.aar; do
  [ -e "$f" ] || continue
  rm -rf "${f%.aar}"; mkdir -p "${f%.aar}"
  (cd "${f%.aar}" && jar xf "$f")
done
OUT=$TARGET/android
RAW_R=$OUT/aapt-r                       # aapt's R for the app package: not compiled
LIB_R=$TARGET/generated-sources/aar-r   # one R.java per library package: compiled
rm -rf "$OUT" "$LIB_R"
mkdir -p "$RAW_R" "$LIB_R"

# App res first (highest priority), then every AAR that has a non-empty res/.
args=(-S "$BASE/src/main/res")
for d in "$AARS"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "${d}res"); fi
done

"$AAPT" package -f --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${args[@]}" \
  -J "$RAW_R" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# Each library package whose R.txt is non-empty gets a copy of aapt's R.java under its own package.
for d in "$AARS"/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  dir=$LIB_R/${pkg//.//}
  mkdir -p "$dir"
  sed "s/^package $APP_PKG;/package $pkg;/" "$RAW_R/R.java" > "$dir/R.java"
done
