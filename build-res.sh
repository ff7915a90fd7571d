#!/usr/bin/env bash
# Unpacks the support AARs onto the class path and runs Debian's aapt: R for the app and for each
# library package, and the resource package (manifest, resources, assets) that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD; T=$B/target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for f in "$T"/aar/*.aar; do
  d=${f%.aar}/; out=$T/classes
  [[ $f == */androidx.test.* ]] && out=$T/test-classes
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ -d "$d"res ] && res+=(-S "$d"res)
  [ -s "$d"R.txt ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_custom_package=com.mivorio.dev666270.app669453
P
