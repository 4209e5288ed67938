#!/bin/sh
# Generates R.java (for the app and every library package with resources) and target/resources.ap_
# with Debian's aapt over the app's res and the unpacked AARs' res (android-libs must be built first),
# and writes the test config from which Robolectric reads them.
set -e
cd "$(dirname "$0")"
libs=android-libs/target/aar
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
res="-S src/main/res"
for d in "$libs"/*/res; do res="$res -S $d"; done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $res $assets -I "$fw" \
  -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(grep . "$libs/extra-packages.txt" | sort -u | paste -sd:)"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/target/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.evdenia.videocall.videochat.livevideocall
PROPS
