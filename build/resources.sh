#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes, or
# target/test-classes for androidx.test), makes their res readable by Debian's aapt, links them
# with src/main/res into the R classes and the resource apk, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=(-S src/main/res)
pkgs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -qo "$aar" -d "$dir"
  out="$T/classes"
  case "$name" in androidx.test.*) out="$T/test-classes";; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # aapt 10 reads neither <id name=..>, nor format= on android: attrs inside declare-styleable.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
    s/<id name=/<item type="id" name=/g;
    s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g;
    s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
  # Every @id/x that the AAR uses without declaring it gets declared.
  used=$(grep -rhoE '@id/[A-Za-z0-9_]+' "$dir/res" | sed 's/@id\///' | sort -u || true)
  declared=$(grep -rhoE '(@\+id/|type="id" name=")[A-Za-z0-9_]+' "$dir/res" | sed -E 's/.*[/"]//' | sort -u || true)
  missing=$(comm -23 <(echo "$used") <(echo "$declared") | grep . || true)
  if [ -n "$missing" ]; then
    mkdir -p "$dir/res/values"
    { echo '<resources>'; for id in $missing; do echo "  <item type=\"id\" name=\"$id\"/>"; done; echo '</resources>'; } \
      > "$dir/res/values/aapt-ids.xml"
  fi
  res_args+=(-S "$dir/res")
  pkgs+=("$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zaltefen.cash.counter.free
PROPS
