#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied the
# AARs to target/aar/main (compile/runtime scope) and target/aar/test (test scope). It
#  1. puts each AAR's classes.jar and libs/*.jar on the class path: unzipped into target/classes
#     (target/test-classes for test-scoped AARs), which javac and Surefire both see;
#  2. links the app's res with every AAR's res with aapt 1 against API-29 framework-res: R.java
#     for the app and for each library package (same ids), and the resource apk target/app.ap_;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads.
set -euo pipefail
shopt -s nullglob
T=${1:-target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "no aapt: apt-get install -y aapt android-framework-res" >&2; exit 1; }
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
unjar() { for j in "${@:2}"; do if [ -f "$j" ]; then unzip -qo "$j" -d "$1"; fi; done; }

mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aapt1-ids/res/values
for aar in $T/aar/*/*.aar; do   # unzip each AAR into a directory of the same name
  rm -rf ${aar%.aar}; unzip -qo $aar -d ${aar%.aar}
done
unjar $T/test-classes $T/aar/test/*/classes.jar $T/aar/test/*/libs/*.jar

RES=() PKGS=()
for aar in $T/aar/main/*.aar; do
  d=${aar%.aar}
  unjar $T/classes $d/classes.jar $d/libs/*.jar
  if [ ! -d $d/res ]; then continue; fi
  RES+=(-S $d/res)
  if [ -d $d/assets ]; then RES+=(-A $d/assets); fi
  PKGS+=($(pkg_of $d/AndroidManifest.xml))
  # aapt 1 quirks in values: it reads format="..." on an android: attr in a styleable as a
  # redefinition (constraintlayout), and knows <item type="id" .../> but not <id .../> (lifecycle).
  find $d/res -path '*/values*/*.xml' -exec sed -i -E -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
    -e 's/<attr (name="android:[^"]*") format="[^"]*"/<attr \1/g' -e 's/<id (name="[^"]*")/<item type="id" \1/g' {} +
done
# aapt 1 rejects @id/x used before its @+id/x (aapt 2 allows it; material's layouts do it):
# declare every id of the libraries (their R.txt) and of the app (its @+id/...) up front.
{ echo '<resources>'
  { awk '$2=="id" {print $3}' /dev/null $T/aar/main/*/R.txt
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res | cut -d/ -f2 || true; } | sort -u | sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'; } > $T/aapt1-ids/res/values/ids.xml

ASSETS=(); if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" -S $T/aapt1-ids/res "${ASSETS[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/app.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$(pkg_of src/main/AndroidManifest.xml)
EOF
