#!/bin/bash
# Android steps that Maven has no plugin for here: unpacks the AARs that build/pom copied
# (classes onto the class paths, res/ for aapt), makes R and the resource apk with Debian's aapt,
# writes Robolectric's test config, and builds the JNI stand-in of stubs/mp3lame.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
X=$T/aar/x
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/native"
RES=()
PKGS=(com.selledex.base com.selledex.share com.selledex.album com.selledex.hybrid com.selledex.uikit)
for a in "$T"/aar/main/*.aar; do
    d=$X/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$T/classes" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    PKGS+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
done
for a in "$T"/aar/test/*.aar; do
    n=$(basename "$a" .aar)
    [ -f "$T/aar/main/$n.aar" ] && continue
    unzip -qo "$a" classes.jar -d "$X/$n" || continue
    unzip -qqo "$X/$n/classes.jar" -d "$T/test-classes" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]
done
mkdir -p "$B/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
    -A "$B/src/main/assets" -I "$FW" -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=com.selledex.doctor
CFG
if [ -f "$B/stubs/mp3lame/build.sh" ]; then bash "$B/stubs/mp3lame/build.sh" "$T/native"; fi
