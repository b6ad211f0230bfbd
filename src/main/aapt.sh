#!/bin/bash
# Compiles the resources of the app and of its AAR libraries into R.java and a resource APK.
# The view ids of app/ids/ViewIds.java are pinned to their values (public.xml) and checked in R.
set -e
T=target
for f in $T/aar/*.aar; do
  d=$T/aar/$(basename $f .aar); rm -rf $d; unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
done
G=$T/generated-res/values; mkdir -p $G $T/generated-sources/r
IDS=$(sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' src/main/java/app/ids/ViewIds.java)
{ echo '<resources>'; while read -r n v; do echo "  <item type=\"id\" name=\"$n\"/>"; done <<<"$IDS"; echo '</resources>'; } > $G/ids.xml
{ echo '<resources>'; while read -r n v; do printf '  <public type="id" name="%s" id="0x%x"/>\n' $n $v; done <<<"$IDS"; echo '</resources>'; } > $G/public.xml
RES=(-S src/main/res -S $T/generated-res)
PKGS=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/resources.ap_
R=$T/generated-sources/r/welvevik/com/R.java
while read -r n v; do
  grep -q "public static final int $n=$(printf '0x%x' $v);" $R || { echo "R.id.$n differs from ViewIds ($v)"; exit 1; }
done <<<"$IDS"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=welvevik.com
P
