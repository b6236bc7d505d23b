#!/usr/bin/env bash
# Puts the libraries' AARs on the class path and builds the app's resources with Debian's aapt:
# target/classes gets each main AAR's classes, target/test-classes the test-only ones, the R
# classes of the app and of every library are compiled into target/classes, and
# target/android/resources.ap_ plus com/android/tools/test_config.properties tell Robolectric
# where the manifest, resources and assets are. The assets are generated in target/android/assets:
# any tracked src/main/assets plus data/bundle.tar.zst, the first-run data set packed from
# src/main/data (one folder per language) as the app's loader reads it (zstd-compressed tar).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
A=$T/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$A" "$T/classes" "$T/test-classes/com/android/tools"

stamp=$( (ls target/aar/main target/aar/test; find src/main/res src/main/AndroidManifest.xml src/main/assets src/main/data build -type f -printf '%p %s %T@\n' 2>/dev/null || true) | md5sum | cut -d' ' -f1)
if [ -f "$A/stamp" ] && [ "$(cat "$A/stamp")" = "$stamp" ] && [ -f "$T/classes/com/jhu/findmyway2/R.class" ]; then
  echo "android resources up to date"; exit 0
fi
rm -rf "$A"; mkdir -p "$A/aar" "$A/gen" "$A/r-classes"

unpack() { # $1 aar, $2 class output
  local d="$A/aar/$(basename "$1" .aar)"
  mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}
for aar in "$T"/aar/main/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done

# aapt v1 cannot read newer library resources as shipped: rewrite copies it can read.
python3 build/fix_res.py "$A/aar" "$A/libres" > "$A/libres.args"

args=(package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res)
while read -r line; do args+=($line); done < "$A/libres.args"
mkdir -p "$A/assets/data"
[ -d src/main/assets ] && cp -r src/main/assets/. "$A/assets/"
(cd src/main/data && tar --sort=name --owner=0 --group=0 --numeric-owner --mtime=@0 --format=ustar -cf - -- *) \
  | zstd -q -19 -f -o "$A/assets/data/bundle.tar.zst"
args+=(-A "$A/assets")
aapt "${args[@]}" -J "$A/gen" -F "$A/resources.ap_"

# Strip aapt's javadoc and give the core lStar attribute the index that MaterialButton looks up.
find "$A/gen" -name R.java -print0 | xargs -0 python3 build/fix_r.py
find "$A/gen" -name R.java > "$A/r-sources"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$A/r-sources"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_merged_assets=$A/assets
android_custom_package=com.jhu.findmyway2
PROPS
echo "$stamp" > "$A/stamp"
