#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks each aar that Maven copied to
# target/aars, puts its classes into target/classes, and runs Debian's aapt over the app's and
# the aars' resources to make R (for the app and every aar package) and the resource package
# that Robolectric loads. It also builds the stand-in native library under target/native.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar" "$target/native"
res=()
pkgs=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
        done
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    "${assets[@]}" -I "$framework" -J "$target/generated-sources/r" -F "$target/Prirevia3DControl.apk" \
    --extra-packages "$extra"
if [ -f stubs/native/UniversalMediaPlayer.c ]; then
    jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
    gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" stubs/native/UniversalMediaPlayer.c \
        -o "$target/native/libUniversalMediaPlayer.so"
fi
