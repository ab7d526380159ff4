#!/bin/bash
# Build step (run by Maven in generate-sources): unpacks each AAR in target/aar into target/classes,
# and makes R and target/resources.ap_ from our res/ and the AARs' res/ with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
rm -rf aarx generated-sources/r && mkdir -p aarx classes generated-sources/r
packages=tai.mengzhu.circle
res=()
for aar in aar/*.aar; do
  dir=aarx/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    # Debian's aapt reads neither <id name=".."/> in values nor a format on an android: attr
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J generated-sources/r -F resources.ap_
