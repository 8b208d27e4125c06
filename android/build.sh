#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars and compiles the app's resources with
# Debian's aapt: R classes go to target/generated-sources/aapt, the resource apk (with assets)
# to target/android/resources.ap_, which Robolectric loads.
set -euo pipefail
target=$1
framework=$2
work=$target/android
rm -rf "$work" "$target/generated-sources/aapt"
# unzip exits 11 for an archive with nothing to extract (support-v4's classes.jar is empty).
extract() { unzip -q -o "$@" || [ $? -eq 11 ]; }
mkdir -p "$work/aar" "$work/assets" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"

res_args=()
packages=()
i=0
while IFS= read -r aar; do
    i=$((i + 1))
    dir=$work/aar/$i
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && extract "$jar" -d "$target/classes"
    done
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$work/assets/"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    # aapt 1 rejects these two beside their support-library twins; their R classes still come
    # from --extra-packages.
    case "$pkg" in androidx.appcompat|androidx.core) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
done < <(find "$target/aars/main" -name '*.aar' | sort)

while IFS= read -r aar; do
    unzip -q -o -p "$aar" classes.jar > "$work/test.jar"
    extract "$work/test.jar" -d "$target/test-classes"
done < <(find "$target/aars/test" -name '*.aar' 2>/dev/null | sort)

[ -d src/main/assets ] && cp -r src/main/assets/. "$work/assets/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I "$framework" \
    -S src/main/res "${res_args[@]}" \
    -A "$work/assets" \
    -J "$target/generated-sources/aapt" \
    -F "$work/resources.ap_" \
    --custom-package com.cynovel.hjrp_eng \
    --extra-packages "$extra"
