#!/bin/bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# puts each unpacked AAR's classes on the class path (target/classes), runs Debian's aapt over the
# app's and the AARs' resources to make R.java for every package the code imports, packs the resources
# for Robolectric's binary resource mode, and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES_ARGS=()
PKGS="com.norvania.commonlib:com.norvania.calib"
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -q -o "$f" -d "$d"; }
done
for aar in $T/aar/*/; do
  [ -f "$aar/classes.jar" ] && unzip -q -o "$aar/classes.jar" -d $T/classes
  for lib in "$aar"libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d $T/classes; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    RES_ARGS+=(-S "$aar/res")
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf $T/classes/META-INF
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/resources.ap_
ROOT=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.norvania.shianxia
PROPS
