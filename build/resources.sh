#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AAR dependencies, compiles the app's and
# the libraries' resources with Debian's aapt into R classes and the resource apk Robolectric loads.
# $1: the android-all jar (the compile-time android.jar).
set -euo pipefail
android_all=$1
t=target
framework=/usr/share/android-framework-res/framework-res.apk
# target/classes is laid anew: the code inlines the R ids.
rm -rf "$t/aar" "$t/lib-res" "$t/extra" "$t/gen" "$t/classes"
mkdir -p "$t/aar" "$t/lib-res" "$t/extra/attrs/res" "$t/gen" "$t/classes" "$t/test-classes/com/android/tools"

# Unpack each AAR; its classes go to target/classes, kotlin_module files included.
packages=()
for aar in "$t"/aars/*.aar; do
  dir="$t/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

javap -constants -cp "$android_all" 'android.R$attr' > "$t/extra/all-attrs.txt"
aapt dump resources "$framework" 2>/dev/null | grep 'spec resource 0x01' > "$t/extra/fw-attrs.txt"
lib_res=$(python3 build/filter_res.py "$t/aar" "$t/lib-res" src/main/res "$t/extra/ids/values" \
  "$t/extra/attrs/res/values" "$t/extra/all-attrs.txt" "$t/extra/fw-attrs.txt")

# The framework attrs newer than framework-res, as a second framework apk.
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$t/extra/attrs/AndroidManifest.xml"
aapt package -f -x -M "$t/extra/attrs/AndroidManifest.xml" -S "$t/extra/attrs/res" -I "$framework" -F "$t/extra/attrs.apk" 2> >(grep -v "^ResourceType W" >&2)

args=()
for r in $lib_res; do args+=(-S "$r"); done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -S "$t/extra/ids" "${args[@]}" \
  -A src/main/assets -I "$framework" -I "$t/extra/attrs.apk" -J "$t/gen" -F "$t/resources.ap_" --extra-packages "$extra" 2> >(grep -v "^ResourceType W" >&2)
javac -nowarn -d "$t/classes" $(find "$t/gen" -name R.java)

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$t/resources.ap_
android_custom_package=com.android.apps
PROPS
