#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class paths and runs Debian's aapt (v1) over the app's res/ and the
# AARs' res/: it writes R for the app package and every package in tools/r-packages.txt, for each AAR package
# an R with just the names of its own R.txt (tools/lib-r.py), the resource apk, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."; base=$PWD
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
explode() {  # $1 = folder of .aar files, $2 = classes folder
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue; d=${f%.aar}
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      if [ -d "$d/res" ]; then   # aapt2-only syntax that aapt v1 rejects; android:lStar is API 31, framework-res is API 29
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
          -e '/<attr name="android:lStar"\/>/d' \
          -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
        # material: aapt2 <macro>s are inlined; -v31 resources need API 31; layouts name ids before their @+id
        sed -n -E 's#^\s*<macro name="([^"]*)">([^<]*)</macro>\s*$#s|@macro/\1\\b|\2|g#p' "$d"/res/values/*.xml > "$d/macros.sed" 2>/dev/null || true
        if [ -s "$d/macros.sed" ]; then find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" -e '/<macro /d' {} +; fi
        rm -rf "$d"/res/*-v3[0-9]*
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -e "$j" ]; then unzip -q -o "$j" -d "$2"; rm -f "$2/module-info.class"; fi
      done
    fi
  done
}
explode target/aars/main target/classes
explode target/aars/test target/test-classes
res_args=(); if [ -d src/main/res ]; then res_args=(-S src/main/res); fi; pkgs=($(grep -v '^#' tools/r-packages.txt || true))
libs=()
for d in target/aars/main/*/; do d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then libs+=("$d"); fi
done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r target/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" "${assets[@]}" \
  -J target/generated-sources/r --output-text-symbols target/aapt -F target/aapt/resources.ap_ \
  ${pkgs[0]+--extra-packages "$(IFS=:; echo "${pkgs[*]}")"}
python3 tools/lib-r.py target/aapt/R.txt target/generated-sources/r "${libs[@]}"
cfg=target/generated-test-resources/aapt/com/android/tools; mkdir -p "$cfg"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$base/target/aapt/resources.ap_" "$APP_PACKAGE" > "$cfg/test_config.properties"
