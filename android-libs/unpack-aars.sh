#!/bin/sh
# Unpacks each AAR copied to target/aar-files: its files under target/aar/<name>/, its classes into
# target/classes (this module's jar), and the package of each AAR that has resources into
# target/aar/extra-packages.txt for the app's aapt run.
set -e
cd "$1"
rm -rf aar; mkdir -p aar classes; : > aar/extra-packages.txt
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "aar/$n"; unzip -qo "$f" -d "aar/$n"
  if [ -f "aar/$n/classes.jar" ]; then unzip -qo "aar/$n/classes.jar" -d classes -x 'META-INF/*'; fi
  if [ -d "aar/$n/res" ]; then
    # aapt 1 reads <item type="id"/> but not the newer <id/> tag
    find "aar/$n/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$n/AndroidManifest.xml" | head -1 >> aar/extra-packages.txt
  fi
done
