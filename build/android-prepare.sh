#!/usr/bin/env bash
# Unpacks the androidx aars into the class output and runs Debian's aapt to make R and the
# resource apk that Robolectric reads.
#   main: aars of target/aar-files -> target/classes, R.java -> target/generated-sources/aapt
#   test: aars only in target/aar-test-files -> target/test-classes
set -euo pipefail
cd "$(dirname "$0")/.."
mode=${1:-main}
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="tai.makingcode.assistant:org.litepal"

unpack() { # aar, classes dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  rm -rf "$dir"; mkdir -p "$dir" "$out"
  unzip -qo "$aar" -d "$dir"
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  rm -f "$out/META-INF/MANIFEST.MF" "$out/module-info.class"
  return 0
}

if [ "$mode" = test ]; then
  for aar in $T/aar-test-files/*.aar; do
    [ -f "$T/aar-files/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
  done
  exit 0
fi

res_args=(-S src/main/res)
packages=$APP_PACKAGES
for aar in $T/aar-files/*.aar; do
  unpack "$aar" $T/classes
  dir=$T/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 cannot read two aapt2 constructs: <id name=".."/> and format on android: attrs.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/aapt \
  --extra-packages "$packages" -F $T/app-res.apk
