#!/bin/bash
# Unpacks the AAR dependencies onto the class path and builds R.java and the resource package
# with Debian's aapt against its framework-res.apk. Run by Maven at generate-sources.
set -e
T=target
rm -rf $T/aar-res $T/r && mkdir -p $T/aar-res $T/r $T/classes $T/test-classes
S=""; P=""
for aar in $T/aar/*.aar; do
  n=$(basename "$aar" .aar)
  unzip -p "$aar" classes.jar > $T/tmp.jar && unzip -q -o $T/tmp.jar -d $T/classes -x 'META-INF/*'
  if unzip -l "$aar" | grep -q ' res/'; then
    unzip -q -o "$aar" 'res/*' -d $T/aar-res/$n
    S="$S -S $T/aar-res/$n/res"
    P="$P:$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2)"
  fi
done
for aar in $T/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  unzip -p "$aar" classes.jar > $T/tmp.jar && unzip -q -o $T/tmp.jar -d $T/test-classes -x 'META-INF/*'
done
rm -f $T/tmp.jar
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.ap_ --extra-packages "${P#:}"
mkdir -p $T/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $T/classes/com/android/tools/test_config.properties
